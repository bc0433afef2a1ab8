/*
 * Hides the empty-record view and shows the loading bar and switching-link text while the
 * connection changes.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

import android.view.View
import com.ixviZa.myapplication.R

/** 切换链路时显示 loading。 */
internal fun showSwitchingLinkLoading(activity: MoreScreenSdActivity) {
    activity.binding.run {
        noneRecordLayout.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
        loadingPb.visibility = View.VISIBLE
        loadingText.visibility = View.VISIBLE
        loadingText.setText(R.string.switching_link)
    }
}
