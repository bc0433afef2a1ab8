/*
 * Listens to an item's first TextureView and keeps item.element.surface01 tied to its
 * SurfaceTexture. During an orientation switch of the current item, the new Surface is handed to
 * playerHandelArray[0]. When the surface is destroyed outside a switch, live play stops. Frame
 * updates refresh the two snapshot slots in bitmaps01.
 */
package com.ixviZa.myapplication.main.device.index

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

import com.ixviZa.myapplication.common.IJKPlayerPool

import kotlin.jvm.internal.Ref

/**
 * 监听textureView的状态变化
 *
 */
internal class FirstSurfaceListener(
    private val item: Ref.ObjectRef<ItemData>,
    private val fragment: DeviceFragment
) :
    TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        item.element.surface01 = Surface(surface)
        if (item.element == fragment.currentPlayItem && fragment.isSwitchingOrientation) {
            IJKPlayerPool.setSurface(
                fragment.playerHandelArray[0],
                item.element.surface01
            )
            // Once the flag is cleared, a later destroy of this surface for the current item stops
            // live play.
            fragment.isSwitchingOrientation = false
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // 尺寸变化时不做处理
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        item.element.surface01 = null
        if (item.element == fragment.currentPlayItem && !fragment.isSwitchingOrientation) {
            fragment.stopLivePlayProcess()
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        val time = System.currentTimeMillis()
        val cutTime =
            fragment.bitmaps01[if (fragment.bitmaps01[0].left <= fragment.bitmaps01[1].left) 0 else 1]
        if (time > cutTime.left) {
            val photoTextureView = item.element.holder?.textureView01
            cutTime.right = photoTextureView?.bitmap
            // right holds the snapshot, or null if there is no holder or view. The slot cannot
            // refresh again for one second: an update at 10000 sets left to 11000.
            cutTime.left = time + 1000
        }
    }
}
