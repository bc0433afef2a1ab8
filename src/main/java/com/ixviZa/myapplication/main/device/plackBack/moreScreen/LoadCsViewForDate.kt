/*
 * Hands the stored date to the activity's loadCsView as a suspending callable.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

internal class LoadCsViewForDate(private val activity: MoreScreenCloudActivity, private val date: String) {
     suspend operator fun invoke() {
        activity.loadCsView(date)
    }
}
