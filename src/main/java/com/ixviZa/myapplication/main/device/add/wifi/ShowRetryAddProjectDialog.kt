/*
 * Shows a notice dialog saying the request failed, with a single confirm button that sends the
 * user back to MainActivity.
 */
package com.ixviZa.myapplication.main.device.add.wifi

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.main.MainActivity

@SuppressLint("MissingPermission")
fun showRetryAddProjectDialog(
    activity: AddDeviceStep5Activity,
) {
    IOTApplication.showDialog(
        activity,
        R.string.notice,
        activity.getString(R.string.request_false),
        R.string.xml_changembl_btnY,
        { _: DialogInterface?, _: Int ->
            val intent = Intent(activity, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes the activities
            // above it instead of stacking a new copy. The add-device screen then finishes with no
            // transition animation.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
            activity.finish()
        },
        null,
        null,
        Color.BLACK,
        Color.BLACK
    )
}
