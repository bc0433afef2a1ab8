/*
 * Holds one grid cell: its label, id and type, an image as a bitmap or a resource id, and optional
 * steps.
 */
package com.ixviZa.myapplication.common.myview.PTZPositionView

import android.graphics.Bitmap

data class GridSpacingItemData(
        var label: String? = null,
        val id:Int,
        val type:String,
        var imageUrl: Bitmap? = null,
        var imageResId: Int? = null,
        var ptzCollectName:String? = null,
        val xStep: Int? =null,
        val yStep:Int?=null
)
