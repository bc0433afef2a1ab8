/*
 * Shows a confirmation dialog for deleting one cloud item; only the listener given with
 * R.string.xml_changembl_btnY starts the deletion, and the other listener is null.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import kotlinx.coroutines.launch

internal fun DomesticMoreScreenCloudActivity.confirmDeleteCloudItem(
    itemToDelete: MoreScreenCloudItem
 ) {
    IOTApplication.showDialog(
        this@confirmDeleteCloudItem,
        R.string.warn,
        R.string.delete_cs_content,
        R.string.xml_changembl_btnY,
        { _, _ -> lifecycleScope.launch { deleteCloudItem(itemToDelete) } },
        R.string.xml_changembl_btnN,
        null,
        Color.BLACK,
        Color.BLACK
    )
}
