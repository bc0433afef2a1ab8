/*
 * Tests the profile tab of MainActivity with a user who is signed in and has network access. The
 * first test sets a released version on the server and a manufacturer. It waits until
 * GlobalFlags.onlineCodeVersion matches, then checks the version row of the tab. The second test
 * binds a camera and checks that account deletion is refused with a toast, while the account can
 * still log in. GlobalFlags.manufacturer is global state, so the @After hook resets it between
 * tests.
 */
package com.ixviZa.myapplication.main.profile

import com.ixviZa.myapplication.haveInternet
import android.app.AlertDialog
import android.widget.TextView
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.index.CreateDevListData
import com.ixviZa.myapplication.waitUntil
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.robolectric.shadows.ShadowBuild
import com.ixviZa.myapplication.common.ExtendTools
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The profile tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Clears the global manufacturer flag that a test may leave set, so other tests start without
     * it.
     */
    @After
    fun noManufacturer() {
        GlobalFlags.manufacturer = ""
    }

    @Test
    fun onAPhoneWithItsMakersStoreTheVersionRowOffersTheReleasedVersion() {
        backend.signIn()
        haveInternet()
        // Sets version name 9.0.0 with code 900. The test later waits until onlineCodeVersion
        // equals 900.
        backend.server.setReleased("9.0.0", 900)
        // The shadowed manufacturer has to be in place before getCurrentMobileBrand is called on
        // the next line.
        ShadowBuild.setManufacturer("Xiaomi")
        ExtendTools.getCurrentMobileBrand(app) // as signing in does

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The profile tab is selected only after the online code version has arrived, so the
        // fragment is created after the fetch.
        assertTrue(waitUntil { GlobalFlags.onlineCodeVersion == 900L })
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_profile
        // single() fails if the tab produced no ProfileFragment or more than one.
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val version = profile.requireView().findViewById<TextView>(R.id.app_version_rightText)
        assertTrue(waitUntil { version.text.toString() == "9.0.0" })
    }

    @Test
    fun deletingTheAccountIsRefusedWhileItHasDevices() {
        backend.signIn()
        haveInternet()
        val pid = backend.bindCamera("SNPROF1")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_profile
        val profile = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        profile.requireView().findViewById<TextView>(R.id.userClear).performClick()
        val warn = activity.getString(R.string.delete_account_warn)
        // Polls because the dialog can appear after asynchronous work. The `?.let` keeps the check
        // false while there is no dialog yet.
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == warn })
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val refused = activity.getString(R.string.account_has_devices_or_shares)
        // A refusal means the account survives. The activity stays open, and the original
        // credentials still log in with no error.
        assertTrue(waitUntil { latestToastText() == refused })
        assertTrue(!activity.isFinishing)
        assertNull(await { ApiTools.mobileLogin(app, Backend.MOBILE, null, Backend.PASSWORD) }!!.error)
    }
}
