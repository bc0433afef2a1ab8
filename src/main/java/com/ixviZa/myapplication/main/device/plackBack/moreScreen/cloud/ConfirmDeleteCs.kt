/*
 * Asks the user to confirm before a cloud item is deleted. The positive button starts deleteCsItem
 * in the activity's lifecycleScope, so the suspending request is cancelled if the activity is
 * destroyed. The negative button has no listener, so it only closes the dialog.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.content.DialogInterface
import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.main.device.plackBack.sigleScreen.CsItem
import kotlinx.coroutines.launch

fun GoogleMoreScreenCloudActivity.confirmDeleteCs(itemToDelete: CsItem) {
    val titleRes = R.string.warn
    val contentRes = R.string.delete_cs_content
    IOTApplication.showDialog(
        this,
        titleRes,
        contentRes,
        R.string.xml_changembl_btnY,
        DialogInterface.OnClickListener { dialog, which ->
            lifecycleScope.launch {
                deleteCsItem(itemToDelete)
            }
        },
        R.string.xml_changembl_btnN,
        null,
        Color.BLACK,
        Color.BLACK
    )
}
