/*
 * Robolectric tests of the detection-off schedule page, reached from the motion page's timing row.
 * openScheduleFromTheMotionPage sets up a bound camera with motion on, opens the motion page from
 * the hub and follows the timing row. It then waits until the page shows one editable range.
 * pickTime drives the shared TimerDialog for either end of the range. The tests set 22:00 to 06:30
 * and check what CameraTools.cameraGetMotion reads back. A weekday tapped and then cancelled must
 * leave timerDay at 0.
 */
package com.ixviZa.myapplication.main.device.settings.settingTimeSleep

import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.tapHubRow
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
import com.ixviZa.myapplication.main.device.settings.settingPages.motionDetectionSetting.MotionDetectionSettingActivity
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
import org.robolectric.shadows.ShadowToast

/** The detection-off schedule, reached from the motion detection page. */
@RunWith(RobolectricTestRunner::class)
class SleepTimeActivityTest {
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

    /** Opens the time picker of one end of the range and confirms the given time. */
    private fun pickTime(page: SleepTimeActivity, row: android.view.View, hour: Int, minute: Int) {
        row.performClick()
        // The pickers are looked up only after the dialog fragment has a view.
        assertTrue(waitUntil { (page.supportFragmentManager.findFragmentByTag("TimerDialog") as? SelectedTimerDialog)?.view != null })
        val picker = page.supportFragmentManager.findFragmentByTag("TimerDialog")!!.requireView()
        picker.findViewById<NumberPicker>(R.id.numberPickerHour).value = hour
        picker.findViewById<NumberPicker>(R.id.numberPickerMinute).value = minute
        picker.findViewById<TextView>(R.id.timerConfirm).performClick()
        // Waits for the dialog to be removed, so a following pickTime cannot find this dialog
        // under the same tag.
        assertTrue(waitUntil { page.supportFragmentManager.findFragmentByTag("TimerDialog") == null })
    }

    /** Opens the schedule page with the motion page's timing row, once the camera's range is shown. */
    private fun openScheduleFromTheMotionPage(): SleepTimeActivity {
        haveInternet()
        backend.signIn()
        backend.bindCamera(SN)
        await { CacheTools.getConfigs(app) }
        // A camera with motion detection on; the motion page opened with the hub's row.
        await { CameraTools.cameraMotion(app, SN, enable = 1) }
        // The motion page is built from the hub's sport_fun intent.
        val motion = Robolectric.buildActivity(MotionDetectionSettingActivity::class.java, tapHubRow(SN, R.id.sport_fun)).setup().get()
        motion.binding.timingSetting.performClick()
        // The intent started by the timing row, which the schedule page is built from.
        val started = shadowOf(motion).nextStartedActivity
        assertEquals(SleepTimeActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(SleepTimeActivity::class.java, started).setup().get()
        // The camera reports one start/end pair, so the page edits that single range.
        assertTrue(waitUntil { page.binding.loadingBox.visibility == android.view.View.GONE && page.binding.btnsBox.visibility == android.view.View.VISIBLE })
        return page
    }

    @Test
    fun scheduledRangeFromTheMotionPageReachesTheCamera() {
        val page = openScheduleFromTheMotionPage()
        pickTime(page, page.binding.toStartTime, 22, 0)
        // The end is earlier than the start, so the range crosses midnight.
        pickTime(page, page.binding.toEndTime, 6, 30)
        assertEquals("22:00", page.binding.startTimeText.text.toString())
        // With the end before the start, textToTime shows secondDay.
        assertEquals(page.getString(R.string.secondDay), page.binding.textToTime.text.toString())
        page.binding.buttonToYes.performClick()

        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.settingWarnSuccess) })
        val stored = await { CameraTools.cameraGetMotion(app, SN) }
        // Hour in the upper byte, minute in the lower: 22*256 + 0 = 5632.
        assertEquals(22L * 256, stored.timerStart)
        // 6*256 + 30 = 1566.
        assertEquals(6L * 256 + 30, stored.timerEnd)
    }

    @Test
    fun aWeekdayTappedThenCancelledIsNotSent() {
        val page = openScheduleFromTheMotionPage()
        // A weekday is tapped and then cancelled, before the times are picked.
        page.binding.textTime0.performClick()
        page.binding.cancelBtn.performClick()
        pickTime(page, page.binding.toStartTime, 22, 0)
        pickTime(page, page.binding.toEndTime, 6, 30)
        page.binding.buttonToYes.performClick()

        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.settingWarnSuccess) })
        // After the cancel, timerDay stays 0.
        assertEquals(0L, await { CameraTools.cameraGetMotion(app, SN) }.timerDay)
    }

    companion object {
        const val SN = "SNSLEEP01"
    }
}
