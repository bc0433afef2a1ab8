/*
 * Robolectric tests of the screen page. The first test opens the hub, clicks the screen row once
 * devAllData is set and builds the page from the started intent. It turns on image inversion and
 * accepts the PTZ warning, then checks that rotate is 1 on the camera. The second test opens the
 * date position dialog and recreates the activity. It then picks bottomLeft in the restored dialog
 * and checks that dateLocation is 3.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.screenSetting

import com.ixviZa.myapplication.haveInternet
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.idle
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.openSettingsHub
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The screen page, opened from the settings hub once the camera is awake. */
@RunWith(RobolectricTestRunner::class)
class ScreenSettingActivityTest {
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

    @Test
    fun invertedImageChosenFromTheHubReadsBackFromTheCamera() {
        haveInternet()
        backend.signIn()
        backend.bindCamera(SN)
        // The product configs as the login screen fetches them.
        await { CacheTools.getConfigs(app) }
        val hub = openSettingsHub(SN)
        // The row view is found right away but clicked only after the wait below.
        val screenRow = hub.findViewById<View>(R.id.screen_fun)
        // The row is bound once the wake-up has succeeded and the device info has arrived.
        assertTrue(waitUntil { hub.devAllData != null })
        screenRow.performClick()
        // The intent recorded by the row click, which the page is built from.
        val started = shadowOf(hub).nextStartedActivity
        assertEquals(ScreenSettingActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(ScreenSettingActivity::class.java, started).setup().get()
        // The row is visible and the switch is off as soon as setup returns.
        assertEquals(View.VISIBLE, page.binding.invertedImage.visibility)
        assertFalse(page.binding.invertedImageSwitch.isChecked)
        // The switch is clicked only after the page's configs are present.
        assertTrue(waitUntil { page.configs != null })
        page.binding.invertedImageSwitch.performClick()
        // A camera with PTZ warns before the image is inverted.
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.customDialogPositive) != null })
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.customDialogPositive).performClick()

        assertTrue(waitUntil { latestToastText() == page.getString(R.string.modificationSuccess) })
        assertTrue(page.binding.invertedImageSwitch.isChecked)
        // Inversion is expected to store rotate 1; video!! throws if that block is missing.
        assertEquals(1, await { CameraTools.devInfo(app, SN) }.video!!.rotate)
    }

    @Test
    fun dateLocationPickedAfterTheScreenIsRecreatedIsSetOnTheCamera() {
        // Unlike the first test, configs are not loaded before the page opens.
        haveInternet()
        backend.signIn()
        backend.bindCamera(SN)
        val screen = Robolectric.buildActivity(ScreenSettingActivity::class.java, tapHubRow(SN, R.id.screen_fun)).setup()
        // Opens the date position dialog; idle() is called so the dialog is added before the
        // recreation.
        screen.get().binding.showDateLoc.performClick()
        idle()

        // After recreation, the dialog is found again on the new activity under "dialogTag".
        screen.recreate()

        val page = screen.get()
        val dialog = (page.supportFragmentManager.findFragmentByTag("dialogTag") as DialogFragment).requireDialog()
        // textBtn4 carries the bottomLeft label.
        assertEquals(page.getString(R.string.bottomLeft), dialog.findViewById<TextView>(R.id.textBtn4).text.toString())
        dialog.findViewById<View>(R.id.textBtn4).performClick()
        assertTrue(waitUntil { page.binding.showDateLocTextRight.text == page.getString(R.string.bottomLeft) })
        // Picking bottomLeft is expected to store dateLocation 3.
        assertEquals(3, await { CameraTools.devInfo(app, SN) }.osd!!.dateLocation)
    }

    companion object {
        const val SN = "SNSCREEN1"
    }
}
