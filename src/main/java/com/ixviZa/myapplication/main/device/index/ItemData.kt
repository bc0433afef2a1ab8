/*
 * Carries one device row's position, device, icon and optional zoom listener, plus state assigned
 * after construction: the view holder, two surfaces with their texture listeners, and a row click
 * callback interface.
 */
package com.ixviZa.myapplication.main.device.index

import android.view.Surface
import android.view.TextureView
import android.view.View

import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.myview.ZoomTextureView

data class ItemData(var position: Int,var device: Device, var iconId:Int, var ztvListener: ZoomTextureView.Listener?) {

    /**
     * 需要先定义,然后再赋值,因为需要依赖数据
     */
    var holder:Adapter.MyViewHolder? = null

    var surface01:Surface? = null
    var surface02:Surface? = null

    var listener01:TextureView.SurfaceTextureListener? = null
    var listener02:TextureView.SurfaceTextureListener? = null

    interface OnItemClickListener{
        fun onItemClick(item:ItemData,view:View)
    }
}
