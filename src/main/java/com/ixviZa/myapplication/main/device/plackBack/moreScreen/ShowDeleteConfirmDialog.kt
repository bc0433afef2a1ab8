/*
 * Shows a warning dialog asking whether to delete one CsItem. Confirming launches
 * DeleteCsItemAction in the activity's lifecycleScope, while the other button has no listener.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.main.device.plackBack.CsItem
import kotlinx.coroutines.launch

internal class ShowDeleteConfirmDialog(private val activity: MoreScreenCloudActivity, private val itemToDelete: CsItem) {
    operator fun invoke() {
        IOTApplication.showDialog(activity,
            R.string.warn,
            R.string.delete_cs_content,
            R.string.xml_changembl_btnY, { _, _ ->
                activity.lifecycleScope.launch {
                    DeleteCsItemAction(activity, itemToDelete).invoke()
                }
            },
            R.string.xml_changembl_btnN, null, Color.BLACK, Color.BLACK)
    }
}
