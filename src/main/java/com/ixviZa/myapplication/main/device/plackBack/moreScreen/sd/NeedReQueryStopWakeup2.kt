/*
 * Callable object that, when invoked, stops the activity's wakeup job.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

internal class NeedReQueryStopWakeup2(private val activity: MoreScreenSdActivity) : () -> Unit {
    override fun invoke() {
        activity.stopWakeupJob()
    }
}
