/*
 * Closes the given reload dialog from within a coroutine.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import android.app.AlertDialog

internal suspend fun dismissReLoadDialog(dialog: AlertDialog) {
    dialog.dismiss()
}
