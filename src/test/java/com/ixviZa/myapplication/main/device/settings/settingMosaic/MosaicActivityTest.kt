package com.ixviZa.myapplication.main.device.settings.settingMosaic

import android.content.Intent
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
        GlobalFlags.settingSign = false
        GlobalFlags.flag1 = false
        GlobalFlags.flag2 = false
    }

    private fun touch(view: android.view.View, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(0, 0, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun drawnAreaReadsBackFromTheCamera() {
        backend.signIn()
        val pid = backend.bindCamera(SN)
        CacheTools.setDevice(SN, "BM1", "BM1", "cam", "02:00:00:00:00:01", "1.0.0", "1.0.0", 1, 0, pid, 0, 0)
        // Opened as the screen page does, with the camera's current (empty) mosaic.
        val intent = Intent(app, MosaicActivity::class.java).putExtra("screenFlipState", false).putExtra("sn", SN)
            .putExtra("mosaicEnable", 0).putExtra("mosaicHeightPer", 0).putExtra("mosaicWidthPer", 0)
            .putExtra("mosaicYPer", 0).putExtra("mosaicXPer", 0)
        val activity = Robolectric.buildActivity(MosaicActivity::class.java, intent).setup().get()
        // The live view's surface arrives with the view's size: 1920 wide, so 1080 high at 16:9.
        activity.binding.textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), 1920, 1080)

        val drawing = activity.binding.drawingView
        touch(drawing, MotionEvent.ACTION_DOWN, 192f, 108f)
        touch(drawing, MotionEvent.ACTION_MOVE, 960f, 540f)
        touch(drawing, MotionEvent.ACTION_UP, 960f, 540f)
        activity.binding.btnMosaicYes.performClick()

        assertTrue(waitUntil { latestToastText() == activity.getString(R.string.settingWarnSuccess) })
        val mosaic = await { CameraTools.devInfo(app, SN) }.mosaic!!
        assertEquals(listOf(10, 10, 40, 40), listOf(mosaic.xPer, mosaic.yPer, mosaic.widthPer, mosaic.heightPer))
    }

    companion object {
        const val SN = "SNMOSAIC1"
    }
}
