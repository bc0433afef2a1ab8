/*
 * Asks the user to confirm removing a cloud storage clip. Only the confirm button starts
 * deleteCsItem, in a coroutine tied to the activity lifecycle, and the cancel button has no
 * handler.
 */
package com.ixviZa.myapplication.main.device.plackBack

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import kotlinx.coroutines.launch

fun CloudStorageActivity.confirmDeleteCs(itemToDelete:CsItem ){
    IOTApplication.showDialog(this, R.string.warn, R.string.delete_cs_content,
        R.string.xml_changembl_btnY, { dialog, which ->
            // 在这里处理确认按钮的点击事件
            lifecycleScope.launch {
                deleteCsItem(itemToDelete) // 等待删除操作完成
            }
        }, R.string.xml_changembl_btnN, null, Color.BLACK, Color.BLACK)
}
