/*
 * Callbacks through which one M3u8 to MP4 download reports start, progress, result and failure.
 */
package com.ixviZa.myapplication.common.imediaPlayer.downLoad

import android.net.Uri

interface M3u8DownloadListener {

    fun onStart()

    fun onProgress(progress: Float)

    fun onSuccess(uri: Uri)

    fun onError(error: String)
}
