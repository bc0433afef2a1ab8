// Stand-in for vivo Push's IPushActionListener (not served here): the turn-on-push result callback.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
