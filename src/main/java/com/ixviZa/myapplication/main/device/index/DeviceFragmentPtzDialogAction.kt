/*
 * A no-argument callback that runs DeviceFragmentPtzRender in the dialog's lifecycleScope, so the
 * launched work belongs to the dialog's lifecycle.
 */
package com.ixviZa.myapplication.main.device.index

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class DeviceFragmentPtzDialogAction(
    private val dialog: ManagePTZPositionFragment,
    private val fragment: DeviceFragment
) :(() -> Unit){
    override fun invoke() {
        dialog.lifecycleScope.launch {
            DeviceFragmentPtzRender(fragment).run()
        }
    }
}
