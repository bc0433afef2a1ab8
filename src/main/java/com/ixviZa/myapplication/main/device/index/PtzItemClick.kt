/*
 * Handles a tap on a PTZ position grid item. A "create" item opens a name-input dialog with
 * "savePTZPosition" as its action key. Any other type runs changePTZPosition with the device in
 * targetData.
 */
package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.myview.PTZPositionView.GridSpacingItemData

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

internal class PtzItemClick(
    private val fragment: DeviceFragment,
    private val targetData: Ref.ObjectRef<DeviceFragment.DevUpdateData>
) : (GridSpacingItemData) -> Unit {
    override fun invoke(data: GridSpacingItemData) {
        val context = fragment.requireContext()
        val dialog = ActivityInputDialogFragment(context, fragment)
        if (data.type == "create") {
            val title = fragment.getString(R.string.input_name_warn)
            dialog.setDialogData(title, "savePTZPosition", "")
            dialog.showDialog()
        } else {
            // targetData.element is read when the coroutine runs, so the latest value set in the
            // Ref is used. The coroutine ends with the fragment's lifecycle.
            fragment.lifecycleScope.launch {
                fragment.changePTZPosition(data, this@PtzItemClick.targetData.element)
            }
        }
    }

}
