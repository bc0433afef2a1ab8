/*
 * Robolectric tests of the newer per-device settings hub, run against a Backend rule. Each test
 * signs in, binds a camera with serial SN and loads product configs, then opens the hub and drives
 * its views. It then checks both the screen and what ApiTools or CacheTools read back. A rename
 * goes through an alert dialog and must reach the title, the cache and the server's device list.
 * An unbind goes through a custom dialog and must drop the serial from the account and from the
 * home DeviceFragment, or, with no network capability, fail with a toast and keep the device. A
 * newer firmware must be offered and its upgrade dialog shown.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

import com.ixviZa.myapplication.haveInternet
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.openSettingsHub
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
import org.robolectric.android.controller.ActivityController
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.index.DeviceFragment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.Shadows.shadowOf
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import com.ixviZa.myapplication.latestToastText
import org.junit.Assert.assertFalse

/** The settings hub of one device. */
@RunWith(RobolectricTestRunner::class)
class NewComSettingActivityTest {
    @get:Rule
    val backend = Backend()

    /**
     * A getter rather than a stored value, so each use returns the application Robolectric built
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test because GlobalFlags outlives the test instance, so a settingSign left
     * true would carry into the next test.
     */
    @After
    fun stopWakeUp() {
        GlobalFlags.settingSign = false
    }

    @Test
    fun renamedDeviceIsSavedAndShown() {
        // The order is network, sign-in, bind, then configs; the hub is only opened once all four
        // are done.
        haveInternet()
        backend.signIn()
        backend.bindCamera(SN)
        await { CacheTools.getConfigs(app) }

        val activity = openSettingsHub(SN)
        // The title starts as the name the bound camera was given, "cam", so the rename below
        // shows up as a change.
        assertEquals("cam", activity.binding.settingTitle.text.toString())
        // devData is clicked only once nameIcon is visible, which means the hub has finished
        // loading the device.
        assertTrue(waitUntil { activity.binding.nameIcon.visibility == View.VISIBLE })
        activity.binding.devData.performClick()
        // This is the dialog the devData click opened; its layout holds inputEditText and
        // confirmButton.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.inputEditText).setText("Garage")
        dialog.findViewById<Button>(R.id.confirmButton).performClick()

        assertTrue(waitUntil { activity.binding.settingTitle.text.toString() == "Garage" })
        assertEquals("Garage", CacheTools.getDevice(SN)!!.name)
        // Flattens the devices of every project; single fails if SN is listed zero times or more
        // than once.
        val listed = await { ApiTools.queryDevice(app, ApiTools.productIdCamera) }!!.projects!!.flatMap { it.devices!!.toList() }
        assertEquals("Garage", listed.single { it.sn == SN }.name)
    }

    /**
     * Set only by openHubOfABoundCamera; reading it in a test that did not call that helper throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var home: ActivityController<MainActivity>

    /** Binds the camera to the signed-in owner and opens the hub with its home row's settings button; returns the hub. */
    private fun openHubOfABoundCamera(): NewComSettingActivity {
        backend.signIn()
        backend.bindCamera(SN)
        await { CacheTools.getConfigs(app) }
        // The home activity is built and kept so the unbind test can restart it and look at its
        // DeviceFragment; the hub is opened over it.
        home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = openSettingsHub(SN, home)
        // The button is labelled for the owner once the device's product is known.
        assertTrue(waitUntil { activity.binding.removeVideoBtn.text.toString() == activity.getString(R.string.strippingEquipment) })
        return activity
    }

    /**
     * Unlike the lookup in the rename test, a project with null devices counts as empty instead of
     * throwing, so this works after the only device is gone.
     */
    private fun boundSns() = await { ApiTools.queryDevice(app, ApiTools.productIdCamera) }!!.projects!!
        .flatMap { it.devices?.toList() ?: emptyList() }.map { it.sn }

    @Test
    fun unbindingTheDeviceRemovesItFromTheAccountAndTheHomeList() {
        haveInternet()
        val activity = openHubOfABoundCamera()

        activity.binding.removeVideoBtn.performClick()
        // The positive button belongs to a custom dialog, so it is found by id on the latest
        // dialog rather than through AlertDialog buttons.
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.customDialogPositive) != null })
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.customDialogPositive).performClick()

        // A finishing hub and a serial missing from the server list show the unbind went through.
        assertTrue(waitUntil { activity.isFinishing })
        assertFalse(SN in boundSns())
        // The home activity is restarted and resumed, as after returning from the hub, and then
        // its single DeviceFragment is polled until itemMap drops SN.
        home.restart().resume()
        val list = home.get().supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        assertTrue(waitUntil { SN !in list.itemMap })
    }

    @Test
    fun unbindingWithoutNetworkFailsAndKeepsTheDevice() {
        haveInternet()
        val activity = openHubOfABoundCamera()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // An empty NetworkCapabilities replaces the active network's capabilities, so connectivity
        // checks find no transport or internet capability even though a network object still
        // exists.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        activity.binding.removeVideoBtn.performClick()

        assertTrue(waitUntil { latestToastText() == activity.getString(R.string.unbind_operation_fail) })
        // The failure shows up before any confirm dialog opens, so there is no dialog at all.
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(activity.isFinishing)
        // The device stays bound on the server.
        assertTrue(SN in boundSns())
    }

    @Test
    fun newerFirmwareIsOfferedAndTheUpgradeRuns() {
        haveInternet()
        backend.signIn()
        backend.bindCamera(SN)
        // The server gets two firmware versions for SN, so the hub has a newer one to offer.
        backend.server.setFirmware(SN, "2.0.0", "1.0.0")
        await { CacheTools.getConfigs(app) }
        val activity = openSettingsHub(SN)

        // Waits for both visibility and a click listener, because a visible row without a listener
        // would ignore the click.
        assertTrue(waitUntil { activity.binding.updateVersion.visibility == View.VISIBLE && activity.binding.updateVersion.hasOnClickListeners() })
        activity.binding.updateVersion.performClick()
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        // The expected loading text is the two strings joined by a comma, read from the
        // UpdateVersionDialog fragment's LoadingText view.
        val upgrading = activity.getString(R.string.update_progress) + "," + activity.getString(R.string.update_warn_text)
        // 20_000 is passed so the upgrade has more room to start than the default wait allows.
        assertTrue(waitUntil(20_000) {
            activity.supportFragmentManager.findFragmentByTag("UpdateVersionDialog")?.view
                ?.findViewById<TextView>(R.id.LoadingText)?.text?.toString() == upgrading
        })
    }

    companion object {
        /**
         * Each test class uses its own serial.
         */
        const val SN = "SNHUB0001"
    }
}
