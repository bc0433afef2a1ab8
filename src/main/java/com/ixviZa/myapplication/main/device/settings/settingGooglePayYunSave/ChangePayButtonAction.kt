/*
 * Suspend wrapper that resets the passed fragment's pay button with changePayBtn(false).
 */
package com.ixviZa.myapplication.main.device.settings.settingGooglePayYunSave

suspend fun GooglePayYunsaveFragment.changePayButtonAction(
    fragment: GooglePayYunsaveFragment,
) {
        fragment.changePayBtn(false)
}
