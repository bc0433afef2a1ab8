/*
 * Tests the time zone list reached from the device info page against a bound camera that starts at
 * UTC+08:00. pickZone goes hub → device info → list, filters the list by a zone ID until exactly
 * one row remains, and taps it. The tests then read the zone back from the camera with
 * GetSysConfigs. Asia/Tokyo gives UTC+09:00 and is accepted, which finishes the page.
 * Asia/Shanghai equals the current UTC+08:00, so the page shows change_tz_error, stays open, and
 * the camera keeps its zone.
 */
package com.ixviZa.myapplication.main.device.settings.otherSetting

import com.ixviZa.myapplication.common.cache.GlobalFlags
import org.junit.After
import com.ixviZa.myapplication.main.device.settings.settingPages.devInfoSetting.DevInfoSettingActivity
import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.startedFrom
import com.ixviZa.myapplication.tapHubRow
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.waitUntil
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

/** The time zone list opened from the device info page: the chosen zone is set on the camera. */
@RunWith(RobolectricTestRunner::class)
class TZSelectListTest {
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
        // settingSign is process-wide and is cleared so that the next test starts with it false.
        GlobalFlags.settingSign = false
    }

    /** Opens the list from the device info page (hub → device info), searches for one zone and taps it. */
    private fun pickZone(zoneId: String): TZSelectList {
        // tapHubRow yields the intent that the hub's device info row starts, and the page is built
        // from it here.
        val info = Robolectric.buildActivity(DevInfoSettingActivity::class.java, tapHubRow(SN, R.id.dev_info_fun)).setup().get()
        assertTrue(waitUntil { info.binding.tzBox.hasOnClickListeners() })
        info.binding.tzBox.performClick()
        val activity = startedFrom<TZSelectList>(info)
        val list = activity.findViewById<RecyclerView>(R.id.timezoneRecyclerView)
        // Waits for the full zone list before the search narrows it.
        assertTrue(waitUntil { (list.adapter?.itemCount ?: 0) > 0 })
        // The camera's current settings must have arrived before a zone is accepted.
        assertTrue(waitUntil { activity.devData != null })
        activity.findViewById<EditText>(R.id.searchEditText).setText(zoneId)
        // Exactly one matching row, laid out so that its view holder exists before it is clicked.
        assertTrue(waitUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null })
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return activity
    }

    /**
     * Reads the camera's current zone from the server, not from the page.
     */
    private fun cameraTimeZone() = await { CameraTools.GetSysConfigs(app, SN) }.tz

    @Test
    fun chosenTimeZoneIsSetOnTheCamera() {
        // The zone a freshly bound camera has in this setup, which both tests rely on.
        assertEquals("UTC+08:00", cameraTimeZone())
        val activity = pickZone("Asia/Tokyo")
        // Accepting a zone finishes the list page.
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals("UTC+09:00", cameraTimeZone())
    }

    @Test
    fun zoneTheCameraAlreadyHasIsRefused() {
        val activity = pickZone("Asia/Shanghai")
        assertTrue(waitUntil { latestToastText() == activity.getString(R.string.change_tz_error) })
        // A refused zone leaves the page open, and the next line shows the camera unchanged.
        assertFalse(activity.isFinishing)
        assertEquals("UTC+08:00", cameraTimeZone())
    }

    companion object {
        const val SN = "SNTZ00001"
    }
}
