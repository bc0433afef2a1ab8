/*
 * Registers MediaStoreStandIn as the provider for the media authority with two rows, grants the
 * media read permissions and opens the manage activity. The list should show both items in row
 * order, with the first marked as a video. The test then lays out the RecyclerView so view holders
 * exist, deletes the first item and confirms the dialog. The deletion goes through the provider's
 * delete, which removes a row by the last path segment of the URI.
 */
package com.ixviZa.myapplication.main.profile.videoAndPictureManage

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore.Files.FileColumns
import android.view.View
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The local photos and videos the app saved under DCIM/SSC. */
@RunWith(RobolectricTestRunner::class)
class VideoAndPictureManageActivityTest {

    /** The device's media store, holding one clip and one snapshot of the app. */
    class MediaStoreStandIn : ContentProvider() {
        /**
         * Each row's values are added in the order of the columns the activity projects, because
         * query does not look at column names. Each row's first value equals its map key, so
         * delete can find the row by id.
         */
        val rows = mutableMapOf(
            1L to arrayOf<Any?>(1L, FileColumns.MEDIA_TYPE_VIDEO, "clip.mp4", null, 1_700_000_000L, 2_048L, "video/mp4", 90_500L),
            2L to arrayOf<Any?>(2L, FileColumns.MEDIA_TYPE_IMAGE, "snap.jpg", 1_700_000_100_000L, 1_700_000_100L, 512L, "image/jpeg", null))
        override fun onCreate() = true
        /**
         * Ignores selection, arguments and sort, and returns every remaining row in map insertion
         * order. MatrixCursor.addRow throws if a row's length differs from the projection's column
         * count.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { rows.values.forEach { addRow(it) } }
        /**
         * Deletes by the numeric last path segment and returns 1 if a row was removed, 0 for an
         * unknown id. A URI with no last segment fails the `!!`, and a non-numeric segment fails
         * toLong.
         */
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (rows.remove(uri.lastPathSegment!!.toLong()) != null) 1 else 0
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun savedMediaAreListedAndOneCanBeDeleted() {
        // Keeps the provider instance so its rows can be checked after the delete.
        val store = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        // Grants both media read permissions before the activity queries the store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val activity = Robolectric.buildActivity(VideoAndPictureManageActivity::class.java).setup().get()
        assertTrue(waitUntil { activity.adapter.itemCount == 2 })
        assertEquals(View.GONE, activity.binding.emptyBox.visibility)
        // The order follows the provider's map order, id 1 then id 2.
        assertEquals(listOf("clip.mp4", "snap.jpg"), activity.adapter.currentList.map { it.name })
        assertTrue(activity.adapter.currentList[0].isVideo)

        val list = activity.binding.recyclerView
        // A RecyclerView creates view holders only after it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.media_delete).performClick()
        // Clicks the confirm dialog's positive view, which triggers the delete.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.customDialogPositive).performClick()

        assertTrue(waitUntil { activity.adapter.itemCount == 1 })
        // Only key 2 remains, so the deleted item was the clip with id 1.
        assertEquals(listOf(2L), store.rows.keys.toList())
    }
}
