/*
 * Checks that a rectangle drawn on the privacy mosaic page is stored on the camera as percentages
 * of the live view. The page is reached hub → screen settings → mosaic. Its surface listener is
 * given a 1920 by 1080 surface by hand, and a down, move, up gesture is dispatched to the drawing
 * view. After confirming, the test reads the mosaic back through devInfo rather than from the
 * page.
 */
package com.ixviZa.myapplication.main.device.settings.settingMosaic

import com.ixviZa.myapplication.main.device.settings.settingPages.screenSetting.ScreenSettingActivity
import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.startedFrom
import com.ixviZa.myapplication.tapHubRow
import android.graphics.SurfaceTexture
import android.view.MotionEvent
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.latestToastText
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

/** The privacy mosaic page: the area drawn over the live view is sent to the camera. */
@RunWith(RobolectricTestRunner::class)
class MosaicActivityTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stopWakeUp() {
        // Process-wide flags, reset after the test so they do not carry over.
        GlobalFlags.settingSign = false
        GlobalFlags.flag1 = false
        GlobalFlags.flag2 = false
    }

    /**
     * Sends one single-pointer event at (x, y), with zero times and meta state, then recycles it,
     * since obtained events come from a shared pool.
     */
    private fun touch(view: android.view.View, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(0, 0, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun drawnAreaReadsBackFromTheCamera() {
        haveInternet()
        backend.signIn()
        backend.bindCamera(SN)
        await { CacheTools.getConfigs(app) }
        // Opened from the screen page (hub → screen) with the camera's current (empty) mosaic.
        val screen = Robolectric.buildActivity(ScreenSettingActivity::class.java, tapHubRow(SN, R.id.screen_fun)).setup().get()
        // The mosaic row's listener is attached asynchronously, so the click waits for it.
        assertTrue(waitUntil { screen.binding.mosaicSetting.hasOnClickListeners() })
        screen.binding.mosaicSetting.performClick()
        val activity = startedFrom<MosaicActivity>(screen)
        // The live view's surface arrives with the view's size: 1920 wide, so 1080 high at 16:9.
        activity.binding.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 1920, 1080)

        val drawing = activity.binding.drawingView
        // From (192, 108) to (960, 540) on 1920×1080: x = 192/1920 = 10%, y = 108/1080 = 10%,
        // width = 768/1920 = 40%, height = 432/1080 = 40%, as asserted below.
        touch(drawing, MotionEvent.ACTION_DOWN, 192f, 108f)
        touch(drawing, MotionEvent.ACTION_MOVE, 960f, 540f)
        touch(drawing, MotionEvent.ACTION_UP, 960f, 540f)
        // Confirming sends the drawn area to the camera.
        activity.binding.btnMosaicYes.performClick()

        assertTrue(waitUntil { latestToastText() == activity.getString(R.string.settingWarnSuccess) })
        // mosaic is nullable, and the !! fails the test if the camera returned none.
        val mosaic = await { CameraTools.devInfo(app, SN) }.mosaic!!
        assertEquals(listOf(10, 10, 40, 40), listOf(mosaic.xPer, mosaic.yPer, mosaic.widthPer, mosaic.heightPer))
    }

    companion object {
        const val SN = "SNMOSAIC1"
    }
}
