/*
 * Shows the benefits dialog under the fixed tag "CustomDialogFragment" when the activity can still
 * accept fragment transactions.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import com.ixviZa.myapplication.main.cloudStorageBenefits.CloudStorageBenefitsFragment

suspend fun DomesticCloudStorageActivity.showBenefitsDialog(dialogFragment: CloudStorageBenefitsFragment) {
    // The dialog is skipped while the activity is finishing or after its state is saved, because
    // FragmentManager throws IllegalStateException when show runs after onSaveInstanceState.
    if (!isFinishing && !supportFragmentManager.isStateSaved) {
        dialogFragment.show(supportFragmentManager, "CustomDialogFragment")
    }

}
