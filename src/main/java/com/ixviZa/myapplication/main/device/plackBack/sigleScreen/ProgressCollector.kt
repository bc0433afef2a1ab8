/*
 * Copies each emitted progress value straight into the activity's progress view. The value is not
 * scaled or clamped, so the flow's range must match the view's max.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressCollector(private val activity: DomesticCloudStorageActivity) :
    FlowCollector<Int> {
    override suspend fun emit(progress: Int) {
        activity.binding.progress.progress = progress
    }
}
