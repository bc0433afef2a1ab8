/*
 * Tests the detection page, reached from the aov row of the motion detection page, on a freshly
 * bound camera. Each test flips one switch and then reads the stored value back with detectionGET,
 * so the page's toast and switch are checked against what the camera holds. With the camera
 * online, person detection goes from off to on and mode reads 1. With it offline, turning motion
 * detection on fails, the switch is put back, and md stays 0.
 */
package com.ixviZa.myapplication.main.device.settings.settingDetection

import com.ixviZa.myapplication.main.device.settings.settingPages.motionDetectionSetting.MotionDetectionSettingActivity
import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.startedFrom
import com.ixviZa.myapplication.tapHubRow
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The detection (AOV) page: detection types and motion detection are sent to the camera. */
@RunWith(RobolectricTestRunner::class)
class DetectionActivityTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun ownerWithABoundCamera() {
        haveInternet()
        backend.signIn()
        backend.bindCamera(SN)
        await { CacheTools.getConfigs(app) }
    }

    @After
    fun stopWakeUp() {
        GlobalFlags.settingSign = false
        // All three flags are process-wide and are reset so that nothing carries over.
        GlobalFlags.flag1 = false
        GlobalFlags.flag2 = false
    }

    /** Opens the page with the motion page's aov row (hub → motion detection). */
    private fun openDetectionPage(): DetectionActivity {
        // The motion page is built from the intent that the hub's sport_fun row starts.
        val motion = Robolectric.buildActivity(MotionDetectionSettingActivity::class.java, tapHubRow(SN, R.id.sport_fun)).setup().get()
        motion.binding.aovModel.performClick()
        return startedFrom(motion)
    }

    @Test
    fun personDetectionReadsBackFromTheCamera() {
        val activity = openDetectionPage()
        // Off on a new camera, so the click turns it on.
        assertFalse(activity.binding.modelPeopleSwitch.isChecked)
        activity.binding.modelPeopleSwitch.performClick()

        assertTrue(waitUntil { latestToastText() == activity.getString(R.string.modificationSuccess) })
        assertTrue(activity.binding.modelPeopleSwitch.isChecked)
        // Read from the camera: person detection on is stored as mode 1.
        assertEquals(1, await { CameraTools.detectionGET(app, SN) }.mode)
    }

    @Test
    fun motionDetectionTheDeviceCannotTakeRevertsTheSwitch() {
        val activity = openDetectionPage()
        // Offline before the click, so the update cannot reach the camera.
        backend.server.setOnline(SN, false)
        activity.binding.mdSwitch.performClick()

        assertTrue(waitUntil { latestToastText() == activity.getString(R.string.modificationFail) })
        // After the failed update, the page puts the switch back.
        assertFalse(activity.binding.mdSwitch.isChecked)
        // Back online only so that the read-back reaches the camera; md 0 shows that nothing was
        // stored.
        backend.server.setOnline(SN, true)
        assertEquals(0, await { CameraTools.detectionGET(app, SN) }.md)
    }

    companion object {
        const val SN = "SNDETECT1"
    }
}
