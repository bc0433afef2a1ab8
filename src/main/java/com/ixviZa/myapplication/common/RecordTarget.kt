package com.ixviZa.myapplication.common

import android.net.Uri

// TargetUri：统一封装
 data class RecordTarget(
    val uri: Uri? = null,
    val path: String? = null,
    val fileName: String
)
