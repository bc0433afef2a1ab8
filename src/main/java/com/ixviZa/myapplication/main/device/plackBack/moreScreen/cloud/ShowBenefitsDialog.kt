/*
 * Shows the benefits dialog through the activity's fragment manager under the tag
 * CustomDialogFragment.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import com.ixviZa.myapplication.main.cloudStorageBenefits.CloudStorageBenefitsFragment

internal fun showBenefitsDialog(activity: DomesticMoreScreenCloudActivity, dialog: CloudStorageBenefitsFragment) {

    // Calling show after the state is saved would throw IllegalStateException, so the dialog is
    // skipped instead.
    if (!activity.isFinishing && !activity.supportFragmentManager.isStateSaved) {
        dialog.show(activity.supportFragmentManager, "CustomDialogFragment")
    }
}
