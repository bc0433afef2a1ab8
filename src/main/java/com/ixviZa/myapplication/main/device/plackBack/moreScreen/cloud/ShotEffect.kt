package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.app.Activity
import android.view.TextureView
import android.view.View
import com.ixviZa.myapplication.common.ExtendTools

object ShotEffect {
    // Saves the current frame of textureView to the gallery and flashes container as a shutter.
    fun runEffect(activity: Activity, container: View, textureView: TextureView) {
        val bitmap = textureView.bitmap ?: return
        ExtendTools.saveBitmapToGallery(activity, bitmap)
        container.animate().alpha(0.3f).setDuration(100).withEndAction {
            container.animate().alpha(1f).setDuration(100).start()
        }.start()
    }
}
