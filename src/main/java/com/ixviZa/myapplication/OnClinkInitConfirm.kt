/*
 * Confirms with the user, then deletes the device unless join is 1, in which case it unbinds the
 * device instead.
 */
package com.ixviZa.myapplication

suspend fun SettingActivity.onClinkInitConfirm() {
    if (join != 1) {
        val ret = MainActivity.showAlertExt(this, "提示", "确认是否删除设备")
        if (ret) {
            toDeleteVideo()
        }
    } else {
        val ret = MainActivity.showAlertExt(this, "提示", "确认是否解绑设备")
        // A devOn other than 0 or 1 means a confirmed unbind does nothing.
        if (ret && devOn == 1) {
            restoring(true)
        } else if (ret && devOn == 0) {
            toRemoveVideo()
        }
    }
}
