/*
 * Opens playback screens the way the home row's playback button does, under Robolectric, with
 * server data from the Backend rule and SD-card recordings held by XP2P. signInWithCamera must run
 * before any open helper, because tapPlaybackOnHome waits for that camera's row in DeviceFragment.
 * Cloud tests put a package and events on the server and read the cloud screen's RecyclerView. SD
 * tests add XP2P records and read MoreScreenSdActivity's dayMap, playState and currentSegment.
 * Some tests stop the server between steps to check the failure paths. Captured intents become
 * running activities through start.
 */
package com.ixviZa.myapplication.main.device.plackBack

import com.ixviZa.myapplication.haveInternet
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.myview.CalendarView
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.idle
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.index.CreateDevListData
import com.ixviZa.myapplication.main.device.index.DeviceFragment
import com.ixviZa.myapplication.main.device.plackBack.moreScreen.MoreScreenCloudActivity
import com.ixviZa.myapplication.main.device.plackBack.moreScreen.MoreScreenSdActivity
import com.ixviZa.myapplication.waitUntil
import com.tencent.xnet.XP2P
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.LocalDate
import java.time.ZoneOffset

/** Playback screens as the home screen's playback button opens them (sn, online, permission), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    /**
     * Each test gets its own server through this rule, so packages, events and orders never carry
     * over between tests.
     */
    @get:Rule
    val backend = Backend()

    /**
     * Read on each access, so it always refers to the current test's application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** Cameras behind the XP2P stand-in start with no records and answering. */
    @Before
    fun forgetCameras() = XP2P.reset()

    /** Network up, signed in, product config fetched as the login screen does, one camera bound to the default family. */
    private fun signInWithCamera(sn: String = SN) {
        haveInternet()
        backend.signIn()
        // Product configs are fetched before the camera is added, the same as after a real login.
        await { CacheTools.getConfigs(context) }
        backend.server.addCamera(ApiTools.productIdCamera, sn)
        await { ApiTools.deviceKey(context, ApiTools.productIdCamera, sn) }
        // The first project in the device query is used as the family to bind into, and projects!!
        // throws if the response has none.
        val pid = await { ApiTools.queryDevice(context, ApiTools.productIdCamera) }!!.projects!!.first().pid
        await { ApiTools.projectAddDevice(context, ApiTools.productIdCamera, pid, sn, "Front door") }
        // The refresh result must be true, so a failed list load stops the test here.
        assertTrue(await { CreateDevListData.refresh(context, false) }) // the home screen's list load, which caches the device
    }

    /** Buys a month of cloud storage and marks the order paid, as the pay screen and the payment provider would. */
    private fun buyCloudPackage(sn: String = SN) {
        // The prepayId of the order is the trade number that markPaid looks up.
        val tradeNo = await { ApiTools.tcCsAppWechatPrepay(context, sn, "lye1m7d", "now") }!!.prepayId
        // markPaid must report success, otherwise the package stays unpaid and cloud tests see the
        // never-bought notice.
        assertTrue(backend.server.markPaid(tradeNo))
    }

    /** A one-minute event at noon of today's date in the camera's zone (UTC+08:00), the day the screen opens on. */
    private fun addEventToday(sn: String = SN): Long {
        // The noon wall-clock time is taken at offset +08:00. For example, noon on a given date
        // becomes 04:00 UTC of that date as epoch seconds, and the event ends 60 seconds later.
        val start = LocalDate.now().atTime(12, 0).toEpochSecond(ZoneOffset.ofHours(8))
        backend.server.addEvent(sn, start, start + 60, 1)
        return start
    }

    /**
     * The cast throws for serials that open a different screen; TEST_SN opens
     * MoreScreenCloudActivity instead.
     */
    private fun openCloud(): CloudStorageActivity = openPlaybackFromHome().get() as CloudStorageActivity

    /** The cloud screen's SD-card button. */
    private fun openSd(): MoreScreenSdActivity {
        val cloud = openCloud()
        // The SD screen is reached only from the cloud screen, so this also goes through the home
        // row first.
        cloud.binding.sdStorage.performClick()
        return start(shadowOf(cloud).nextStartedActivity).get() as MoreScreenSdActivity
    }

    /** Opens the home screen, taps the camera row's playback button and starts the screen it opens. */
    private fun openPlaybackFromHome(sn: String = SN): ActivityController<Activity> = start(tapPlaybackOnHome(sn))

    /** Opens the home screen and taps the camera row's playback button; returns the intent it starts. */
    private fun tapPlaybackOnHome(sn: String = SN): Intent {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        // The row's view holder is bound after the home list loads, so the click waits until
        // itemMap has a holder for sn.
        assertTrue(waitUntil { fragment.itemMap[sn]?.holder != null })
        fragment.itemMap.getValue(sn).holder!!.playback.performClick()
        // The home screen only records the started intent; the caller decides when to start it.
        return shadowOf(home).nextStartedActivity
    }

    /** Paid package and today's clip; the cloud screen open with that clip listed. */
    private fun openCloudWithOneClip(): CloudStorageActivity {
        signInWithCamera()
        buyCloudPackage()
        addEventToday()
        val activity = openCloud()
        // Returns only once the clip from addEventToday is the single listed item.
        assertTrue(waitUntil { activity.binding.recyclerView.adapter!!.itemCount == 1 })
        return activity
    }

    /** Starts the screen an intent names, as the system does for startActivity. */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): ActivityController<Activity> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()

    private fun rowView(list: RecyclerView, id: Int): View {
        // Always targets adapter position 0, and waits until that row is laid out before reading a
        // child view.
        assertTrue(waitUntil { list.findViewHolderForAdapterPosition(0) != null })
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(id)
    }

    @Test
    fun cloudWithoutPackageShowsTheNeverBoughtNotice() {
        signInWithCamera()
        val activity = openCloud()
        val expected = activity.getString(R.string.cs_never_create)
        // The notice must be visible and show the never-created text, since no package was bought.
        assertTrue(waitUntil { activity.binding.notice.visibility == View.VISIBLE && activity.binding.notice.text == expected })
        assertEquals(0, activity.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun cloudListsTheDaysClipsWithTheirTimes() {
        val activity = openCloudWithOneClip()
        val list = activity.binding.recyclerView
        assertEquals(View.GONE, activity.binding.notice.visibility)
        // The range comes from addEventToday's noon start and its start + 60 end.
        assertEquals("12:00:00~12:01:00", (rowView(list, R.id.time_show_text) as TextView).text.toString())
    }

    @Test
    fun cloudDeleteRemovesTheClipFromListAndServer() {
        signInWithCamera()
        buyCloudPackage()
        val start = addEventToday()
        val activity = openCloud()
        val list = activity.binding.recyclerView
        assertTrue(waitUntil { list.adapter!!.itemCount == 1 })
        rowView(list, R.id.delete_btn).performClick()
        assertTrue(waitUntil { list.adapter!!.itemCount == 0 })
        // The window start - 10 to start + 100 covers the one-minute clip, so an empty result
        // means the server no longer has it.
        val left = await { ApiTools.tcCsEvents(context, SN, start - 10, start + 100, null, 20, 0) }!!
        assertTrue(left.events.isEmpty())
    }

    @Test
    fun cloudEndsLoadingWhenThePackageRequestFails() {
        signInWithCamera()
        val intent = tapPlaybackOnHome()
        // The intent is captured while the server is up, and the server is stopped before the
        // cloud screen is started from it.
        backend.server.stop() // the network drops before the cloud screen asks for the package
        val activity = start(intent).get() as CloudStorageActivity
        // Passes once the loading layout is gone even though the request failed.
        assertTrue(waitUntil { activity.binding.loadingLayout2.visibility == View.GONE })
    }

    @Test
    fun cloudDeleteThatFailsKeepsTheClip() {
        val list = openCloudWithOneClip().binding.recyclerView
        backend.server.stop() // the network drops before the delete request
        rowView(list, R.id.delete_btn).performClick()
        // waitUntil with a 3000 ms limit returns false if the list never empties, which is the
        // expected result here.
        assertFalse(waitUntil(3_000) { list.adapter!!.itemCount == 0 })
    }

    @Test
    fun cloudFullScreenTurnsTheScreenAndBack() {
        signInWithCamera()
        val activity = openCloud()
        activity.binding.fullscreen.performClick()
        // The first tap asks for landscape, and the second tap returns to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        activity.binding.fullscreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
    }

    @Test
    fun sdCardWithNoRecordingsEndsLoadingWithNoDayMarked() {
        signInWithCamera()
        val activity = openSd()
        // Waits for isInit before checking dayMap, so an empty map means no recordings, not an
        // unfinished load.
        assertTrue(waitUntil { activity.isInit })
        assertTrue(activity.dayMap.isEmpty())
        assertTrue(waitUntil { activity.binding.loadingLayout2.visibility == View.GONE })
    }

    @Test
    fun sdCardListsTheDaysRecordingsAndPlaysTheLast() {
        signInWithCamera()
        val day = LocalDate.now()
        val noon = day.atTime(12, 0).toEpochSecond(ZoneOffset.ofHours(8))
        // Two records today: one from 11:00 to 11:10 and one at noon lasting a minute, both at
        // offset +08:00.
        XP2P.addRecord(SN, noon - 3600, noon - 3000, 1)
        XP2P.addRecord(SN, noon, noon + 60, 0)
        val activity = openSd()
        assertTrue(waitUntil { activity.dayMap[day.toString()] != null })
        // the timeline shows the camera's wall-clock times (UTC+08:00) in the phone's zone
        fun shown(seconds: Long) = ExtendTools.convertToSystemTimestamp(seconds * 1000, "UTC+08:00")
        // The day's entries are listed in start order and converted to the phone's time zone.
        assertEquals(listOf(shown(noon - 3600), shown(noon)), activity.dayMap[day.toString()]!!.map { it.start })
        // The test waits for playState 2, and the segment must be the noon record, the later of
        // the two.
        assertTrue(waitUntil { activity.playState == 2 })
        assertEquals(shown(noon), activity.currentSegment!!.start)
    }

    @Test
    fun sdDayPickedWhilePlayingIsShownAndPlayed() {
        signInWithCamera()
        val today = LocalDate.now()
        // On the 1st, the previous day falls in another month, so the next day is used. For
        // example, the 15th gives the 14th and the 1st gives the 2nd.
        val other = if (today.dayOfMonth == 1) today.plusDays(1) else today.minusDays(1) // same month
        fun noon(day: LocalDate) = day.atTime(12, 0).toEpochSecond(ZoneOffset.ofHours(8))
        XP2P.addRecord(SN, noon(other), noon(other) + 600, 0)
        XP2P.addRecord(SN, noon(today), noon(today) + 600, 0)
        val activity = openSd()
        fun shown(seconds: Long) = ExtendTools.convertToSystemTimestamp(seconds * 1000, "UTC+08:00")
        assertTrue(waitUntil { activity.playState == 2 && activity.currentSegment?.start == shown(noon(today)) })
        activity.binding.date.performClick()
        // Picks the other day in the calendar dialog, and the ok button applies it.
        activity.calendarDialog.findViewById<CalendarView>(R.id.calendar)!!.setSelectDate(other.toString())
        activity.calendarDialog.findViewById<View>(R.id.ok)!!.performClick()
        // The new day's segment must be the one playing, still in playState 2.
        assertTrue(waitUntil { activity.playState == 2 && activity.currentSegment?.start == shown(noon(other)) })
        // Runs the looper for two seconds so the progress job's updates cannot reset the date text
        // before it is checked.
        idle(2000) // the progress job's ticks
        assertEquals(other.toString(), activity.binding.dateText.text.toString())
    }

    @Test
    fun sdPauseStopsTheCamerasPlayback() {
        signInWithCamera()
        val noon = LocalDate.now().atTime(12, 0).toEpochSecond(ZoneOffset.ofHours(8))
        XP2P.addRecord(SN, noon, noon + 600, 0)
        val activity = openSd()
        assertTrue(waitUntil { activity.playState == 2 })
        activity.binding.play.performClick()
        // The pause tap sets playState 4 at once, before any device command completes.
        assertEquals(4, activity.playState)
        Thread.sleep(500) // the pause command goes out on an IO thread
        val paused = await { Xp2pTools.playbackProgress() }!!
        Thread.sleep(300)
        // Two progress reads 300 ms apart must match, showing the camera's playback stopped
        // advancing.
        assertEquals(paused, await { Xp2pTools.playbackProgress() })
    }

    @Test
    fun freeTrialClaimedFromTheCloudScreenShowsThePackage() {
        signInWithCamera()
        val controller = openPlaybackFromHome()
        val cloud = controller.get() as CloudStorageActivity
        // With no package bought, the cloud screen shows the free-trial dialog under this tag.
        assertTrue(waitUntil { cloud.supportFragmentManager.findFragmentByTag("CustomDialogFragment") != null })
        val gift = cloud.supportFragmentManager.findFragmentByTag("CustomDialogFragment") as DialogFragment
        gift.requireView().findViewById<View>(R.id.confirm_btn)!!.performClick()
        // The claim recreates the activity, so the controller must hold a new instance whose view
        // flipper is visible.
        assertTrue(waitUntil { controller.get() !== cloud && (controller.get() as CloudStorageActivity).binding.viewFlipper.visibility == View.VISIBLE })
        val reopened = controller.get() as CloudStorageActivity
        assertTrue(waitUntil { reopened.binding.loadingLayout2.visibility == View.GONE })
        // After reloading, the notice must not show the never-bought text, so the trial package is
        // found.
        assertTrue(reopened.binding.notice.text != reopened.getString(R.string.cs_never_create))
    }

    @Test
    fun twoScreenCloudDeleteConfirmedRemovesTheClip() {
        signInWithCamera(TEST_SN)
        buyCloudPackage(TEST_SN)
        val start = addEventToday(TEST_SN)
        // Adds the same time range on channel 2, so one listed clip covers both channels.
        backend.server.addEvent(TEST_SN, start, start + 60, 2) // a clip lists the time both channels recorded
        val activity = openPlaybackFromHome(TEST_SN).get() as MoreScreenCloudActivity
        val list = activity.binding.recyclerView
        assertTrue(waitUntil { list.adapter!!.itemCount == 1 })
        rowView(list, R.id.delete_btn).performClick()
        // Unlike the single-screen cloud delete, this screen asks for confirmation first.
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { list.adapter!!.itemCount == 0 })
        // The same server query window as the single-screen delete test must come back empty.
        assertTrue(await { ApiTools.tcCsEvents(context, TEST_SN, start - 10, start + 100, null, 20, 0) }!!.events.isEmpty())
    }

    companion object {
        const val SN = "CAM0002"
        /**
         * Serial used only by the two-screen cloud test.
         */
        const val TEST_SN = "TEST_SN" // the serial BackPlayActivityLaunch opens two-screen cloud playback for
    }
}
