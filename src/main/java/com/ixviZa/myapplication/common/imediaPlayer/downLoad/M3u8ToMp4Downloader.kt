/*
 * Downloads an HLS playlist and each file it references (an optional map/init file, an optional
 * key and every segment) into a per-call cache directory. It then rewrites the playlist to point
 * at those local names and remuxes it with FFmpeg into an MP4, which is copied into the URI from
 * MediaStoreVideoHelper. buildLocalPlan decides the URLs and local names, downloadParts fetches
 * them in order, and rewritePlaylistLocally must hand out segment names in the same order
 * buildLocalPlan made them. Any failure deletes the URI and reports onError. Callbacks after
 * onStart run on the worker thread or the FFmpeg callback, not the caller's thread.
 */
package com.ixviZa.myapplication.common.imediaPlayer.downLoad

import android.content.Context
import android.net.Uri
import com.antonkarpenko.ffmpegkit.FFmpegKit
import com.ixviZa.myapplication.utils.LogUtil
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.URI
import okhttp3.OkHttpClient
import okhttp3.Request

class M3u8ToMp4Downloader(
    private val context: Context
) {

    private val client = OkHttpClient.Builder().build()

    fun download(
        m3u8Url: String,
        fileName: String?,
        listener: M3u8DownloadListener
    ) {
        // A null name falls back to a timestamped one.
        val fileName = fileName ?: "ssc_${System.currentTimeMillis()}.mp4"
        // onStart is called on the caller's thread before anything can fail, so it can be followed
        // directly by onError.
        listener.onStart()

        /**
         * 创建最终 mp4 URI
         */

        val uri = try {
            // The URI is created first, so a failure here returns before any thread or cache
            // directory exists.
            MediaStoreVideoHelper.createPendingVideoUri(context, fileName)
        } catch (e: Exception) {
            LogUtil.d(TAG, "download: Create uri failed  ${e.message}")
            listener.onError("Create uri failed: ${e.message}")
            return
        }

        // Each call gets its own cache subdirectory for the parts, the rewritten playlist and the
        // FFmpeg output.
        val workDir = File(
            context.cacheDir,
            "dl_${System.currentTimeMillis()}"
        ).apply { mkdirs() }

        // OkHttp's execute blocks, so all network and file work runs on a new thread and download
        // returns at once.
        Thread {
            // FFmpeg writes here first, and the result is copied into the URI only after a
            // successful merge.
            val outMp4 = File(workDir, fileName)

            try {
                val playlist = downloadText(m3u8Url)
                val plan = buildLocalPlan(playlist, m3u8Url)

                // A playlist made only of tags and blank lines gives no segments and fails here.
                if (plan.segmentUrls.isEmpty()) {
                    throw IOException("m3u8 无有效分片")
                }

                downloadParts(
                    plan = plan,
                    workDir = workDir,
                    listener = listener
                )

                // The playlist sits beside the downloaded parts, so its bare file names resolve to
                // them.
                val localPlaylist = File(workDir, LOCAL_PLAYLIST)

                localPlaylist.writeText(
                    rewritePlaylistLocally(
                        playlist = playlist,
                        plan = plan
                    )
                )

                /**
                 * ts 需要处理 AAC ADTS
                 * fMP4 不需要
                 */

                val bsf = if (plan.fmp4) {
                    ""
                } else {
                    "-bsf:a aac_adtstoasc"
                }

                // FFmpeg reads the local playlist and remuxes with -c copy, which does no
                // re-encoding; file,crypto is whitelisted so key-encrypted segments can be read
                // with the local key file.
                FFmpegKit.executeAsync(
                    "-protocol_whitelist " +
                            "file,crypto " +
                            "-i " +
                            localPlaylist.absolutePath +
                            " -c copy " +
                            bsf +
                            " \"" +
                            outMp4.absolutePath + "\""
                ) { session ->

                    try {

                        // Success copies, finishes the pending entry, then reports the URI; any
                        // other return code deletes the URI.
                        if (session.returnCode.isValueSuccess) {

                            copyToMediaStore(
                                uri = uri,
                                file = outMp4
                            )

                            MediaStoreVideoHelper.finishPending(
                                context,
                                uri
                            )

                            listener.onSuccess(uri)

                        } else {

                            MediaStoreVideoHelper.delete(
                                context,
                                uri
                            )

                            listener.onError(
                                session.failStackTrace
                                    ?: "FFmpeg merge failed"
                            )

                        }

                    } catch (e: Exception) {

                        // This catches exceptions thrown by the copy or by finishPending after a
                        // successful merge.
                        MediaStoreVideoHelper.delete(
                            context,
                            uri
                        )

                        listener.onError(
                            e.message
                                ?: "Merge failed"
                        )

                    } finally {

                        // Cleanup waits until the callback runs, because FFmpeg still needs the
                        // files until then.
                        workDir.deleteRecursively()

                    }

                }

            } catch (e: Exception) {

                // This catches download, parse and write errors, as well as anything executeAsync
                // throws itself.
                MediaStoreVideoHelper.delete(
                    context,
                    uri
                )

                listener.onError(
                    e.message
                        ?: "Download failed"
                )

                // This is not in a finally block, because once FFmpeg has started, its callback
                // owns cleanup.
                workDir.deleteRecursively()

            }

        }.start()

    }

    /**
     * segmentUrls and segmentNames are parallel: the same index refers to the same segment.
     */
    private class LocalPlan(

        val segmentUrls: List<String>,

        val segmentNames: List<String>,

        val initUrl: String?,

        val initName: String?,

        val keyUrl: String?,

        val keyName: String?,

        val fmp4:Boolean

    ) {

        /**
         * For example, 10 segments with both an init file and a key give 12, the denominator for
         * progress.
         */
        val totalParts:Int
            get() = segmentUrls.size +
                    (if (initUrl == null) 0 else 1) +
                    (if (keyUrl == null) 0 else 1)

    }

    private fun buildLocalPlan(
        playlist: String,
        baseUrl: String
    ): LocalPlan {
        val base = URI(baseUrl)
        // Every non-blank line that is not a tag is treated as a segment URI.
        val lines = playlist.lines().filter {
            it.isNotBlank() && !it.startsWith("#")
        }
        // For example, at index 3 "chunk7.m4s?t=1" becomes "seg_3.m4s", and "chunk7" with no dot
        // becomes "seg_3.ts".
        val segmentNames = lines.mapIndexed { i, line ->
            val ext = line.substringBefore('?').substringAfterLast('.', "ts")
            "seg_$i.$ext"
        }

        // Only the first EXT-X-MAP in the playlist is used.
        val initUri = Regex("""#EXT-X-MAP:URI="([^"]+)"""")
            .find(playlist)
            ?.groupValues
            ?.get(1)

        val initName = initUri?.let {
            "init." + it.substringBefore('?').substringAfterLast('.', "m4s")
        }

        // [^\n]* keeps the match on the key tag's own line, and only the first key is used.
        val keyUri = Regex("""#EXT-X-KEY:[^\n]*URI="([^"]+)"""")
            .find(playlist)
            ?.groupValues
            ?.get(1)

        val keyName = keyUri?.let { LOCAL_KEY }

        // This flag decides whether FFmpeg gets the ADTS-to-ASC audio filter, which is added only
        // for TS input.
        val fmp4 = initUri != null || segmentNames.any { it.endsWith(".m4s") }

        return LocalPlan(
            segmentUrls = lines.map { resolve(base, it) },
            segmentNames = segmentNames,
            initUrl = initUri?.let { resolve(base, it) },
            initName = initName,
            keyUrl = keyUri?.let { resolve(base, it) },
            keyName = keyName,
            fmp4 = fmp4
        )
    }

    private fun resolve(base: URI, uri: String): String {
        return if (uri.startsWith("http")) uri else base.resolve(uri).toString()
    }

    private fun downloadParts(
        plan: LocalPlan,
        workDir: File,
        listener: M3u8DownloadListener
    ) {
        // This counts finished parts across every call of one, for the progress ratio.
        var done = 0

        // A non-success status or a missing body throws IOException, which stops the remaining
        // downloads.
        fun one(url: String, name: String) {
            client.newCall(
                Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Mozilla/5.0")
                    .addHeader("Accept", "*/*")
                    .build()
            ).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("分片下载失败 HTTP ${response.code}: $url")
                }
                File(workDir, name).outputStream().use { output ->
                    response.body?.byteStream()?.copyTo(output)
                        ?: throw IOException("下载内容为空: $url")
                }
                // Progress is sent after each file, e.g. the third of 12 parts reports 0.25.
                done++
                listener.onProgress(done.toFloat() / plan.totalParts)
            }
        }

        // The init file and key are fetched before the segments, one at a time.
        plan.initUrl?.let { one(it, plan.initName ?: "init.m4s") }
        plan.keyUrl?.let { one(it, plan.keyName ?: LOCAL_KEY) }
        plan.segmentUrls.forEachIndexed { i, url ->
            one(url, plan.segmentNames[i])
        }
    }

    private fun rewritePlaylistLocally(
        playlist: String,
        plan: LocalPlan
    ): String {
        // seg walks segmentNames in the same filtered line order used by buildLocalPlan, so the
        // nth URI line becomes seg_n.
        var seg = 0
        return playlist.lines().joinToString("\n") { line ->
            when {
                // Only the URI attribute is replaced, so attributes such as METHOD and IV stay as
                // they were.
                line.startsWith("#EXT-X-MAP") && plan.initName != null ->
                    line.replace(Regex("""URI="[^"]+""""), """URI="${plan.initName}"""")
                line.startsWith("#EXT-X-KEY") && plan.keyName != null ->
                    line.replace(Regex("""URI="[^"]+""""), """URI="${plan.keyName}"""")
                line.isNotBlank() && !line.startsWith("#") ->
                    plan.segmentNames[seg++]
                else -> line
            }
        }
    }
    /**
     * This is a blocking request and is called only from the worker thread.
     */
    private fun downloadText(url: String): String {
        val request = Request.Builder()
            .url(url)
            .addHeader(
                "User-Agent",
                "Mozilla/5.0"
            )
            .build()

        client.newCall(request).execute().use {
            if (!it.isSuccessful) {
                throw IOException(
                    "m3u8 请求失败: HTTP ${it.code}"
                )
            }
            // The body is read fully before use closes the response.
            return it.body?.string()
                ?: throw IOException("m3u8 内容为空")
        }
    }
    /**
     * This runs inside the FFmpeg callback and streams the merged file into the content URI.
     */
    private fun copyToMediaStore(
        uri: Uri,
        file: File
    ) {

        context.contentResolver.openOutputStream(
            uri
        )?.use { output ->

            FileInputStream(file).use { input ->

                input.copyTo(output)

            }

        }

    }
    companion object {
        private const val TAG = "downLoad Files"

        /**
         * These are file names inside workDir, and the rewritten playlist refers to them by the
         * same bare names.
         */
        private const val LOCAL_PLAYLIST = "index.m3u8"
        private const val LOCAL_KEY = "key.bin"
    }
}
