/*
 * Shows the benefits dialog only while the activity is live and has not saved its state.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import com.ixviZa.myapplication.main.cloudStorageBenefits.CloudStorageBenefitsFragment

suspend fun showCloudBenefitsDialog(
    activity: GoogleMoreScreenCloudActivity,
    dialog: CloudStorageBenefitsFragment,
) {
    // Once state is saved, show() would throw IllegalStateException.
    if (!activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
        dialog.show(activity.supportFragmentManager, "CustomDialogFragment")
    }
}
