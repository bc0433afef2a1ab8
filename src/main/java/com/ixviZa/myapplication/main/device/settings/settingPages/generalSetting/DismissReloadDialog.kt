/*
 * Closes the loading dialog it is given, with no suspension point inside.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting

import android.app.AlertDialog

// 关闭重新加载状态的提示框
internal suspend fun dismissReloadDialog(loadingDialog: AlertDialog) {
    loadingDialog.dismiss()
}
