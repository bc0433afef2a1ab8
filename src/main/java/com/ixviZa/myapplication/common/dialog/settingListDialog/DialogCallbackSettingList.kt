/*
 * Declares one callback that reports a selection string and a type string.
 */
package com.ixviZa.myapplication.common.dialog.settingListDialog

interface DialogCallbackSettingList {
    fun onDialogSelected(selection: String, type: String)
}
