/*
 * Shows the cloud storage benefits dialog, but only while the activity is not finishing and its
 * state is not yet saved.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import com.ixviZa.myapplication.main.cloudStorageBenefits.CloudStorageBenefitsFragment

private suspend fun showCsBenefitsDialog(
    activity: GoogleCloudStorageActivity,
    dialogFragment: CloudStorageBenefitsFragment,
) {
    // Showing a dialog after the state is saved would commit a fragment transaction late and throw
    // IllegalStateException, so the call is skipped instead.
    if (!activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
        dialogFragment.show(activity.supportFragmentManager, "CustomDialogFragment")
    }
}
