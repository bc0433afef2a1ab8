/*
 * Robolectric tests of the record settings page, opened through the hub's record_fun row. Each
 * test changes one control and reads the camera's record settings back through
 * CameraTools.cameraGetRecord. Audio switched off must give audio 0. Record-all must give enable
 * 2. A quality picked in a SettingListDialog that survived an activity recreation must give type
 * 1.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.recordSetting

import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.idle
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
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


/** The record settings page, opened from the settings hub. */
@RunWith(RobolectricTestRunner::class)
class RecordSettingActivityTest {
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
    fun recordingAudioTurnedOffIsSetOnTheCamera() {
        val started = openFromTheHub(R.id.record_fun)
        assertEquals(RecordSettingActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(RecordSettingActivity::class.java, started).setup().get()
        // The switch starts checked, and the server agrees with audio 1, so the click is a real
        // change.
        assertTrue(waitUntil { page.binding.switch10.isChecked })
        assertEquals(1, await { CameraTools.cameraGetRecord(app, SN) }.audio)

        page.binding.switch10.performClick()

        // This page reports success with settingWarnSuccess, not modificationSuccess.
        assertTrue(waitUntil { latestToastText() == page.getString(R.string.settingWarnSuccess) })
        assertFalse(page.binding.switch10.isChecked)
        assertEquals(0, await { CameraTools.cameraGetRecord(app, SN) }.audio)
    }

    @Test
    fun recordingModeTappedInItsGroupIsSetOnTheCamera() {
        val page = Robolectric.buildActivity(RecordSettingActivity::class.java, openFromTheHub(R.id.record_fun)).setup().get()
        // startRecording checked is the loaded state the test waits for before choosing another
        // mode.
        assertTrue(waitUntil { page.binding.startRecording.isChecked })

        page.binding.recordAll.performClick()

        // Record-all is expected to show record_all__text and store enable 2.
        assertTrue(waitUntil { page.binding.recordStateText.text == page.getString(R.string.record_all__text) })
        assertEquals(2, await { CameraTools.cameraGetRecord(app, SN) }.enable)
    }

    @Test
    fun recordingQualityPickedAfterTheScreenIsRecreatedIsSetOnTheCamera() {
        // The controller is kept, not just the activity, so the activity can be recreated.
        val screen = Robolectric.buildActivity(RecordSettingActivity::class.java, openFromTheHub(R.id.record_fun)).setup()
        assertTrue(waitUntil { screen.get().binding.startRecording.isChecked })
        screen.get().binding.recordTypeBtn.performClick()
        // idle() is called so the dialog is added before the recreation.
        idle()

        // recreate rebuilds the activity; the FragmentManager restores the dialog under its tag,
        // so it is found on the new activity.
        screen.recreate()

        val page = screen.get()
        // The cast throws if no fragment carries the tag "SettingListDialog" after recreation.
        val dialog = (page.supportFragmentManager.findFragmentByTag("SettingListDialog") as DialogFragment).requireDialog()
        // The restored dialog still lists stream_high as its first item.
        assertEquals(page.getString(R.string.stream_high), dialog.findViewById<TextView>(R.id.ListText1).text.toString())
        dialog.findViewById<View>(R.id.ListText1).performClick()
        assertTrue(waitUntil { page.binding.recordTypeBtn.text == page.getString(R.string.stream_high) })
        // Picking stream_high is expected to store type 1.
        assertEquals(1, await { CameraTools.cameraGetRecord(app, SN) }.type)
    }

    companion object {
        const val SN = "SNRECORD1"
    }
}
