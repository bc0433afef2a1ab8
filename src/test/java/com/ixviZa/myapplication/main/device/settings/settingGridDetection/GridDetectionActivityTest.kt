/*
 * Checks that the detection area grid shows the camera's stored area and saves an edited one. The
 * area is first set through detectionUPDATE. The grid is reached via hub → motion detection →
 * detection page, and its cells, indexed 0 to 63, are read by background colour, where LTGRAY
 * means unmarked. Clicking cell 63 and saving must keep roi at 1 shl 31 and make roi1 equal 1.
 * Cell 0 therefore maps to bit 31 of roi and cell 63 to bit 0 of roi1.
 */
package com.ixviZa.myapplication.main.device.settings.settingGridDetection

import com.ixviZa.myapplication.main.device.settings.settingPages.motionDetectionSetting.MotionDetectionSettingActivity
import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.startedFrom
import com.ixviZa.myapplication.tapHubRow
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.GridLayout
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.main.device.settings.settingDetection.DetectionActivity
import com.ixviZa.myapplication.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The detection area grid, opened from the detection page and saved to the camera. */
@RunWith(RobolectricTestRunner::class)
class GridDetectionActivityTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stopWakeUp() {
        // Process-wide flags, reset after the test for the next one.
        GlobalFlags.settingSign = false
        GlobalFlags.flag1 = false
        GlobalFlags.flag2 = false
    }

    @Test
    fun editedModelAreaReadsBackFromTheCamera() {
        haveInternet()
        backend.signIn()
        backend.bindCamera(SN)
        await { CacheTools.getConfigs(app) }
        // The camera's area so far: the top-left cell only.
        val topLeft = 1L shl 31
        // errcode 0 shows the camera took the starting area.
        assertEquals(0, await { CameraTools.detectionUPDATE(app, SN, roi = topLeft, roi1 = 0L) }.errcode)

        val motion = Robolectric.buildActivity(MotionDetectionSettingActivity::class.java, tapHubRow(SN, R.id.sport_fun)).setup().get()
        motion.binding.aovModel.performClick()
        val detection = startedFrom<DetectionActivity>(motion)
        detection.binding.modelGridDetectionSetting.performClick()
        // The detection page only records the grid's intent, and the grid page is built from it
        // below.
        val started = shadowOf(detection).nextStartedActivity
        assertEquals(GridDetectionActivity::class.java.name, started.component!!.className)

        val grid = Robolectric.buildActivity(GridDetectionActivity::class.java, started).setup().get()
        val cells = grid.findViewById<GridLayout>(R.id.grid_detection_grid)
        // A cell counts as marked when its background is any colour other than LTGRAY; the cast
        // requires each cell's background to be a ColorDrawable.
        fun marked(index: Int) = (cells.getChildAt(index).background as ColorDrawable).color != Color.LTGRAY
        // Cell 0 being marked shows the page has loaded the camera's area.
        assertTrue(waitUntil { marked(0) })
        // Adds the bottom-right cell (row 7, column 7) and saves.
        cells.getChildAt(63).performClick()
        grid.findViewById<android.view.View>(R.id.rightButton).performClick()

        assertTrue(waitUntil { latestToastText() == grid.getString(R.string.modificationSuccess) })
        // A successful save finishes the page.
        assertTrue(grid.isFinishing)
        val saved = await { CameraTools.detectionGET(app, SN) }
        // roi still holds only cell 0's bit, 1 shl 31 = 2147483648, and roi1 = 1 is the added cell
        // 63.
        assertEquals(topLeft, saved.roi)
        assertEquals(1L, saved.roi1)
    }

    companion object {
        const val SN = "SNGRID001"
    }
}
