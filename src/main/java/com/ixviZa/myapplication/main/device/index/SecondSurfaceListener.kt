/*
 * Does for the second TextureView what FirstSurfaceListener does for the first: it ties
 * item.element.surface02 to the SurfaceTexture. It hands that surface to playerHandelArray[1]
 * during an orientation switch of the current item, stops live play on a destroy outside a switch,
 * and keeps the snapshots in bitmaps02.
 */
package com.ixviZa.myapplication.main.device.index

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView

import com.ixviZa.myapplication.common.IJKPlayerPool

import kotlin.jvm.internal.Ref

internal class SecondSurfaceListener(
    private val item: Ref.ObjectRef<ItemData>,
    private val fragment: DeviceFragment
) :
    TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        item.element.surface02 = Surface(surface)
        if (item.element == fragment.currentPlayItem && fragment.isSwitchingOrientation) {
            // Unlike the first listener, this one leaves isSwitchingOrientation unchanged.
            IJKPlayerPool.setSurface(
                fragment.playerHandelArray[1],
                item.element.surface02
            )
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // 尺寸变化时不做处理
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        item.element.surface02 = null
        if (item.element == fragment.currentPlayItem && !fragment.isSwitchingOrientation) {
            fragment.stopLivePlayProcess()
        }
        // Returning true lets the TextureView release the SurfaceTexture.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        val time = System.currentTimeMillis()
        val cutTime =
            fragment.bitmaps02[if (fragment.bitmaps02[0].left <= fragment.bitmaps02[1].left) 0 else 1]
        if (time > cutTime.left) {
            val photoTextureView = item.element.holder?.textureView02
            cutTime.right = photoTextureView?.bitmap
            // An update at 20000 sets left to 21000, so the other slot is chosen next if it is due
            // earlier.
            cutTime.left = time + 1000
        }
    }
}
