/*
 * Marks the current step's indicator as done, then makes the step-5 bind indicator current and
 * starts it.
 */
package com.ixviZa.myapplication.main.device.add.sim

import com.ixviZa.myapplication.R

internal fun AddSimStep3Activity.showStep5BindLoading() {
    loadingView.stop()
    loadingView.setBackgroundResource(R.drawable.check_circle)
    loadingView.disableCustomDraw()
    loadingView = binding.step5BindLoading
    loadingView.start()
}
