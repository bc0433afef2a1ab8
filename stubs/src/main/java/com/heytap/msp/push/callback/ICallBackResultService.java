// Stand-in for OPPO/HeyTap Push's ICallBackResultService (not served here): the registration callbacks the app implements.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String regId, String packageName, String miniPackageName);

    void onUnRegister(int code, String packageName, String miniPackageName);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String time);

    void onError(int code, String message, String packageName, String miniPackageName);
}
