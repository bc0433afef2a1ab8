/*
 * Gathers app-wide helpers for retrying suspend calls, packing bitmaps into one PNG with a JSON
 * height sidecar, saving images and recordings through MediaStore, converting times and offsets,
 * sizing views, comparing versions, opening store or settings pages and running a permission
 * prompt flow. The permission functions share one integer status per permission key, kept through
 * SharedPreferencesHelper. noticeFirstShowRequestPermissions or comFirstShowRequestPermissions
 * read that status to choose between a rationale popup, a system request or only a warning.
 * solvePermissionCallBack, called with the request result, writes the next status. Several helpers
 * compare against GlobalFlags.manufacturer, which getCurrentMobileBrand fills, so that call has to
 * come before them.
 */
package com.ixviZa.myapplication.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.cache.models.DeviceList
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.index.BatteryView
import com.ixviZa.myapplication.utils.LogUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own apart from the IO coroutine scope; every function works from
 * its arguments, GlobalFlags and SharedPreferencesHelper.
 */
object ExtendTools {
    /**
     * Scope on the IO dispatcher that lives as long as the object; getTimeZone launches into it,
     * and nothing here cancels it, so the launched work is not tied to any screen's lifecycle.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Log tag used for the LogUtil calls made from this object.
     */
    private val TAG = "ExtendTools"

    /**
     * Calls method up to maxRetries times and returns true the first time onSuccess accepts a
     * result. A null result ends the whole run at once with false, without a retry. An exception
     * from method or onSuccess is logged and also gives false, with no further attempts. With the
     * defaults, a caller waits through at most two 1000 ms delays across three attempts. A
     * maxRetries of 0 or less skips the loop and returns false.
     */
    suspend fun <T> executeWithRetry(
        method: suspend () -> T?,

        maxRetries: Int = 3,
        retryIntervalMs: Long = 1000,
        onSuccess: (T) -> Boolean,
    ): Boolean {
        try {
            for (retry in 0 until maxRetries) {
                // 返回 null 时直接判定为失败
                val result = method() ?: return false
                if (onSuccess(result)) {
                    return true
                }
                // Logged after every rejected result, the last one included, so the number printed
                // is the attempt just made, e.g. 1 after the first rejection.
                LogUtil.w(TAG, "重试第 ${retry + 1} 次")

// 等待指定的时间间隔后重试
                if (retry < maxRetries - 1) {
                    // No delay follows the final attempt, so a run that fails completely returns
                    // false without one more idle interval.
                    delay(retryIntervalMs)
                }
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "执行发生异常: ${e.message}")
        }
        return false
    }


    /**
     * 设置View的复合可绘制项。
     *
     * 此函数根据提供的drawable资源ID和位置，为View设置相应的复合可绘制项。如果View不是TextView的实例，
     * 则不执行任何操作。如果drawable资源ID为null或为0，则清除所有复合可绘制项。
     *
     * @param view 目标View，应该是TextView的实例。
     * @param id 可绘制项的资源ID。
     * @param loc 可绘制项的位置，0表示左方，1表示上方，2表示右方，3表示下方。
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun setCompoundDrawables(view: View, @DrawableRes id: Int?, loc: Int) {
        // Views that are not TextViews are ignored without error; Button and EditText are TextView
        // subclasses, so they do receive the drawable.
        if (view !is TextView) return
        if(id != null&&id != 0){
            // The drawable is resolved through the view's own context, so that view's theme
            // applies; intrinsic bounds means the drawable is shown at its natural size.
            val drawable = ContextCompat.getDrawable(view.context,id)
            // A loc outside 0..3 matches no branch, so nothing changes and any existing drawables
            // stay. When a branch runs, the other three sides are cleared, because each call
            // passes null for them.
            when (loc) {
                0 -> view.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )

                1 -> view.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    drawable,
                    null,
                    null
                )

                2 -> view.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null
                )

                3 -> view.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    drawable
                )
            }
        }else{
            view.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        }

    }
    /**
     * 合并一组 Bitmap 对象到一张 Bitmap 中，竖向排列
     * @param bitmapList 要合并的图片列表
     * @return 合并后的 Bitmap
     */
    fun mergeBitmapsVertically(bitmapList: List<Bitmap>): Bitmap {
        // Throws instead of returning an empty bitmap, so saveBitmapToInternalStorage checks for
        // an empty list before calling this.
        if (bitmapList.isEmpty()) {
            throw IllegalArgumentException("bitmapList 不能为空")
        }

        // 计算最大宽度和总高度
        var maxWidth = bitmapList[0].width
        var totalHeight = 0
        // The canvas is as wide as the widest input and as tall as all inputs stacked, e.g. 100x50
        // and 60x30 give a 100x80 bitmap.
        for (bitmap in bitmapList) {
            maxWidth = maxOf(maxWidth, bitmap.width)
            totalHeight += bitmap.height
        }

        // 创建一张空白图片
        val mergedBitmap = Bitmap.createBitmap(maxWidth, totalHeight, Bitmap.Config.ARGB_8888)
        // The canvas draws straight into mergedBitmap. A new ARGB_8888 bitmap starts fully
        // transparent, so the strips beside narrower inputs stay transparent.
        val canvas = Canvas(mergedBitmap)

        var currentY = 0f
        for (bitmap in bitmapList) {
            // 居中偏移计算（若宽度不同）
            val offsetX = ((maxWidth - bitmap.width) / 2f).coerceAtLeast(0f)
            // Continuing the example, the 60-wide bitmap lands at x = 20, y = 50. Advancing Y by
            // each height stacks the inputs in list order without overlap, which
            // splitVerticalBitmap relies on when it cuts them back apart.
            canvas.drawBitmap(bitmap, offsetX, currentY, null)
            currentY += bitmap.height
        }

        return mergedBitmap
    }

    /**
     * 保存 Bitmap 列表为合并图像和高度数据
     * @param context 上下文
     * @param bitmapList 要保存的图像列表
     * @param fileNameWithoutExt 文件名（不含扩展名）
     */
    fun saveBitmapToInternalStorage(
        context: Context,
        bitmapList: List<Bitmap>,
        fileNameWithoutExt: String
    ): Boolean {
        // An empty list returns false here, so the IllegalArgumentException of
        // mergeBitmapsVertically never comes out of this path.
        if (bitmapList.isEmpty()) return false
        return try {
            val mergedBitmap = mergeBitmapsVertically(bitmapList)
            // 保存图片
            val imageFile = File(context.filesDir, "$fileNameWithoutExt.png")
            // Writes into the app-private filesDir, replacing any earlier file with the same base
            // name. PNG is lossless, so the quality value of 100 does not change the output.
            FileOutputStream(imageFile).use {
                mergedBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // 保存高度数据
            val heights = bitmapList.map { it.height }
            // The sidecar stores only the per-bitmap heights, as a JSON array such as [50,30].
            // loadBitmapFromInternalStorage needs it to cut the PNG apart, so both files must be
            // written and read under the same base name.
            val jsonFile = File(context.filesDir, "$fileNameWithoutExt.json")
            jsonFile.writeText(JSON.toJSONString(heights))
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 加载合并 Bitmap 并切割还原为原列表
     * @param context 上下文
     * @param fileNameWithoutExt 文件名（不含扩展名）
     * @return 原始图像列表，如果失败则返回 null
     */
    fun loadBitmapFromInternalStorage(
        context: Context,
        fileNameWithoutExt: String
    ): List<Bitmap>? {
        val imageFile = File(context.filesDir, "$fileNameWithoutExt.png")
        val jsonFile = File(context.filesDir, "$fileNameWithoutExt.json")
        // Both the PNG and the JSON must exist; if either is missing, null is returned without
        // reading anything.
        return if (imageFile.exists() && jsonFile.exists()) {
            return try {
                // decodeFile gives null for an unreadable image. Passing that to the non-null
                // parameter of splitVerticalBitmap throws, and the catch below turns it into null,
                // as it does for malformed JSON.
                val mergedBitmap = BitmapFactory.decodeFile(imageFile.absolutePath)
                val heightList = JSON.parseArray(jsonFile.readText(), Int::class.java)
                splitVerticalBitmap(mergedBitmap, heightList)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    /**
     * 根据高度列表，将合并图像分割为多张图片
     * @param mergedBitmap 合并后的图像
     * @param heightList 每张原图片的高度列表
     */
    fun splitVerticalBitmap(mergedBitmap: Bitmap, heightList: List<Int>): List<Bitmap> {
        val bitmapList = mutableListOf<Bitmap>()
        var currentY = 0

        for (height in heightList) {
            // Each slice spans the full merged width, so a bitmap that was narrower when saved
            // comes back at the merged width, its centring margins included. Heights summing past
            // the merged height make createBitmap throw, and an empty height list yields an empty
            // list.
            val bitmap = Bitmap.createBitmap(mergedBitmap, 0, currentY, mergedBitmap.width, height)
            bitmapList.add(bitmap)
            currentY += height
        }

        return bitmapList
    }

    /**
     * 保存 Bitmap 到相册
     * @param context 上下文
     * @param bitmap 要保存的位图
     * @param hasWarn 是否提示保存结果，为 null 时按 true 处理
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap,hasWarn:Boolean?=true) {
        // 生成文件名
        val filename = "${format(System.currentTimeMillis(), "yyyyMMddHHmmssSSS")}.jpg"

        // 创建 ContentValues 对象
        val contentValues = ContentValues().apply {
            // The name is the local time down to milliseconds followed by .jpg, produced by format
            // below in the device zone.
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH puts the entry under the shared DCIM folder. The insert below creates
            // the MediaStore row and returns a URI that the JPEG bytes are then written into.
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }

        // 插入图片到相册
        val imageUri = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
        // A null URI means the insert failed. That case and a failed compress show the same
        // failure toast, and passing hasWarn = false suppresses every toast.
        if (imageUri != null) {
            context.contentResolver.openOutputStream(imageUri)?.use { outputStream ->
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                    // hasWarn != false counts null as true, matching the documented default.
                    if (hasWarn != false)
                    IOTApplication.showToast(2,context, R.string.screenshot_saved_success)
                } else {
                    if (hasWarn != false)
                    IOTApplication.showToast(2, context, R.string.screenshot_save_failed)
                }
            }
        } else {
            if (hasWarn != false)
            IOTApplication.showToast(2, context, R.string.screenshot_save_failed)
        }
    }

    fun createRecordPair(): Pair<String, String> {
        // Returns the public DCIM directory path paired with a timestamped .mp4 name.
        // saveVideoToGallery rebuilds the full path as File(first, second), so the recording is
        // expected at that location before it is saved.
        val fileName = "${format(System.currentTimeMillis(), "yyyyMMddHHmmssSSS")}.mp4"
        // This only builds the path; it does not create the directory.
        val absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
        return Pair(absolutePath, fileName)
    }

    /**
     * 保存视频到相册
     * @param context 上下文
     * @param recordPair 视频文件描述符
     */
    fun saveVideoToGallery(context: Context, recordPair: Pair<String, String>) {
        // API 34 and above look the recording up by its absolute path and, when inserting, keep
        // its own name in DCIM. Older versions look it up by display name and insert a copy named
        // with the current epoch milliseconds under DCIM/SSC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // 检查视频是否已存在
            val contentValues = createVideoFile(recordPair)
            val contentResolver = context.contentResolver
            val projection = arrayOf(MediaStore.Video.Media._ID)
            // _data is the MediaStore column holding a file's absolute path, so a match means the
            // recording is already indexed at that exact path.
            val selection = "_data = ?"
            val selectionArgs = arrayOf(File(recordPair.first, recordPair.second).absolutePath)
            val cursor = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )

            // If the file is already indexed, only a rescan is requested, and the success toast
            // comes from the scanner callback rather than right away.
            if (cursor != null && cursor.moveToFirst()) {
                // 视频已存在
                cursor.close()
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(File(recordPair.first, recordPair.second).absolutePath),
                    arrayOf("video/mp4")
                ) { _, _ ->
                    IOTApplication.showToast(2,context, R.string.record_saved_success)
                }
            } else {
                cursor?.close()
                // 视频不存在，插入新视频
                val uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                // The new row takes recordPair.second as its name and DCIM as its folder. Its
                // bytes are copied from the source file, which stays where it is.
                if (uri != null) {
                    try {
                        contentResolver.openOutputStream(uri)?.use { outputStream ->
                            FileInputStream(File(recordPair.first, recordPair.second)).use { inputStream ->
                                inputStream.copyTo(outputStream)
                            }
                        }

                        // 使用 MediaScannerConnection 确保媒体库更新
                        Handler(Looper.getMainLooper()).postDelayed({
                            // The rescan is posted to the main looper 100 ms later and targets the
                            // source path, not the new row. The success toast again waits for the
                            // scan callback.
                            MediaScannerConnection.scanFile(
                                context,
                                arrayOf(File(recordPair.first, recordPair.second).absolutePath),
                                arrayOf("video/mp4")
                            ) { _, _ ->
                                IOTApplication.showToast(2,context, R.string.record_saved_success)
                            }
                        }, 100) // 添加短暂延迟
                    } catch (e: Exception) {
                        // Any exception from opening the output stream or copying ends here with
                        // the failure toast and a log line carrying the source path.
                        IOTApplication.showToast(2,context, R.string.record_save_failed)
                        LogUtil.e(TAG, "视频保存失败: ${e.message}, 文件路径: ${recordPair.first}/${recordPair.second}")
                    }
                } else {
                    // The insert returned no URI, so nothing was written.
                    IOTApplication.showToast(2,context, R.string.record_save_failed)
                }
            }
        } else {
            // Android 14 以下版本的处理逻辑
            val resolver = context.contentResolver
            // The new row gets this millisecond name, which differs from recordPair.second; the
            // existence check below uses recordPair.second only.
            val fileName = "${System.currentTimeMillis()}.mp4"

            // 检查视频是否已存在
            val existingVideoUri = checkIfVideoExists(context, recordPair.second)
            // A row whose display name matches counts as already saved, so success is shown and
            // nothing is copied.
            if (existingVideoUri != null) {
                IOTApplication.showToast(2,context, R.string.record_saved_success)
                return
            }

            // 获取新视频的插入 Uri
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                put(MediaStore.Video.Media.RELATIVE_PATH, "DCIM/SSC")
            }

            val videoUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            videoUri?.let { uri ->
                // 获取视频文件路径
                val videoFile = File(recordPair.first, recordPair.second)

                // 将视频文件内容写入新的 Uri
                try {
                    // If openOutputStream returns null, the run branch shows the stream failure
                    // toast and returns before the success toast.
                    resolver.openOutputStream(uri)?.use { outputStream ->
                        FileInputStream(videoFile).use { inputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    } ?: run {
                        IOTApplication.showToast(2,context, R.string.record_open_stream_fail)
                        return
                    }
                    IOTApplication.showToast(2,context, R.string.record_saved_success)
                } catch (e: Exception) {
                    // The exception message is appended to the localized error prefix.
                    IOTApplication.showToast(2,context, context.getString(R.string.record_saved_error) + e.message)
                }
            } ?: run {
                // The insert returned null, so no row exists to write into.
                IOTApplication.showToast(2,context, R.string.record_save_failed)
            }
        }
    }

    /**
     * Returns the content URI of the first video row whose DISPLAY_NAME equals videoName, built as
     * the collection URI plus the row id. It returns null when no row matches or the query returns
     * null. use closes the cursor on both the early return and the fall-through.
     */
    private fun checkIfVideoExists(context: Context, videoName: String): Uri? {
        val contentResolver = context.contentResolver
        val projection = arrayOf(MediaStore.Video.Media._ID)
        val selection = "${MediaStore.Video.Media.DISPLAY_NAME} = ?"
        val selectionArgs = arrayOf(videoName)

        contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                return MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(id.toString()).build()
            }
        }
        return null
    }

    private fun createVideoFile(recordPair: Pair<String, String>): ContentValues {
        val videoFileName = recordPair.second
        val values = ContentValues().apply {
            // These values serve the API 34+ insert: the pair's file name as display name, the MP4
            // MIME type and the DCIM relative path.
            put(MediaStore.MediaColumns.DISPLAY_NAME, videoFileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }
        return values
    }
    /**
     * Formats epoch milliseconds in the device's current zone; the pattern yyyyMMddHHmmssSSS used
     * above yields 17 digits. An invalid pattern makes ofPattern throw IllegalArgumentException.
     */
    fun format(millis: Long, pattern: String): String {
        return DateTimeFormatter.ofPattern(pattern)
            .withZone(ZoneId.systemDefault())
            .format(Instant.ofEpochMilli(millis))
    }
    /**
     * Splits a second count into hours, minutes and seconds and drops the hour field when it is
     * zero. For example, 125 gives "02:05" and 3725 gives "01:02:05". Values past one day are not
     * wrapped, so 90000 gives "25:00:00".
     */
    fun secOfDayToTime(secOfDay: Int): String {
        val hour = secOfDay / 3600
        val minute = (secOfDay % 3600) / 60
        val second = secOfDay % 60
        return if (hour== 0) {
            String.format("%02d:%02d", minute, second)
        } else {
            String.format("%02d:%02d:%02d", hour, minute, second)
        }
    }
    /**
     * 将日期字符串转换为时间戳（毫秒）
     * @param date 日期字符串，格式为"yyyy-MM-dd"
     */
    fun dateToTimestamp(date: String): Long {
        // Parses strictly as yyyy-MM-dd and returns local midnight in the device zone. A malformed
        // string throws DateTimeParseException to the caller, unlike the three-argument string
        // overload, which returns 0.
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val localDate = LocalDate.parse(date, formatter)
        return localDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    /**
     * 将日期时间转换为时间戳（毫秒）
     * @param year 年份
     * @param month 月份(1-12)
     * @param day 日(1-31)
     * @param hour 小时(0-23)
     * @param minute 分钟(0-59)
     * @param second 秒(0-59)
     * @see ZoneId
     * @return 时间戳（毫秒）
     */
    fun dateTimeToTimestamp(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        second: Int,
    ): Long {
        // Out-of-range fields such as month 13 make LocalDateTime.of throw DateTimeException. A
        // time that falls in a daylight-saving gap is moved later by the length of the gap.
        val localDateTime = LocalDateTime.of(year, month, day, hour, minute, second)
        return localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }

    /**
     * 将日期转换为时间戳（毫秒）
     * @param year 年份
     * @param month 月份(1-12)
     * @param day 日(1-31)
     * @see ZoneId
     * @return 时间戳（毫秒）
     */
    fun dateToTimestamp(year: Int, month: Int, day: Int): Long {
        // Same result as the string overload, built from integers; invalid fields throw instead of
        // returning 0.
        return LocalDate.of(year, month, day).atStartOfDay(ZoneId.systemDefault()).toInstant()
            .toEpochMilli()
    }

    /**
     * Parses with format, or yyyy-MM-dd when it is null, and returns midnight of that date in the
     * named zone. Any failure, such as an unknown zone ID or a string that does not match the
     * pattern, is printed and gives 0L, so 0 is also the failure value.
     */
    fun dateToTimestamp(dateString: String, format: String?, timezone: String): Long {

        return try {
            // 设置日期格式和时区
            val formatter = DateTimeFormatter.ofPattern(format?:"yyyy-MM-dd")
            val zone = ZoneId.of(timezone)

            // 解析日期字符串（此时默认时间为00:00:00）
            val date = LocalDate.parse(dateString, formatter)
            // 转换为指定时区的时间戳
            date.atStartOfDay(zone).toInstant().toEpochMilli()
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }
    fun formatTimestamp(timestamp: Long): String {
        // A new SimpleDateFormat is built on every call because instances are not thread-safe. It
        // uses the default locale and zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = Date(timestamp)
        return sdf.format(date)
    }
    /**
     * Takes a yyyy-MM-dd date and a "UTC±HH:mm" offset and returns that day's first and last
     * second as epoch seconds under start and end. A fixed offset has no daylight saving, so end
     * is always start plus 86399. On any parse failure the object holds only an error key, so
     * callers must check for it before reading start.
     */
    fun getCurrentDayTimeJson(date: String, timeZone: String): JSONObject {
        return try {
            // Parse input date string (yyyy-MM-dd)
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
            // Only the literal UTC prefix is removed below, so "UTC+08:00" becomes "+08:00". A
            // bare "UTC" leaves an empty string, which ZoneOffset.of rejects, producing the error
            // object.
            val localDate = LocalDate.parse(date, formatter)

            // Convert UTC offset to ZoneOffset (e.g., UTC+08:00 → +08:00)
            val zoneOffset = ZoneOffset.of(timeZone.replace("UTC", ""))

            // Calculate start (00:00:00) and end (23:59:59) timestamps
            val startTimestamp = localDate.atStartOfDay(zoneOffset)
                .toInstant()
                .toEpochMilli()

            val endTimestamp = localDate.atTime(23, 59, 59)
                .atOffset(zoneOffset)
                .toInstant()
                .toEpochMilli()

            // Construct JSON response (convert milliseconds to seconds)
            JSONObject().apply {
                // Both values are whole seconds in milliseconds, so dividing by 1000 loses
                // nothing.
                put("start", startTimestamp / 1000)
                put("end", endTimestamp / 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject().apply {
                put("error", "Invalid input")
            }
        }
    }
    /**
     * DP 转 PX
     * @param context 上下文
     * @param dp 需要转换的 DP 值
     */
    fun dpToPx(context: Context, dp: Int): Int {
        val density = context.resources.displayMetrics.density
        // For example, 10 dp at density 2.75 is 27.5, which roundToInt turns into 28; negative dp
        // give negative pixels.
        return (dp * density).roundToInt()
    }

    /**
     * Shows only hours and minutes and drops the seconds, without wrapping at 24 hours: 3725 gives
     * "01:02" and 90000 gives "25:00".
     */
    fun formatTime(totalSeconds: Int): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        return "%02d:%02d".format(hours, minutes)
    }
    /**
     * Splits seconds into days, hours, minutes and seconds and appends each enabled part with its
     * localized unit. Hours are taken modulo a day and minutes modulo an hour, so a disabled
     * larger unit is not folded into the smaller ones. For example, 90061 with only hourText and
     * minuteText gives 1 hour and 1 minute, not 25 hours.
     */
    fun formatSeconds(context: Context,seconds: Long,dayText:Boolean,hourText:Boolean,minuteText:Boolean,secondText:Boolean): String {
        val days = seconds / 86400
        val hours = seconds % 86400 / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return  buildString {
            // The plural string is used only above 1; exactly 1 uses the singular string, and zero
            // days append nothing.
            if (dayText) when {
                days > 1 -> append("$days${context.getString(R.string.days)}")
                days > 0 -> append("$days${context.getString(R.string.day)}")
                else -> {}
            }
            if (hourText)
              when {
                hours > 1 -> append("$hours${context.getString(R.string.hours)}")
                // Zero hours still print, as "00" with the singular hour string, unlike days.
                hours <= 0 -> append("00${context.getString(R.string.hour)}")
                else -> append("$hours${context.getString(R.string.hour)}")
            }
            if (minuteText) append(
                if (minutes > 0) "$minutes${context.getString(R.string.minute)}"
                else "00${context.getString(R.string.minute)}"
            )
            // When nothing was appended earlier, zero seconds print as "0" rather than "00". For
            // example, 0 with only secondText gives "0" followed by the seconds string.
            if (secondText) append(
                if (secs > 0 || isEmpty()) "$secs${context.getString(R.string.seconds)}"
                else "00${context.getString(R.string.seconds)}"
            )
        }
    }

    /**
     * Copies DeviceList fields into Device by position, so the argument order must match the
     * Device constructor's parameter order. The literal 0, null and "" arguments fill Device
     * fields that DeviceList does not supply here.
     */
    fun convertToDevice(deviceList: DeviceList): Device {
        return Device(
            deviceList.sn,
            deviceList.baseModel,
            deviceList.model,
            deviceList.name,
            deviceList.mac,
            deviceList.sysVer,
            deviceList.mcuVer,
            deviceList.online,
            deviceList.permission,
            deviceList.pid,
            deviceList.subState,
            0,
            deviceList.battery,
            deviceList.charge,
            deviceList.supportCs,
            deviceList.supportPtz,
            null,
            0,
            "",
            0,
            null,
            null,
            deviceList.storage,
            deviceList.updateUI

        )
    }
    /**
     * For example, 14 at density 3.0 gives 42 px. Because the unit is PX, the user's font scale is
     * not applied on top.
     */
    fun setTextSizeBasedOnPixelDensity(textView: TextView,density:Float,tragetPX:Int) {
        // 设置字体大小为密度值的 tragetPX 倍（单位：PX）
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tragetPX * density)
    }
    fun setImageSizeBasedOnPixelDensity(imageView: ImageView,density:Float,tragetPX:Int) {
        // The view becomes square at tragetPX times density, truncated by toInt: 25 at 2.75 gives
        // 68. The view must already have layout params, as it does once inflated or added to a
        // parent, and assigning them back requests a new layout.
        val layoutParams = imageView.layoutParams
        layoutParams.width = (tragetPX * density).toInt()
        layoutParams.height = (tragetPX * density).toInt()
        imageView.layoutParams = layoutParams
    }
    fun setBatterySizeBasedOnPixelDensity(imageView: BatteryView,density:Float,tragetWidthPX:Int,tragetHeightPX:Int) {
        // Works like the image helper, with separate width and height targets, each truncated by
        // toInt.
        val layoutParams = imageView.layoutParams
        layoutParams.width = (tragetWidthPX * density).toInt()
        layoutParams.height = (tragetHeightPX * density).toInt()
        imageView.layoutParams = layoutParams
    }

    fun convertTimestampToDateTimeHMS(timestamp: Long): String {
        // Uses the device locale and zone with a 24-hour clock, so 3:04:05 PM local prints as
        // "15:04:05".
        return SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(timestamp))
    }
    /**
     * 比较两个版本号的优先级。
     *
     * @param oldVersion 老的版本号，格式为 "x.y.z"
     * @param newVersion 新的版本号，格式为 "x.y.z"
     * @return 如果新版本号的优先级高于老的版本号，则返回 true;否则返回 false
     */
    fun comparePriority(oldVersion: String? = null, newVersion: String? = null): Boolean {
        // Compares at most three dot-separated parts as integers; missing or non-numeric parts
        // count as 0, and any part after the third is ignored. For example, "1.2.3" against "1.10"
        // is true, since 2 < 10 at the second part. "1.2" against "1.2.0" is false, and null or
        // empty on either side is false.
        if (oldVersion.isNullOrEmpty() || newVersion.isNullOrEmpty()) return false
        val oldParts = oldVersion.split(".").map { it.toIntOrNull() ?: 0 }
        val newParts = newVersion.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0..2) {
            val oldPart = oldParts.getOrNull(i) ?: 0
            val newPart = newParts.getOrNull(i) ?: 0
            if (oldPart != newPart) return oldPart < newPart
        }
        return false // 版本号完全相同时
    }
    fun  copyToClipboard(context: Context,text: String) {

        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip holds plain text with the fixed description label "label" and replaces whatever
        // primary clip was there.
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
    }
    /**
     * With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is kept, the activities
     * above it are finished, and the intent is delivered to its onNewIntent. Calling
     * overridePendingTransition right after startActivity removes the animation before the current
     * activity finishes.
     */
    fun returnMainActivity(activity: Activity){
        // 创建一个新的 Intent,指向 MainActivity
        val intent = Intent(activity, MainActivity::class.java)
        // 添加标志,清除其上的 Activity 并复用已有的 MainActivity 实例
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // 启动 MainActivity
        activity.startActivity(intent)
        // 禁用过渡动画
        activity.overridePendingTransition(0, 0)
        // 结束当前 Activity
        activity.finish()
    }

      fun getTimeZone(tz: String) {
        // Returns at once; storeDevTimeDifference(tz) runs later on the IO scope, and the caller
        // gets no result or completion signal.
        coroutineScope.launch {
            storeDevTimeDifference(tz)
        }
    }

    // 将 HH:mm 格式的时间转换为秒
    internal fun timeToSeconds(timeString: String): Long {
        // Reads the first two colon-separated fields as hours and minutes, so "08:30" gives 30600
        // and "8:30:15" also gives 30600. Hours are not range-checked, so "25:00" gives 90000. A
        // missing colon or a non-number falls into the catch and yields -1.
        return try {
            val parts = timeString.split(":")
            val hours = parts[0].toInt()
            val minutes = parts[1].toInt()
            hours * 3600L + minutes * 60
        } catch (e: Exception) {
            -1L // 返回 -1 表示转换失败
        }
    }
    /**
     * Keeps the wall-clock reading and changes the zone: the instant is read as local time at the
     * given offset, then that same local time is placed in the device zone. For example, 0 with
     * "UTC+08:00" on a device set to UTC gives 28800000. The UTC or UTF prefix is removed, and the
     * rest must be a ZoneOffset ID such as "+08:00" or ZoneOffset.of throws.
     */
    fun convertToSystemTimestamp(timestamp: Long,offsetStr:String): Long{
        val formattedUtc =  offsetStr.replace("UTC", "").replace("UTF","")
        val zoneOffset = ZoneOffset.of(formattedUtc)
        val instant2 = Instant.ofEpochMilli(timestamp)
        val localDateTime = instant2
            .atZone(zoneOffset)
            .toLocalDateTime()
        val systemZoneId = ZoneId.systemDefault()
        val zonedDateTime = localDateTime.atZone(systemZoneId)
        val instant = zonedDateTime.toInstant()
        val convertedTimestamp = instant.toEpochMilli()
        return convertedTimestamp
    }
    /**
     * Undoes convertToSystemTimestamp: the time is read in the device zone, and that local time is
     * re-anchored at the given offset. For example, 28800000 on a UTC device with "UTC+08:00"
     * gives 0, returning the earlier example to its start.
     */
    fun convertToOriginalTimestamp(systemTimestamp: Long,offsetStr: String): Long {
        val formatted = offsetStr.replace("UTC", "").replace("UTF","")
        val systemZone = ZoneId.systemDefault()
        val targetZone = ZoneOffset.of(formatted)
        return Instant.ofEpochMilli(systemTimestamp)
            .atZone(systemZone)
            .toLocalDateTime()
            .atZone(targetZone)
            .toInstant()
            .toEpochMilli()
    }

    fun formatSecondsInTimeZone(timestamp: Long,
        timeZone: String = "UTC+00:00",
        timeType: String = "yyyy-MM-dd HH:mm:ss"
    ): String {
        // Takes epoch seconds, since the value is multiplied by 1000 below. UTC is rewritten to
        // GMT because TimeZone.getTimeZone understands IDs like "GMT+08:00"; an ID it cannot parse
        // silently falls back to GMT rather than throwing.
        val conversionTimeZone = timeZone.replace("UTC", "GMT")
        val sdf = SimpleDateFormat(timeType, Locale.getDefault())
        // 设置时区为指定时区（如东八区）
        sdf.timeZone = TimeZone.getTimeZone(conversionTimeZone)
        return sdf.format(Date(timestamp * 1000))
    }

    /**
     * 获取当前系统的时区，格式为 "UTC±HH:mm"。
     *
     * @return 返回当前时区的字符串表示。例如："UTC+08:00" 或 "UTC-05:00"。
     */
    fun getCurrentTimeZone(): String {
        val timeZone = TimeZone.getDefault()
        // Adds the daylight-saving amount while daylight time is in effect, so the result is the
        // offset in force now. For example, +05:30 is 19800000 ms, which splits into 5 hours and
        // 30 minutes and gives "UTC+05:30".
        val offset =
            timeZone.rawOffset + if (timeZone.inDaylightTime(Calendar.getInstance().time)) timeZone.dstSavings else 0
        // Integer division truncates toward zero, so for -03:30 the hour part is -3, the minute
        // part is abs(-30) = 30, and the sign taken from the hour part gives "UTC-03:30".
        val offsetHours = offset / (60 * 60 * 1000)
        val offsetMinutes = abs((offset % (60 * 60 * 1000)) / (60 * 1000))
        val sign = if (offsetHours >= 0) "+" else "-"
        return String.format("UTC%s%02d:%02d", sign, abs(offsetHours), offsetMinutes)
    }

    fun goToUpdatePage(context: Context) {
        // The market intent is tried only when GlobalFlags.manufacturer is in
        // GlobalFlags.connectManufacturer. Otherwise, or when no activity handles the market URI,
        // the web page for this package is opened instead.
        if (!GlobalFlags.connectManufacturer.contains(GlobalFlags.manufacturer)) {
            openAppInBrowser(context)
            return
        }
        try {
            // 尝试打开应用商店
            val uri = "market://details?id=com.ixviZa.myapplication".toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets this start from any Context, not only from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)

        } catch (e: ActivityNotFoundException) {
            openAppInBrowser(context)
        }
    }

    /**
     * 统一的浏览器打开逻辑
     * @param context 上下文对象
     */
    private fun openAppInBrowser(context: Context) {
        // The page address carries context.packageName, so it follows whatever package the app is
        // running as.
        val browserUrl =
            "https://a.app.qq.com/o/simple.jsp?pkgname=${context.packageName}"
        try {
            // 尝试使用浏览器打开应用详情页
            val browserIntent =
                Intent(Intent.ACTION_VIEW, browserUrl.toUri())
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(browserIntent)
        } catch (e: Exception) {
            // A failure to start the browser is printed and replaced by a short toast with a fixed
            // message.
            e.printStackTrace()
            // 如果浏览器也打开失败，显示Toast提示
            Toast.makeText(context, "无法打开浏览器，请手动访问应用宝", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Chooses, from the stored status of the permission that requestCode selects, between a
     * rationale popup, the system request or only a warning. Codes 1001, 1007 and 1008 select
     * notification, microphone and media-image permissions; any other code keeps the location
     * defaults. Statuses as written in this file are 1 for a first refusal, 2 for a repeated
     * refusal or a declined "no more reminders" popup, and 3 for an earlier grant; anything else
     * means not yet asked.
     */
    suspend fun noticeFirstShowRequestPermissions(
        context: Context,
        activity: Activity,
        requestCode: Int,
    ){
        var permission = Manifest.permission.ACCESS_FINE_LOCATION
        var sharedPreferencePermission = "ACCESS_FINE_LOCATION"
        var permissionRationale = context.getString(R.string.warnTitle2)
        var permissionRefuse = R.string.bluetooth_permission_denied
        // This returns for the notification request when notification permission is already
        // granted.
        if (requestCode == 1001 && ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        when (requestCode) {
            // 通知权限
            1001 -> {
                permission = Manifest.permission.POST_NOTIFICATIONS
                sharedPreferencePermission = "POST_NOTIFICATIONS"
                permissionRationale = context.getString(R.string.warnTitle3)
                permissionRefuse= R.string.notification_permission_refuse
                val notificationManager = NotificationManagerCompat.from(context)
                // Reads the app-level notification switch. For one manufacturer value, the return
                // below skips the prompt whenever that switch is on.
                val isNotifica = notificationManager.areNotificationsEnabled()
                // 华为设备通知已开启时不再提示
                if (GlobalFlags.manufacturer == "HUAWEI" && isNotifica) {
                    return
                }
            }
            // 录音权限
            1007 -> {
                permission = Manifest.permission.RECORD_AUDIO
                sharedPreferencePermission = "RECORD_AUDIO"
                permissionRationale = context.getString(R.string.talkbackWarn)
                permissionRefuse= R.string.record_audio_permission_denied
            }
            // 文件权限
            1008->{
                permission = Manifest.permission.READ_MEDIA_IMAGES
                // The media permission is stored under REQUEST_File, the same key
                // solvePermissionCallBack writes for 1008, so both sides see one status.
                sharedPreferencePermission = "REQUEST_File"
                permissionRationale = context.getString(R.string.save_record_permission)
            }
        }

        val permissionStatus =
            SharedPreferencesHelper.getPermissionDenied(sharedPreferencePermission)
        // 检查 SDK 版本是否低于 33
        // Only the notification and media permissions are new in API 33; the microphone and
        // location ones are asked for on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (requestCode == 1001 || requestCode == 1008)) {
            // The notification and media-image permissions exist only from API 33, so no request
            // is made below it. Status 2 is stored for the key, and only the below-API-33 warning
            // is shown, on the main thread because it touches the UI.
            SharedPreferencesHelper.setPermissionDenied(
                sharedPreferencePermission,
                2
            )
            withContext(Dispatchers.Main) {
                context.toastRefuseWarnBelowApi33(permissionRefuse)
            }
            return
        }
        when (permissionStatus) {
            1 -> {
                // Status 1: the popup's dismiss button reads "no more reminders". Confirming asks
                // again, and declining stores 2, so later calls only warn.
                val confirm = IOTApplication.permissiomPopup(
                    context,
                    context.getString(R.string.open_permission),
                    permissionRationale,
                    context.getString(R.string.no_more_reminders), null, "center"
                )
                if (confirm) {
                    // Under that manufacturer value, notification requests open the notification
                    // settings page instead of the system dialog.
                    if (GlobalFlags.manufacturer == "HUAWEI" && requestCode == 1001) {
                        // 华为设备引导用户去设置页
                        openHuaweiNotificationSettings(
                            context,
                            sharedPreferencePermission
                        )
                    } else {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(permission),
                            requestCode
                        )
                    }
                } else {
                    SharedPreferencesHelper.setPermissionDenied(
                        sharedPreferencePermission,
                        2
                    )
                }
            }

            2 -> {
               // Status 2: no popup and no request, only a main-thread warning that the permission
               // was refused before.
               withContext(Dispatchers.Main) {
                   context.toastRefuseWarnIfRefusedBefore(permissionRefuse)
               }
            }

            3 -> {
                // Status 3 was stored on an earlier grant; here it only triggers the matching
                // warning and starts no request.
                withContext(Dispatchers.Main) {
                    context.toastRefuseWarnIfGrantedBefore(permissionRefuse)
                }
            }

            else -> {
                // First contact: the popup offers a plain refuse button. Confirming starts the
                // request, and declining stores 1, so the next call shows the "no more reminders"
                // popup.
                val confirm = IOTApplication.permissiomPopup(
                    context,
                    context.getString(R.string.open_permission),
                    permissionRationale,
                    context.getString(R.string.refuse), null, "center"
                )
                if (confirm) {
                    // Unlike the status-1 branch, this manufacturer check is not limited to 1001,
                    // so under that value every permission kind goes to the notification settings
                    // page.
                    if (GlobalFlags.manufacturer == "HUAWEI") {
                        // 华为设备引导用户去设置页
                        openHuaweiNotificationSettings(
                            context,
                            sharedPreferencePermission
                        )
                    } else {
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(permission),
                            requestCode
                        )
                    }
                } else {
                    SharedPreferencesHelper.setPermissionDenied(
                        sharedPreferencePermission,
                        1
                    )
                }
            }
        }
    }

    /**
     * 打开华为设备的通知权限设置页面
     */
    private fun openHuaweiNotificationSettings(context: Context, sharedPreferencePermission: String) {
        val permissionStatus = SharedPreferencesHelper.getPermissionDenied(sharedPreferencePermission)
        // Stores 1 only when the key holds nothing in 1..3, so a settings visit counts as a first
        // refusal unless a status is already recorded; a stored 2 or 3 stays as it is.
        if (permissionStatus !in 1..3) {
            SharedPreferencesHelper.setPermissionDenied(sharedPreferencePermission, 1)
        }
        try {
            // 尝试打开应用通知设置页
            val intent = Intent().apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Opens this app's own notification page by package name. If starting it throws,
                // the catch opens the general app details page instead.
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // 失败时跳转到应用详情页
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package: URI tells the details screen which app to show.
                data = Uri.fromParts("package", context.packageName, null)
            }
            context.startActivity(intent)
        }
    }
    /**
     * Handles the result of a request started by the functions above. It hides the status bar
     * again when an activity is given, maps requestCode to the same storage key, and advances the
     * stored status. Only grantResults[0] is read, so for the combined 1008 request the first
     * permission in its array decides. It returns true only when that permission was granted.
     */
    suspend fun solvePermissionCallBack(
        context: Context,
        requestCode: Int,
        grantResults: IntArray,
        activity: Activity?=null
    ):Boolean{
        // 权限处理完成后重新隐藏状态栏
        activity?.let { act ->
            val windowInsetsController = WindowInsetsControllerCompat(act.window, act.window.decorView)
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
            // Swipe-to-show lets the user pull the bars in briefly while the window stays in the
            // hidden-bars state.
            windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        var sharedPreferencePermission = "ACCESS_FINE_LOCATION"
        var permissionRefuse = R.string.bluetooth_permission_denied
        when(requestCode){
            1001->{
                sharedPreferencePermission = "POST_NOTIFICATIONS"
                permissionRefuse= R.string.notification_permission_refuse
            }
            1002->{
                // 1002 has its own key, but neither request function in this object asks for it.
                sharedPreferencePermission = "REQUEST_PERMISSION_CODE"
            }
            1007->{
                sharedPreferencePermission = "RECORD_AUDIO"
                permissionRefuse= R.string.record_audio_permission_denied
            }
            1008 ->{
                permissionRefuse= R.string.write_read_permission_re
                sharedPreferencePermission =  "REQUEST_File"
            }
        }
        // An empty grantResults, which the platform passes when the request was interrupted,
        // counts as a denial.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Stores status 3, which the request functions later treat as granted before.
            SharedPreferencesHelper.setPermissionDenied(
                sharedPreferencePermission, 3
            )
            return true
        } else {
            val permissionDenied =
                SharedPreferencesHelper.getPermissionDenied(sharedPreferencePermission)
            // Each denial moves the status one step: unset goes to 1, or straight to 2 under the
            // special-cased manufacturer value; 1 goes to 2; at 2 a dialog offers to open the
            // permission and the value stays 2. A stored 3 also lands in the else branch, so a
            // permission denied after an earlier grant starts again from 1 or 2.
            when (permissionDenied) {
                1 -> {
                    // 首次拒绝
                    SharedPreferencesHelper.setPermissionDenied(
                        sharedPreferencePermission,
                        2
                    )
                }

                2 -> {
                    // 二次拒绝
                    withContext(Dispatchers.Main) {
                        context.askOpenPermissionOnRepeatedDenial(permissionRefuse)
                    }
                }

                else -> {
                    // 默认策略为首次拒绝
                    if (GlobalFlags.manufacturer == "HUAWEI") {
                        SharedPreferencesHelper.setPermissionDenied(
                            sharedPreferencePermission,
                            2
                        )
                    } else {
                        SharedPreferencesHelper.setPermissionDenied(
                            sharedPreferencePermission,
                            1
                        )
                    }

                }
            }
        }
        return false
    }
    /**
     * Works like noticeFirstShowRequestPermissions, but with no early return for granted
     * notifications and no API 33 branch. For 1001 it reads the key "POST_NOTIFICATIONS", the same
     * one solvePermissionCallBack writes.
     */
    suspend fun comFirstShowRequestPermissions(
        context: Context,
        activity: Activity,
        requestCode: Int
    ){
        var sharedPreferencePermission = "ACCESS_FINE_LOCATION"
        var permission = Manifest.permission.ACCESS_FINE_LOCATION
        var permissionRationale = context.getString(R.string.warnTitle2)
        var permissionRefuse = R.string.bluetooth_permission_denied
        when(requestCode){
            1001->{
                permission = Manifest.permission.POST_NOTIFICATIONS
                sharedPreferencePermission = "POST_NOTIFICATIONS"
                permissionRationale = context.getString(R.string.warnTitle3)
                permissionRefuse= R.string.notification_permission_refuse
            }
            1007->{
                sharedPreferencePermission = "RECORD_AUDIO"
                permission = Manifest.permission.RECORD_AUDIO
                permissionRationale = context.getString(R.string.talkbackWarn)
                permissionRefuse= R.string.record_audio_permission_denied
            }
            1008 ->{
                permission = Manifest.permission.READ_MEDIA_IMAGES
                permissionRationale = context.getString(R.string.save_record_permission)
                permissionRefuse= R.string.write_read_permission_re
                sharedPreferencePermission =  "REQUEST_File"
            }
        }

        val permissionStatus =
            SharedPreferencesHelper.getPermissionDenied(sharedPreferencePermission)
        when (permissionStatus) {
            1 -> {
                val confirm = IOTApplication.permissiomPopup(
                    context,
                    context.getString(R.string.open_permission),
                    permissionRationale,
                    context.getString(R.string.no_more_reminders), null, "center"
                )
                if (confirm) {
                    // For 1008 the five media and storage permissions go out in one request, and
                    // solvePermissionCallBack judges the result by the first of them,
                    // READ_MEDIA_IMAGES.
                    if (requestCode==1008){
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            requestCode
                        )
                    }else{
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(permission),
                            requestCode
                        )
                    }

                } else {
                    // Declining the "no more reminders" popup stores 2, so later calls show only
                    // the refused-before dialog.
                    SharedPreferencesHelper.setPermissionDenied(
                        sharedPreferencePermission,
                        2
                    )
                }
            }

            2 -> {
                withContext(Dispatchers.Main) {
                    // Statuses 2 and 3 open dialogs that ask to open the permission, where
                    // noticeFirstShowRequestPermissions shows only toasts.
                    context.askOpenPermissionIfRefusedBefore(permissionRefuse)
                }
            }
            3-> {
                withContext(Dispatchers.Main) {
                    context.askOpenPermissionIfGrantedBefore(permissionRefuse)
                }
            }

            else -> {
                val confirm = IOTApplication.permissiomPopup(
                    context,
                    context.getString(R.string.open_permission),
                    permissionRationale,
                    context.getString(R.string.refuse), null, "center"
                )
                if (confirm) {
                    if (requestCode==1008){
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            requestCode
                        )
                    }else{
                        ActivityCompat.requestPermissions(
                            activity,
                            arrayOf(permission),
                            requestCode
                        )
                    }

                } else {
                    // Declining the first popup stores 2 at once under the special-cased
                    // manufacturer value, which skips the status-1 popup on later calls; otherwise
                    // it stores 1.
                    if (GlobalFlags.manufacturer == "HUAWEI") {
                        SharedPreferencesHelper.setPermissionDenied(
                            sharedPreferencePermission,
                            2
                        )
                    } else {
                        // 默认策略为首次拒绝
                        SharedPreferencesHelper.setPermissionDenied(
                            sharedPreferencePermission,
                            1
                        )
                    }
                }
            }
        }
    }
    /**
     * On API 33 and above the window draws behind the system bars. Each time insets arrive, the
     * listener pads rootView by the system-bar insets and sets the status bar color. Returning
     * CONSUMED stops child views from receiving any insets, so they never pad a second time.
     */
    fun controllWindow(activity:Activity,context:Context,rootView:View){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(statusBarInsets.left, statusBarInsets.top, statusBarInsets.right, statusBarInsets.bottom)
            activity.window.statusBarColor = ContextCompat.getColor(context, R.color.dark_white) // 设置状态栏背景颜色
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Same edge-to-edge setup, but the listener passes the insets on to children and sets zero
     * padding while the legacy SYSTEM_UI_FLAG_FULLSCREEN bit is set on the decor view, so a
     * fullscreen screen gets no gap. The status bar color is set once here, not on every insets
     * change.
     */
    fun controllWindow02(activity:Activity,context:Context,rootView:View){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->

            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // 检查 SYSTEM_UI_FLAG_FULLSCREEN
            if ((activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) {
                // 状态栏被隐藏（全屏）
                view.setPadding(0, 0, 0, 0)
            } else {
                // 正常模式
                view.setPadding(statusBarInsets.left, statusBarInsets.top, statusBarInsets.right, statusBarInsets.bottom)

            }
            insets
        }
        activity.window.statusBarColor = ContextCompat.getColor(context, R.color.dark_white)
    }

    //变更开关颜色
    fun changeSwitch(context: Context, switch: SwitchCompat, isChecked: Boolean) {
        // Only the track tint changes. The caller passes the state to show, which is not read back
        // from switch.isChecked.
        if (isChecked) {
            switch.trackTintList = ContextCompat.getColorStateList(context, R.color.switch_open)
        } else {
            switch.trackTintList = ContextCompat.getColorStateList(context, R.color.dev_color)
        }
    }

    // 打开应用通知设置页
    fun openNotificationSettings(context: Context) {
        // NEW_TASK allows starting from any Context, and EXTRA_APP_PACKAGE scopes the page to this
        // app.
        val intent = Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        }
        context.startActivity(intent)
    }

    // 打开应用详情页（其他权限）
    fun openOtherSettings(context: Context) {
        // Opens this app's system details page. Unlike openNotificationSettings, no NEW_TASK flag
        // is added, so the given context starts it as it is.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivity(intent)
    }

    fun getCurrentMobileBrand(context: Context? = null) {
        // 获取手机厂商
        val manufacturer = Build.MANUFACTURER
        val brand = Build.BRAND
        // 获取手机型号
        val model = Build.MODEL
        // 获取 Android 版本
        val androidVersion = Build.VERSION.RELEASE
        // Upper-cases Build.MANUFACTURER and stores one label from a fixed set in
        // GlobalFlags.manufacturer. Three listed manufacturers share one label, and any
        // manufacturer not listed becomes OTHER. The permission and update helpers compare against
        // these labels.
        GlobalFlags.manufacturer= when (manufacturer.uppercase()) {
            "VIVO"-> "VIVO"
            "HUAWEI" -> "HUAWEI"
            "XIAOMI" -> "XIAOMI"
            "OPPO","ONEPLUS","REALME"->"OPPO"
            else -> "OTHER"
        }
    }
}
