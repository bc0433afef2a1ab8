// Stand-in for vivo Push's OpenClientPushMessageReceiver (not served here): a BroadcastReceiver that ignores what it receives.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
