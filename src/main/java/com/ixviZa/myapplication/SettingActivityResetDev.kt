/*
 * Asks for confirmation, then calls restoring(false) only when the user confirms.
 */
package com.ixviZa.myapplication

private suspend fun SettingActivity.confirmResetDev() {
    val confirm = MainActivity.showAlertExt(this, "提示", "确认是否恢复出厂设置")
    if (confirm) restoring(false)
}
