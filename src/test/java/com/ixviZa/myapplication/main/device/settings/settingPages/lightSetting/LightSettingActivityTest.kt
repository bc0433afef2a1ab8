/*
 * Robolectric tests of the light page; @Before gives each test a signed-in owner with SN bound and
 * configs loaded. openLightPage builds the page from the hub's light row and checks that the
 * indicator starts off. Each test then acts on a control and checks the toast, the switch and the
 * camera's stored values, which light() reads back. On success the indicator status becomes 1 and
 * the night vision mode becomes 1. With the camera offline, the switch reverts and status stays 0.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.lightSetting

import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.tapHubRow
import com.alibaba.fastjson2.TypeReference
import com.ixviZa.myapplication.common.api.models.DeviceCommandResponse
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraLight
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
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

/** The light page: the indicator switch is sent to the camera through DeviceCommand. */
@RunWith(RobolectricTestRunner::class)
class LightSettingActivityTest {
    /**
     * A new Backend for each test, annotated on the getter where JUnit 4 finds rules.
     */
    @get:Rule
    val backend = Backend()

    /**
     * Re-read on each use, so it is the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each starts with the same bound camera.
     */
    @Before
    fun ownerWithABoundCamera() {
        haveInternet()
        backend.signIn()
        backend.bindCamera(SN)
        await { CacheTools.getConfigs(app) }
    }

    /**
     * settingSign is static, so it is reset after each test.
     */
    @After
    fun stopWakeUp() {
        GlobalFlags.settingSign = false
    }

    /** Opens the page with the settings hub's light row. */
    private fun openLightPage(): LightSettingActivity {
        val activity = Robolectric.buildActivity(LightSettingActivity::class.java, tapHubRow(SN, R.id.light_fun)).setup().get()
        // Waits for the pilotLamp row to appear, which shows the page has loaded the camera's
        // light settings.
        assertTrue(waitUntil { activity.binding.pilotLamp.visibility == android.view.View.VISIBLE })
        // An unchecked start lets the status assertions tell 1 (applied) from 0 (not applied).
        assertFalse(activity.binding.pilotLampSwitch.isChecked)
        return activity
    }

    /** The camera's light settings, read back with the light get-command (214). */
    private fun light() = await {
        // The anonymous TypeReference subclass keeps the generic type
        // DeviceCommandResponse<CameraLight> available at runtime, so fastjson2 can deserialize
        // the nested CameraLight.
        ApiTools.deviceCommand(app, SN, CameraLight().apply { cmd = 214 }, object : TypeReference<DeviceCommandResponse<CameraLight>>() {})
    }

    @Test
    fun switchedIndicatorReadsBackFromTheCamera() {
        val activity = openLightPage()
        activity.binding.pilotLampSwitch.performClick()
        assertTrue(waitUntil { latestToastText() == activity.getString(R.string.modificationSuccess) })
        // After the success toast, the switch stays checked.
        assertTrue(activity.binding.pilotLampSwitch.isChecked)
        assertEquals(1, light().status)
    }

    @Test
    fun commandTheDeviceCannotTakeRevertsTheSwitch() {
        val activity = openLightPage()
        // The camera goes offline only after the page has opened, so loading works and only the
        // command fails.
        backend.server.setOnline(SN, false)
        activity.binding.pilotLampSwitch.performClick()
        assertTrue(waitUntil { latestToastText() == activity.getString(R.string.settingWarnFail) })
        // The failed command returns the switch to unchecked.
        assertFalse(activity.binding.pilotLampSwitch.isChecked)
        // The camera comes back online before light() is called, so the read-back can reach it;
        // status 0 shows nothing was applied.
        backend.server.setOnline(SN, true)
        assertEquals(0, light().status)
    }

    @Test
    fun nightVisionModeTappedInItsListIsSetOnTheCamera() {
        val activity = openLightPage()
        // Opens the mode list, and the next click picks white light in it.
        activity.binding.nightVisionMode.performClick()
        activity.binding.whiteLightSelect.performClick()
        assertTrue(waitUntil { latestToastText() == activity.getString(R.string.modificationSuccess) })
        // Picking white light is expected to store mode 1.
        assertEquals(1, light().mode)
    }

    companion object {
        const val SN = "SNLIGHT01"
    }
}
