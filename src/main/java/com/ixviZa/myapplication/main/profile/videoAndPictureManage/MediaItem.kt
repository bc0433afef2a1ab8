/*
 * Holds one gallery entry's metadata. Times are in milliseconds, and durationTime and imgType
 * default for pictures.
 */
package com.ixviZa.myapplication.main.profile.videoAndPictureManage

import android.net.Uri

data class MediaItem(
    val uri: Uri,
    val name: String,
    val isVideo: Boolean,
    val createTime: Long,
    val durationTime: Long = 0,
    val imgType: String? = null,
    val fileSize: Long
)
