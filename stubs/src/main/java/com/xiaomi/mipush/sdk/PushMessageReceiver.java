// Stand-in for Xiaomi Push's PushMessageReceiver (not served here): onReceive hands an Intent's message or command extra to the app's overrides.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    /** Extra holding a MiPushMessage. */
    public static final String EXTRA_MESSAGE = "mipush_message";
    /** Extra holding a MiPushCommandMessage. */
    public static final String EXTRA_COMMAND = "mipush_command";
    /** Extra naming the message kind: TYPE_CLICKED, TYPE_ARRIVED, TYPE_MESSAGE, else pass-through. */
    public static final String EXTRA_TYPE = "mipush_type";
    public static final String TYPE_CLICKED = "clicked";
    public static final String TYPE_ARRIVED = "arrived";
    public static final String TYPE_MESSAGE = "message";

    /**
     * Dispatches at once on the broadcast call, using extras keyed by this stub's own constants;
     * Xiaomi's SDK instead hands the intent to its own service for processing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable command = intent.getSerializableExtra(EXTRA_COMMAND);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage c = (MiPushCommandMessage) command;
            if (MiPushClient.COMMAND_REGISTER.equals(c.getCommand())) onReceiveRegisterResult(context, c);
            onCommandResult(context, c);
        }
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (message instanceof MiPushMessage) {
            MiPushMessage m = (MiPushMessage) message;
            String type = intent.getStringExtra(EXTRA_TYPE);
            if (TYPE_CLICKED.equals(type)) onNotificationMessageClicked(context, m);
            else if (TYPE_ARRIVED.equals(type)) onNotificationMessageArrived(context, m);
            else if (TYPE_MESSAGE.equals(type)) onReceiveMessage(context, m);
            else onReceivePassThroughMessage(context, m);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    @Deprecated
    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
