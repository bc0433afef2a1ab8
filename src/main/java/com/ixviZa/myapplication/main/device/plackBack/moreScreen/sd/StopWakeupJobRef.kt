/*
 * Wraps the activity's stopWakeupJob as a no-argument Function0, so it can be passed where such a
 * callback is expected.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

internal class StopWakeupJobRef(receiver: Any) : kotlin.jvm.internal.FunctionReferenceImpl(0, receiver, MoreScreenSdActivity::class.java, "stopWakeupJob", "stopWakeupJob()V", 0), kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit = (receiver as MoreScreenSdActivity).stopWakeupJob()
}
