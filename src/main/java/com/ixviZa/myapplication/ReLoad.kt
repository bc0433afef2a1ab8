/*
 * Shows a confirmation dialog and calls devReLoading only when the user confirms.
 */
package com.ixviZa.myapplication

suspend fun SettingActivity.reLoad(){
    if (MainActivity.showAlertExt(this@reLoad, "提示", "确认是否重启设备")) {
        devReLoading()
    }
}
