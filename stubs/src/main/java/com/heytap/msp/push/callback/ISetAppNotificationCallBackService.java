// Stand-in for OPPO/HeyTap Push's ISetAppNotificationCallBackService (not served here): the notification-switch result callback.
package com.heytap.msp.push.callback;

public interface ISetAppNotificationCallBackService {
    void onSetAppNotificationSwitch(int code);
}
