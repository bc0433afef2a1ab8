/*
 * Shows one notice popup with the pay warning text from the cloud management screen and ignores
 * whatever the popup call returns.
 */
package com.ixviZa.myapplication.main.profile.cloudManage

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

internal suspend fun CloudManageActivity.payPrompt() {
    IOTApplication.permissiomPopup(
        this,
        getString(R.string.notice),
        getString(R.string.pay_warn),
        getString(R.string.xml_changembl_btnY),
        getString(R.string.xml_changembl_btnY),
        null,
        true
    )
}
