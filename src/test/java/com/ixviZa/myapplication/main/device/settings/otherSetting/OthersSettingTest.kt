/*
 * Checks that the other-settings page shows the camera's time zone and opens the zone list for the
 * same serial. The camera is bound, and its zone is set to UTC+09:00 through CameraTools before
 * any page opens, so the page can only show it by reading it from the camera. The server is given
 * two firmware versions, then confirmFirmwarePrompt leads to the older ComSettingsActivity hub,
 * and the test clicks through from there to OthersSetting.
 */
package com.ixviZa.myapplication.main.device.settings.otherSetting

import com.ixviZa.myapplication.main.device.settings.settingPages.comSetting.ComSettingsActivity
import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.startedFrom
import com.ixviZa.myapplication.confirmFirmwarePrompt
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Other settings: the camera's time zone is shown and leads to the time zone list. */
@RunWith(RobolectricTestRunner::class)
class OthersSettingTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stopWakeUp() {
        // These three flags are process-wide, so each is reset after the test for the next one.
        GlobalFlags.settingSign = false
        GlobalFlags.flag1 = false
        GlobalFlags.flag2 = false
    }

    @Test
    fun cameraTimeZoneIsShownAndOpensTheZoneList() {
        haveInternet()
        backend.signIn()
        backend.bindCamera(SN)
        backend.server.setFirmware(SN, "2.0.0", "1.0.0")
        await { CacheTools.getConfigs(app) }
        // errcode 0 shows the camera took the zone that the page must display later.
        assertEquals(0, await { CameraTools.SetSysConfigs(app, SN, tz = "UTC+09:00") }.errcode)

        // Opened from the older hub, which the home screen's firmware prompt opens.
        val hub = startedFrom<ComSettingsActivity>(confirmFirmwarePrompt(SN))
        // The row's listener is attached asynchronously, and a click made before it exists would
        // do nothing.
        assertTrue(waitUntil { hub.binding.otherSettings.hasOnClickListeners() })
        hub.binding.otherSettings.performClick()
        val activity = startedFrom<OthersSetting>(hub)
        // Waits for the camera's reply to fill the button with the zone set above.
        assertTrue(waitUntil { activity.binding.tzBtn.text.toString() == "UTC+09:00" })
        activity.binding.tzBox.performClick()

        // The zone list must be the next page started, and it must carry this camera's serial.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TZSelectList::class.java.name, started.component!!.className)
        assertEquals(SN, started.getStringExtra("sn"))
    }

    companion object {
        const val SN = "SNOTHERS1"
    }
}
