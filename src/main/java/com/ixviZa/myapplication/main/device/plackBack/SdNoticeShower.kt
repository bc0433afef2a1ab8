/*
 * Shows a string resource in the activity's notice view, and makes that view visible first only
 * when clean is true.
 */
package com.ixviZa.myapplication.main.device.plackBack

import android.view.View

class SdNoticeShower(private val activity: SdStorageActivity, private val clean: Boolean, private val id: Int) {
    operator fun invoke() {
        if (clean){
            activity.binding.notice.visibility = View.VISIBLE
        }
        activity.binding.notice.text = activity.getString(id)
    }
}
