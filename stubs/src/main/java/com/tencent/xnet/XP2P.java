// Stand-in for the Tencent XP2P SDK's XP2P (not served here): no P2P link; services report success, the ready event goes to the callback, commands get no reply.
package com.tencent.xnet;

import android.content.Context;
import java.util.HashSet;
import java.util.Set;

public class XP2P {
    /** Event code the app treats as "link ready". */
    public static final int EVENT_READY = 1004;

    private static volatile XP2PCallback callback;
    private static final Set<String> services = new HashSet<>();

    public static void setCallback(XP2PCallback cb) {
        callback = cb;
    }

    public static void setLogEnable(boolean console, boolean file) {
    }

    public static int startService(Context context, String productId, String deviceName, String xp2pInfo, XP2PAppConfig config) {
        final String id = productId + "/" + deviceName;
        synchronized (services) {
            services.add(id);
        }
        new Thread(() -> {
            XP2PCallback cb = callback;
            if (cb != null) cb.xp2pEventNotify(id, "connected", EVENT_READY);
        }).start();
        return 0;
    }

    public static void stopService(String id) {
        synchronized (services) {
            services.remove(id);
        }
    }

    public static String delegateHttpFlv(String id) {
        return "http://127.0.0.1:8080/" + id + "/";
    }

    public static void runSendService(String id, String cmd, boolean crypto) {
    }

    public static void stopSendService(String id, Object extra) {
    }

    public static void startAvRecvService(String id, String cmd, boolean crypto) {
    }

    public static void stopAvRecvService(String id, Object extra) {
    }

    public static String postCommandRequestSync(String id, byte[] cmd, int len, long timeoutUs) {
        return null;
    }

    public static String postCommandRequestSync(String id, byte[] cmd, long len, long timeoutUs) {
        return null;
    }
}
