/*
 * Robolectric test of the general settings page's restart row. After sign-in and binding, the page
 * is built from the intent of the hub's com_settings_fun row. The test clicks the restart row and
 * accepts its alert, then waits for the page to start MainActivity and finish.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting

import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.tapHubRow
import android.app.AlertDialog
import android.view.View
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.MainActivity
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
import org.robolectric.shadows.ShadowAlertDialog

/** The general settings page: restarting the camera. */
@RunWith(RobolectricTestRunner::class)
class GeneralSettingActivityTest {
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
    fun restartWaitsForTheCameraAndReturnsHome() {
        haveInternet()
        backend.signIn()
        backend.bindCamera(SN)
        await { CacheTools.getConfigs(app) }
        val activity = Robolectric.buildActivity(GeneralSettingActivity::class.java, tapHubRow(SN, R.id.com_settings_fun)).setup().get()
        // The restart row is visible as soon as setup returns, without waiting.
        assertEquals(View.VISIBLE, activity.binding.settingListView21.visibility)

        activity.binding.settingListView21.performClick()
        // Waits until the alert is showing, not merely created, before its positive button is
        // clicked.
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // After the restart is accepted the page waits 10 s, then asks the camera for its network state.
        assertTrue(waitUntil(20_000) { shadowOf(activity).peekNextStartedActivity() != null })
        // nextStartedActivity removes and returns that intent.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    companion object {
        const val SN = "SNGENERAL"
    }
}
