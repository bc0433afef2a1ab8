// Stand-in for vivo Push's IPushQueryActionListener (not served here): the reg-id query callback.
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String regId);

    void onFail(Integer errorCode);
}
