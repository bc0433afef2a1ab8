// Stand-in for OPPO/HeyTap Push's HeytapPushManager (not served here): registration succeeds and hands a local reg id to the app's callback on the main looper.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;

public class HeytapPushManager {
    private static ICallBackResultService callback;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void init(Context context, boolean debug) {
    }

    public static void getPushStatus() {
        final ICallBackResultService cb = callback;
        if (cb != null) post(() -> cb.onGetPushStatus(0, 0));
    }

    public static void requestNotificationPermission() {
    }

    public static void enableAppNotificationSwitch(ISetAppNotificationCallBackService cb) {
        if (cb != null) post(() -> cb.onSetAppNotificationSwitch(0));
    }

    /**
     * Builds the reg id locally from appKey and the package name, where HeyTap's SDK gets it from
     * its push service.
     */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService cb) {
        callback = cb;
        if (cb == null) return;
        final String pkg = context.getPackageName();
        final String regId = "oppo-" + appKey + "-" + pkg;
        post(() -> cb.onRegister(0, regId, pkg, null));
    }
}
