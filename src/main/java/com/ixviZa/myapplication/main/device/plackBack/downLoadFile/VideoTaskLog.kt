/*
 * Holds the stored state of one download task (source URL, FLV and MP4 paths, byte counts,
 * progress, stage), keyed by fileName.
 */
package com.ixviZa.myapplication.main.device.plackBack.downLoadFile

import com.ixviZa.myapplication.main.device.plackBack.downLoadFile.DownloadLogStore.DownLoadState

data class VideoTaskLog(
    val url: String?=null,
    val fileName: String,
    val flvPath: String,
    val mp4Path: String,
    val downloadedBytes: Long = 0,
    val totalBytes: Long = 0,
    val progress: Int = 0,
    val stage: DownLoadState = DownLoadState.DOWNLOADING
)
