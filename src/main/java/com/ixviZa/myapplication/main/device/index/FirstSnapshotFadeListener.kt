/*
 * Fades out the current item's first snapshot when the view tree is about to draw, after removing
 * itself from textureView01's observer.
 */
package com.ixviZa.myapplication.main.device.index

import android.view.View
import android.view.ViewTreeObserver

class FirstSnapshotFadeListener(private val fragment: DeviceFragment) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        fragment.currentPlayItem?.holder?.textureView01?.let {
            val observer = it.viewTreeObserver
            // isAlive is checked because removeOnPreDrawListener throws IllegalStateException on
            // an observer that is no longer alive.
            if (observer != null && observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            }
        }
        // Fade out and hide the snapshot once the video surface draws
        fragment.currentPlayItem?.holder?.snapshot01?.animate()?.alpha(0f)?.apply {
            duration = 300
            withEndAction {
                // The holder is read again when the animation ends, so if the current play item
                // changed during the 300 ms fade, the new item's snapshot is hidden.
                fragment.currentPlayItem?.holder?.snapshot01?.visibility = View.GONE
            }
            start()
        }
        // Returning true lets the current draw pass go ahead.
        return true
    }
}
