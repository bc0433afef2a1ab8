/*
 * Marks the current spinner finished with a check icon, then makes the bind-step view the active
 * spinner.
 */
package com.ixviZa.myapplication.main.device.add.wifi

import com.ixviZa.myapplication.R

internal fun AddDeviceStep5Activity.onlineCheckQRLoading() {
    loadingView.stop()
    loadingView.setBackgroundResource(R.drawable.check_circle)
    loadingView.disableCustomDraw()

    loadingView = binding.step5BindLoading
    this.loadingView.start()
}
