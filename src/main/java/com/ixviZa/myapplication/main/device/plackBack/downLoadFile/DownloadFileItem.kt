/*
 * Pairs a file name with its download state and derives an id from the first 8 bytes of a SHA-256
 * hash of "name|state", written as 16 hex characters.
 */
package com.ixviZa.myapplication.main.device.plackBack.downLoadFile

import java.security.MessageDigest

/**
 * 下载文件列表项数据类
 */
data class DownloadFileItem(
    val fileName: String,
    val downloadState: DownloadLogStore.DownLoadState
) {
    val id: String = generateId(fileName, downloadState)
    
    private fun generateId(fileName: String, downloadState: DownloadLogStore.DownLoadState): String {
        val input = "$fileName|$downloadState"
        val digest = MessageDigest.getInstance("SHA-256")
        val hash = digest.digest(input.toByteArray(Charsets.UTF_8))
        return hash.take(8).joinToString("") { "%02x".format(it) }
    }
}
