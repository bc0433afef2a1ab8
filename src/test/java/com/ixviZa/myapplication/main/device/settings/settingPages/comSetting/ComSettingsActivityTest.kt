/*
 * Robolectric tests of the older settings hub, which is reached when the home screen's firmware
 * prompt is confirmed. firmwarePromptTransition prepares a signed-in owner and a bound camera with
 * two firmware versions, then returns the TransitionActivity that the prompt starts. One test
 * checks that the transition starts ComSettingsActivity and finishes itself. The other opens the
 * hub and checks that the mosaic switch reaches the camera. @After clears four static GlobalFlags
 * values so they do not leak into the next test.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.comSetting

import com.ixviZa.myapplication.confirmFirmwarePrompt
import com.ixviZa.myapplication.startedFrom
import com.ixviZa.myapplication.waitUntil
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.haveInternet
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.device.settings.settingPages.TransitionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The older settings hub, reached from the home screen's firmware prompt through TransitionActivity. */
@RunWith(RobolectricTestRunner::class)
class ComSettingsActivityTest {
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
     * All four flags are reset, including the nullable enterLiveBaseModel, so nothing set during
     * one flow carries into the next.
     */
    @After
    fun stopWakeUp() {
        GlobalFlags.settingSign = false
        GlobalFlags.flag1 = false
        GlobalFlags.flag2 = false
        GlobalFlags.enterLiveBaseModel = null
    }

    // The home screen offers a camera's firmware once per run, so each test has its own camera.
    private fun firmwarePromptTransition(sn: String): TransitionActivity {
        haveInternet()
        backend.signIn()
        backend.bindCamera(sn)
        // A second firmware version lets the home screen raise its prompt for this serial.
        backend.server.setFirmware(sn, "2.0.0", "1.0.0")
        await { CacheTools.getConfigs(app) }
        return confirmFirmwarePrompt(sn)
    }

    @Test
    fun firmwarePromptOpensTheOldHub() {
        val transition = firmwarePromptTransition(SN)
        // nextStartedActivity removes the intent it returns, so a second call would give the next
        // intent or null.
        val started = shadowOf(transition).nextStartedActivity
        assertEquals(ComSettingsActivity::class.java.name, started.component!!.className)
        // The transition only forwards to the hub and finishes itself.
        assertTrue(transition.isFinishing)

        // The upgrade itself runs as in NewComSettingActivityTest; here the old hub opens for the device.
        val hub = Robolectric.buildActivity(ComSettingsActivity::class.java, started).setup().get()
        // The hub built from the forwarded intent does not finish itself on creation.
        assertFalse(hub.isFinishing)
    }

    @Test
    fun mosaicSwitchTurnsTheCamerasMosaicOn() {
        // MOSAIC_SN is a second serial so the home prompt appears again; startedFrom gives the hub
        // the transition started.
        val hub = startedFrom<ComSettingsActivity>(firmwarePromptTransition(MOSAIC_SN))
        // switch13 is clicked only once mosaicSetting has a listener, which shows the page's
        // controls are bound.
        assertTrue(waitUntil { hub.binding.mosaicSetting.hasOnClickListeners() })
        hub.binding.switch13.performClick()
        // The await inside waitUntil re-reads the device info on every check until mosaic.enable
        // is 1; mosaic!! throws if the info has no mosaic block.
        assertTrue(waitUntil { await { CameraTools.devInfo(app, MOSAIC_SN) }.mosaic!!.enable == 1 })
    }

    companion object {
        /**
         * Each serial is used by exactly one test.
         */
        const val SN = "SNOLDHUB1"
        const val MOSAIC_SN = "SNOLDHUB2"
    }
}
