/*
 * Asks the user to confirm deleting one cloud-storage item, and only when OK is pressed runs
 * DeleteCsItemAction. Cancelling just closes the dialog.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import kotlinx.coroutines.launch

class ConfirmDeleteAction(
    private val activity: GoogleCloudStorageActivity,
    private val itemToDelete: CsItem
) {
    operator fun invoke() {
        // 调用您现有的弹窗工具方法
        IOTApplication.showDialog(
            context = activity,
            titleId = R.string.warn,
            msgId = R.string.delete_cs_content,
            okId = R.string.xml_changembl_btnY,
            okListener = { _, _ ->
                activity.lifecycleScope.launch {
                    // The delete call suspends, so it runs in the activity's lifecycleScope, which
                    // cancels it if the activity is destroyed.
                    DeleteCsItemAction(activity, itemToDelete).invoke()
                }
            },
            cancelId = R.string.xml_changembl_btnN,
            cancelListener = null, // 取消时不做任何操作
            okButtonColor = Color.BLACK,
            cancelButtonColor = Color.BLACK
        )
    }
}
