/*
 * Callable that finishes the given activity each time it is invoked.
 */
package com.ixviZa.myapplication.main.device.add.ethAndWifi

class FinishOnBackClick(private val activity: AddEthAndWifiStep3Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
