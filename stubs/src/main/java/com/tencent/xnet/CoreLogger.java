// Stand-in for the Tencent XP2P SDK's CoreLogger (not served here): logs nothing, so stop() has nothing to stop.
package com.tencent.xnet;

import android.content.Context;

public class CoreLogger {
    private static final CoreLogger INSTANCE = new CoreLogger();

    public static CoreLogger getInstance(Context context) {
        return INSTANCE;
    }

    public void stop() {
    }
}
