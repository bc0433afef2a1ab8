/*
 * Robolectric tests of the motion detection page, opened through the hub's sport_fun row. One test
 * turns detection on and reads CameraTools.devInfo to check the camera's motion enable. The other
 * picks a notification interval in the TimerDialog and turns notifications off. It then reads
 * ApiTools.deviceSubscribeInfo to check that the state is off and the interval is the one just
 * picked.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.motionDetectionSetting

import com.ixviZa.myapplication.haveInternet
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.NumberPicker
import android.widget.TextView
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.dialog.selectedTimerDialog.SelectedTimerDialog
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.tapHubRow
import com.ixviZa.myapplication.waitUntil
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast


/** The motion detection page, opened from the settings hub. */
@RunWith(RobolectricTestRunner::class)
class MotionDetectionSettingActivityTest {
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
     * settingSign is static, so it is reset after each test.
     */
    @After
    fun stopWakeUp() {
        GlobalFlags.settingSign = false
    }

    /** Binds the camera, opens the hub from its home row and taps the row once the camera is awake. */
    private fun openFromTheHub(rowId: Int): Intent {
        haveInternet()
        backend.signIn()
        backend.bindCamera(SN)
        await { CacheTools.getConfigs(app) }
        // The page is not started here; callers build it from the returned intent.
        return tapHubRow(SN, rowId)
    }

    @Test
    fun detectionSwitchedOnIsSetOnTheCamera() {
        val started = openFromTheHub(R.id.sport_fun)
        assertEquals(MotionDetectionSettingActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(MotionDetectionSettingActivity::class.java, started).setup().get()
        // Detection starts off, so the click turns it on.
        assertFalse(page.binding.switchOSDAll.isChecked)

        page.binding.switchOSDAll.performClick()
        assertTrue(waitUntil { latestToastText() == page.getString(R.string.modificationSuccess) })
        assertTrue(page.binding.switchOSDAll.isChecked)
        // motion!! throws if the device info carries no motion block.
        assertEquals(1, await { CameraTools.devInfo(app, SN) }.motion!!.enable)
    }

    @Test
    fun notificationsSwitchedOffKeepTheIntervalJustPicked() {
        val page = Robolectric.buildActivity(MotionDetectionSettingActivity::class.java, openFromTheHub(R.id.sport_fun)).setup().get()
        // Notifications start on; the wait covers the page loading the subscription.
        assertTrue(waitUntil { page.binding.subscribeSwitch.isChecked })
        page.binding.frequencyLimiting.performClick()
        // The dialog's view exists only once the fragment is attached, so the pickers are looked
        // up after that.
        assertTrue(waitUntil { (page.supportFragmentManager.findFragmentByTag("TimerDialog") as? SelectedTimerDialog)?.view != null })
        val picker = page.supportFragmentManager.findFragmentByTag("TimerDialog")!!.requireView()
        // The NumberPicker values are set directly rather than scrolled.
        picker.findViewById<NumberPicker>(R.id.numberPickerHour).value = 1
        picker.findViewById<NumberPicker>(R.id.numberPickerMinute).value = 30
        picker.findViewById<TextView>(R.id.timerConfirm).performClick()
        // 1 h and 30 min give 1*3600 + 30*60 = 5400 s in intervalTimer.
        assertTrue(waitUntil { page.intervalTimer == 5400 })
        // The toast count is captured so the next wait can spot any new toast, whatever its text.
        val toasts = ShadowToast.shownToastCount()

        page.binding.subscribeSwitch.performClick()

        // A new toast marks the end of the switch's request.
        assertTrue(waitUntil { ShadowToast.shownToastCount() > toasts })
        val stored = await { ApiTools.deviceSubscribeInfo(app, SN) }!!
        assertEquals(0, stored.state)
        // Turning notifications off keeps 5400 instead of clearing the interval.
        assertEquals(5400, stored.interval)
    }

    companion object {
        const val SN = "SNMOTION1"
    }
}
