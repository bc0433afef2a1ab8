/*
 * Lists the photos and videos that MediaStore indexes under the DCIM/SSC folder in a one-column
 * list, and lets the user delete any of them. Loading starts only once the media read permissions
 * are held, either at creation or after the permission dialog. reloadData queries MediaStore off
 * the main thread and hands the result to the adapter on the main thread. A delete first asks for
 * confirmation, then deletes directly or, when the platform refuses, asks the user for consent.
 * Every path that changes the data ends in reloadData.
 */
package com.ixviZa.myapplication.main.profile.videoAndPictureManage

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.common.myview.ZoomTextureView
import com.ixviZa.myapplication.databinding.ActivityVideoAndPictureManageBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoAndPictureManageActivity : AppCompatActivity(),ZoomTextureView.Listener {
    lateinit var binding: ActivityVideoAndPictureManageBinding
    private lateinit var myToolbar:MyToolBar
    private lateinit var recyclerView:RecyclerView
    /**
     * Its onDeleteClick is set in onCreate before any list is submitted, so every row that is
     * shown can start a delete.
     */
    val adapter = MediaAdapter()



    companion object {
        // Marks the permission request so that onRequestPermissionsResult handles only its own
        // answer.
        private const val REQ_MEDIA_PERMISSION = 1001
    }

    /**
     * Gets the answer to the system delete-consent dialog. The list reloads whatever the result
     * code, so an approved delete and a cancelled one both leave the list matching MediaStore.
     */
    private val deleteReqLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) {
        reloadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoAndPictureManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()


        recyclerView = binding.recyclerView
        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.loc_package))
        myToolbar.setOnBackClick {
            finish()
        }
        // A span count of 1 makes the grid a single column.
        recyclerView.layoutManager = GridLayoutManager(this, 1)
        recyclerView.adapter = adapter

        adapter.onDeleteClick = { item ->
            confirmDelete(item)
        }

        // Without the permissions nothing loads here. The list stays empty until
        // onRequestPermissionsResult calls loadData.
        if (ensureMediaPermission())
            loadData()
    }

    /**
     * Shows the current index first. When the folder exists, it shows it a second time once the
     * scan finishes, so each load can query MediaStore twice.
     */
    private fun loadData() {
        reloadData()

        // 可選：強制掃描 DCIM/SSC（幫有時索引不同步的裝置進一步清快取）
        val externalPublic = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val sscFolder = File(externalPublic, "SSC")
        if (sscFolder.exists()) {
            MediaScannerConnection.scanFile(
                this,
                arrayOf(sscFolder.absolutePath),
                null
            ) { _, _ ->
                runOnUiThread { reloadData() }  // 掃完再刷一次畫面
            }
        }
    }

    /**
     * lifecycleScope cancels the query if the activity is destroyed. The UI is touched only after
     * switching back to Dispatchers.Main.
     */
    private fun reloadData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val list = loadSSCMedias(this@VideoAndPictureManageActivity)
            withContext(Dispatchers.Main) {
                // The empty placeholder depends only on the size of the new list. It is set on
                // every reload, so it hides again once media appears.
                if(list.isEmpty())binding.emptyBox.visibility= View.VISIBLE
                else binding.emptyBox.visibility= View.GONE
                adapter.submitList(list)
            }
        }
    }

    /**
     * Returns true only when every needed permission is already granted. Otherwise it requests the
     * missing ones and returns false; the answer arrives later in onRequestPermissionsResult. API
     * 33 and up uses the separate image and video permissions, and older releases use the storage
     * pair.
     */
    private fun ensureMediaPermission(): Boolean {
        val perms: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        val need = perms.filterNot {
            ContextCompat.checkSelfPermission(
                this,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        return if (need.isEmpty()) true else {
            requestPermissions(need.toTypedArray(), REQ_MEDIA_PERMISSION); false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // One granted permission is enough to load. For example, images allowed and videos denied
        // still runs the query.
        if (requestCode == REQ_MEDIA_PERMISSION && grantResults.any { it == PackageManager.PERMISSION_GRANTED })
            loadData()
    }


    override fun onSingleTouch(viewId: Int) {

    }

    /**
     * Runs in lifecycleScope, so it uses the activity's main dispatcher. Delete failures show a
     * toast; they are not rethrown.
     */
    private fun confirmDelete(item: MediaItem) {

        lifecycleScope.launch {
            val confirm = IOTApplication.permissiomPopup(
                this@VideoAndPictureManageActivity,
                getString(R.string.notice),
                getString(R.string.confirm_delete_file),
                getString(R.string.xml_changembl_btnN),
                getString(R.string.xml_changembl_btnY),
                    "center",
                    false
                )

            // A declined dialog leaves the media and the list unchanged.
            if (!confirm)return@launch
             else {
                try {
                    // This works when the app may delete the item. A SecurityException instead
                    // routes to the consent flow below.
                    contentResolver.delete(item.uri, null, null)
                    // 成功：刷新列表
                    reloadData()
                } catch (se: SecurityException) {
                    // Android 11+ 分區儲存：需要使用者同意
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            // On API 30 and up, the system builds a consent dialog for this single
                            // URI. The list reloads only when deleteReqLauncher gets the dialog's
                            // result.
                            val req = MediaStore.createDeleteRequest(
                                contentResolver,
                                listOf(item.uri)
                            )
                            deleteReqLauncher.launch(
                                IntentSenderRequest.Builder(req.intentSender).build()
                            )
                        } catch (e: Exception) {
                            IOTApplication.showToast(
                                2,
                                this@VideoAndPictureManageActivity,
                                getString(R.string.delete_fail)
                            )
                        }
                    } else {
                        // Below API 30 there is no consent request to fall back to, so the failure
                        // is only reported.
                        IOTApplication.showToast(
                            2,
                            this@VideoAndPictureManageActivity,
                            getString(R.string.delete_fail)
                        )
                    }
                }
            }

        }

    }

    /**
     * Reads the index synchronously and is called from the IO dispatcher. It returns an empty list
     * when the query returns a null cursor or matches nothing.
     */
    fun loadSSCMedias(context: Context): List<MediaItem> {
        val results = mutableListOf<MediaItem>()

        // 用 Files 以同時匯集圖片(1)與影片(3)；Android 10+ 的 relative_path 可做路徑過濾
        val queryUri = MediaStore.Files.getContentUri("external")

        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_TAKEN,          // 影像有；影片可能為 null
            MediaStore.Files.FileColumns.DATE_ADDED,          // 保底排序來源
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Video.Media.DURATION                   // 只影片有
        )

        // 只抓 DCIM/SSC 資料夾底下的圖片與影片
        val selection = buildString {
            // The two placeholders take the image and video media types. API 29 and up filters on
            // RELATIVE_PATH; older releases filter on the absolute DATA path.
            append("(${MediaStore.Files.FileColumns.MEDIA_TYPE}=? OR \n ${MediaStore.Files.FileColumns.MEDIA_TYPE}=?) \n")
            append(" AND ${if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Files.FileColumns.RELATIVE_PATH else MediaStore.Files.FileColumns.DATA} LIKE ?")
        }
        // The pattern has % on both sides, so it matches any path that contains DCIM/SSC/.
        val selectionArgs = arrayOf(
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),  // "1"
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(),  // "3"
            "%DCIM/SSC/%"
        )

        val sortOrder = "${MediaStore.Files.FileColumns.DATE_ADDED} DESC" // 最新在上

        // use closes the cursor even if reading throws. getColumnIndexOrThrow fails at once if a
        // projected column is absent.
        context.contentResolver.query(queryUri, projection, selection, selectionArgs, sortOrder)?.use { cur ->
            val idCol        = cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
            val typeCol      = cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
            val nameCol      = cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME)
            val takenCol     = cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_TAKEN)
            val addedCol     = cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
            val sizeCol      = cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
            val mimeCol      = cur.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)
            val durationCol  = cur.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

            while (cur.moveToNext()) {
                val id = cur.getLong(idCol)
                val type = cur.getInt(typeCol)
                val size = cur.getLong(sizeCol)
                val mime = cur.getString(mimeCol)

                // 依類型建對應的 content Uri
                val uri = when (type) {
                    // The Files row id is reused under the video or image collection, so each item
                    // gets a type-specific URI that the delete calls can target.
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ->
                        ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                    else -> // 影像或其他都視為圖片
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                }

                // 顯示時間：影片常見 DATE_TAKEN 為 null，就退回 DATE_ADDED（秒）換算毫秒
                val dateMs = if (!cur.isNull(takenCol)) {
                    cur.getLong(takenCol)
                } else {
                    // DATE_ADDED is stored in seconds. For example, 1700000000 becomes
                    // 1700000000000 ms, which matches the millisecond DATE_TAKEN.
                    cur.getLong(addedCol) * 1000L
                }

                // A MIME type of "video/mp4" gives "mp4". A null MIME type gives "unknown".
                val extension = mime?.substringAfter("/") ?: "unknown"

                // Duration is read only for videos, so images always carry 0.
                val durMs = if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                    cur.getLong(durationCol)
                } else 0L

                results += MediaItem(
                    uri = uri,
                    name = cur.getString(nameCol),
                    isVideo = type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                    createTime = dateMs,
                    durationTime = durMs,
                    imgType = extension,
                    fileSize =size,
                )
            }
        }

        // The order follows the query's DATE_ADDED DESC sort, not createTime. An image taken long
        // before it was added therefore keeps its added position.
        return results
    }

}
