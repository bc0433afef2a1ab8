// Stand-in for Xiaomi Push's MiPushClient (not served here): registerPush succeeds and broadcasts a local reg id to the app's PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import java.util.Collections;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static void registerPush(Context context, String appId, String appKey) {
        String pkg = context.getPackageName();
        MiPushCommandMessage result = new MiPushCommandMessage();
        result.setCommand(COMMAND_REGISTER);
        result.setResultCode(0L);
        result.setCommandArguments(Collections.singletonList("mi-" + appId + "-" + pkg));
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(pkg);
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, result);
        context.sendBroadcast(intent);
    }
}
