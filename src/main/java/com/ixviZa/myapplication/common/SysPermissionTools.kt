/*
 * Reports whether media or storage read permissions are granted, choosing permission names by SDK
 * level: Android 13 (TIRAMISU) and above use the READ_MEDIA_* permissions, older versions use the
 * external storage ones. Both methods only query the current grant state.
 */
package com.ixviZa.myapplication.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

object SysPermissionTools {

    // 检查是否开启了读取图库（外部存储）权限

 fun checkAndOpenGallery(context: Context): Boolean {
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }
    // Only image access is checked here, so video or audio grants do not affect the result.
    return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

    // 检查是否开启了文件相关权限
    fun checkFilePermission(context: Context):Boolean {
        // 不同 sdk 版本方法不等，做一个版本判断
        val sdkInt = android.os.Build.VERSION.SDK_INT
        var requestPermission = emptyArray<String>()
        if (sdkInt >= android.os.Build.VERSION_CODES.TIRAMISU) {
            requestPermission = arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            requestPermission = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        }
        // 有哪些权限还没有授权
        val requests = mutableListOf<String>()
        for (permission in requestPermission) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                requests.add(permission)
        }

        // True only when every permission in the array is granted; one missing grant yields false.
        return requests.isEmpty()
    }

}
