// Stand-in for vivo Push's PushClient (not served here): once initialized with privacy agreed, turning push on succeeds and the reg id is a local one, both delivered on the main looper.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.vivo.push.listener.IPushQueryActionListener;

public class PushClient {
    /** State/error code reported when push was not initialized with the privacy statement agreed. */
    public static final int NOT_INITIALIZED = 101;

    private static PushClient instance;
    private final String packageName;
    private boolean initialized;
    private boolean turnedOn;

    private PushClient(Context context) {
        packageName = context.getPackageName();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context);
        return instance;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void initialize(PushConfig config) {
        initialized = config != null && config.isAgreePrivacyStatement();
    }

    public void turnOnPush(IPushActionListener listener) {
        turnedOn = initialized;
        final int state = initialized ? 0 : NOT_INITIALIZED;
        if (listener != null) post(() -> listener.onStateChanged(state));
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (listener == null) return;
        if (turnedOn) {
            final String regId = "vivo-" + packageName;
            post(() -> listener.onSuccess(regId));
        } else {
            post(() -> listener.onFail(NOT_INITIALIZED));
        }
    }
}
