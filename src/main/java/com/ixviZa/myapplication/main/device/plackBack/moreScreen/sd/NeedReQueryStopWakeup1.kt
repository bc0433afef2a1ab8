/*
 * Callable object that stops the activity's wakeup job when invoked.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

internal class NeedReQueryStopWakeup1(private val activity: MoreScreenSdActivity) : () -> Unit {
    override fun invoke() {
        activity.stopWakeupJob()
    }
}
