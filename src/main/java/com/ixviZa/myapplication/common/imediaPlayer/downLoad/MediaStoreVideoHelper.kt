/*
 * Wraps three ContentResolver calls on one video row. createPendingVideoUri inserts a pending mp4
 * entry and returns its uri, finishPending clears the pending flag, and delete removes the row.
 * The caller writes the file through the returned uri between the insert and either of the other
 * two calls.
 */
package com.ixviZa.myapplication.common.imediaPlayer.downLoad

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.IOException

/**
 * MediaStore entries for downloaded videos, under DCIM/SSC where the app's media gallery looks.
 * An entry stays pending (hidden from other apps) until finishPending.
 */
object MediaStoreVideoHelper {

    fun createPendingVideoUri(context: Context, fileName: String): Uri {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/SSC")
            put(MediaStore.Video.Media.IS_PENDING, 1)
        }
        // A null insert result becomes an IOException, so callers handle it together with their
        // write errors.
        return context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("MediaStore insert returned null")
    }

    fun finishPending(context: Context, uri: Uri) {
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.IS_PENDING, 0)
        }
        // The update count is ignored, so a uri that no longer exists fails silently.
        context.contentResolver.update(uri, values, null, null)
    }

    fun delete(context: Context, uri: Uri) {
        try {
            context.contentResolver.delete(uri, null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
