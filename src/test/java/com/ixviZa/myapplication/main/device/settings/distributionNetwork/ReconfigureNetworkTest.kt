/*
 * Drives the change-Wi-Fi flow of a bound camera through Robolectric pages, against the server
 * held by the Backend rule. The @Before step signs in, adds the camera SN to the server, fetches
 * its key, adds it to the account and then marks it offline. Tests that need the camera online
 * switch it back before opening any page. changeWifi goes hub → general page → change-Wi-Fi
 * dialog. offlineInfo builds on it through the dialog's second row and onlineWifiChosen through
 * its first. Robolectric only records the intents a page starts, so each following page is built
 * by hand from the intent its predecessor started.
 */
package com.ixviZa.myapplication.main.device.settings.distributionNetwork

import com.ixviZa.myapplication.haveInternet
import android.Manifest
import android.app.Activity
import androidx.fragment.app.DialogFragment
import com.ixviZa.myapplication.main.device.add.wifi.AddDeviceStep3Activity
import com.ixviZa.myapplication.main.device.settings.settingPages.generalSetting.GeneralSettingActivity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.DialogInterface
import android.net.wifi.WifiManager
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.idle
import org.robolectric.shadows.ShadowScanResult
import android.view.ViewGroup
import android.widget.TextView
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.device.add.ResetDevNetActivity
import com.ixviZa.myapplication.main.device.index.CreateDevListData
import com.ixviZa.myapplication.openSettingsHub
import com.ixviZa.myapplication.startedFrom
import com.ixviZa.myapplication.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Re-configuring the network of a bound camera: offline (NetOfflineInfoActivity) and online (NetOnlineInfoActivity). */
@RunWith(RobolectricTestRunner::class)
class ReconfigureNetworkTest {
    /**
     * JUnit rule; tests use its server to set a camera online or offline, its firmware and its
     * card state.
     */
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun boundCameraThatWentOffline() {
        haveInternet()
        // Location, camera and both Bluetooth permissions are granted up front, before any page
        // asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The shadow Bluetooth adapter is switched on before any page reads its state.
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        backend.signIn()
        // Cleared so the getConfigs call below does not start from a config left by an earlier
        // test in the same process.
        GlobalFlags.producetConfig = null
        await { CacheTools.getConfigs(app) }
        backend.server.addCamera(null, SN)
        // Refreshes the device list so the new camera is known to the app; device states are
        // skipped, since the online state is set separately on the server.
        await { CreateDevListData.refresh(app, false, withDeviceStates = false) }
        await { ApiTools.deviceKey(app, ApiTools.productIdCamera, SN) }
        // projectAddDevice needs GlobalFlags.bindingPid, which the steps above must have set, or
        // the !! throws; a non-null error means the add failed.
        assertNull(await { ApiTools.projectAddDevice(app, ApiTools.productIdCamera, GlobalFlags.bindingPid!!, SN, "cam") }!!.error)
        // Every test starts from an offline camera, and the online tests flip it back before
        // opening a page.
        backend.server.setOnline(SN, false)
    }

    /** Home row's settings → general → change Wi-Fi; returns the general page. */
    private fun changeWifi(): GeneralSettingActivity {
        // The general row's listener is attached asynchronously, so the click waits until it
        // exists.
        val hub = openSettingsHub(SN)
        val general = hub.findViewById<View>(R.id.com_settings_fun)
        assertTrue(waitUntil { general.hasOnClickListeners() })
        general.performClick()
        // The click only recorded an intent, so the general page is built from it and set up here.
        val activity = Robolectric.buildActivity(GeneralSettingActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        assertTrue(waitUntil { activity.binding.changeWifi.visibility == View.VISIBLE })
        activity.binding.changeWifi.performClick()
        // Lets the click's queued work run so the list dialog is attached before dialogRow looks
        // it up.
        idle()
        return activity
    }

    /**
     * Finds a row in the dialog fragment tagged SettingListDialog; if that fragment or its dialog
     * is absent, the cast or the !! throws. ListText1 is the online way and ListText2 the offline
     * one.
     */
    private fun dialogRow(activity: GeneralSettingActivity, id: Int) =
        (activity.supportFragmentManager.findFragmentByTag("SettingListDialog") as DialogFragment).dialog!!.findViewById<TextView>(id)

    @Test
    fun onlineCameraOffersBothWaysToChangeTheWifi() {
        // Online before the dialog is built, yet the dialog still offers the offline way as its
        // second row.
        backend.server.setOnline(SN, true)
        val activity = changeWifi()
        assertEquals(app.getString(R.string.offlineChangeWifi), dialogRow(activity, R.id.ListText2).text.toString())
        dialogRow(activity, R.id.ListText1).performClick()
        assertEquals(NetOnlineInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** The change-Wi-Fi dialog's offline way; returns the page it opens. */
    private fun offlineInfo(): NetOfflineInfoActivity {
        val general = changeWifi()
        dialogRow(general, R.id.ListText2).performClick()
        return startedFrom(general)
    }

    @Test
    fun ownOfflineCameraIsSetUpAgainFromItsQrCode() {
        val info = offlineInfo()
        info.findViewById<View>(R.id.start_offline_button).performClick()
        // peek leaves the intent in place so the next line can still take it; the wait covers the
        // asynchronous work between the click and the start.
        assertTrue(waitUntil { shadowOf(info).peekNextStartedActivity() != null })
        val reset = Robolectric.buildActivity(ResetDevNetActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        reset.findViewById<View>(R.id.go_to_SQR).performClick()
        // Answers the scan the reset page started with RESULT_OK and the camera's own serial under
        // SCAN_RESULT, the way a QR scanner would.
        shadowOf(reset).receiveResult(shadowOf(reset).nextStartedActivity, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", SN))
        assertTrue(waitUntil { shadowOf(reset).peekNextStartedActivity() != null })
        // The camera's own serial leads on to the Wi-Fi step of adding a device.
        assertEquals(AddDeviceStep3Activity::class.java.name, shadowOf(reset).nextStartedActivity.component!!.className)
    }

    @Test
    fun offlineCameraGetsItsKeyAndGoesToTheResetStep() {
        val activity = offlineInfo()
        // The status reads the offline string because the setup left the camera offline.
        assertEquals(app.getString(R.string.offline), activity.findViewById<TextView>(R.id.net_offline_status).text.toString())
        activity.findViewById<View>(R.id.start_offline_button).performClick()
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ResetDevNetActivity::class.java.name, next.component!!.className)
        assertEquals(SN, next.getStringExtra("sn"))
        // The default of false makes a missing offline_reset extra fail this check.
        assertTrue(next.getBooleanExtra("offline_reset", false))
    }

    @Test
    fun aSerialTheServerDoesNotKnowShowsTheDataError() {
        // No screen lists a serial the server does not know, so this page is opened as the general page would open it.
        val activity = Robolectric.buildActivity(NetOfflineInfoActivity::class.java,
            Intent(app, NetOfflineInfoActivity::class.java).putExtra("sn", "ZZ0000000").putExtra("baseModel", "BM1")).setup().get()
        // ZZ0000000 is not on the server, so the button ends in the data error dialog and opens no
        // new page.
        activity.findViewById<View>(R.id.start_offline_button).performClick()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog() != null })
        val shown = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // Only the text before %s is compared, so the check holds whatever value the format fills
        // in.
        val prefix = app.getString(R.string.data_error_warn).substringBefore("%s")
        assertTrue(shown.toString(), shown.any { it.startsWith(prefix) })
        // Null means no page was started after the error.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** The change-Wi-Fi dialog's online way up to its confirmation of "HomeNet" with a password; returns the Wi-Fi page. */
    private fun onlineWifiChosen(): NetOnlineActivity {
        // Online, so the dialog's first row leads on to the Wi-Fi page.
        backend.server.setOnline(SN, true)
        // A single scanned network, HomeNet, gives the Wi-Fi list exactly one row to pick.
        shadowOf(app.getSystemService(WifiManager::class.java))
            .setScanResults(listOf(ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2]", -40, 2437)))
        val general = changeWifi()
        dialogRow(general, R.id.ListText1).performClick()
        val info = startedFrom<NetOnlineInfoActivity>(general)
        info.findViewById<View>(R.id.start_online_button).performClick()
        val activity = Robolectric.buildActivity(NetOnlineActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()

        // single throws unless exactly one radio button reads HomeNet; views flattens the list
        // layout so buttons nested at any depth are found.
        views(activity.findViewById(R.id.wifiListLayout)).filterIsInstance<RadioButton>().single { it.text == "HomeNet" }.isChecked = true
        activity.findViewById<android.widget.EditText>(R.id.editSSIDPWText).setText("wifipass1")
        // Submitting with the chosen network and password leads to the confirmation dialog, which
        // idle lets appear before the caller clicks it.
        activity.findViewById<View>(R.id.btnThereToFour).performClick()
        idle()
        return activity
    }

    @Test
    fun onlineCameraIsSentTheChosenWifiAndConfirmsIt() {
        val activity = onlineWifiChosen()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The confirmation is a platform AlertDialog and the success notice an appcompat
        // AlertDialog, hence the two different casts.
        val success = app.getString(R.string.changeNetSuccess)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { success in texts(it) } == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the success notice finishes the Wi-Fi page.
        assertTrue(waitUntil { activity.isFinishing })
        // Read back from the camera, not from the page: its WLAN must now be HomeNet.
        assertEquals("HomeNet", await { CameraTools.cameraGetWIFI(app, SN) }.wlan)
    }

    @Test
    fun cameraThatStopsAnsweringEndsTheChangeWithTheFailureNotice() {
        onlineWifiChosen()
        // Taken offline after the network is chosen but before it is confirmed, so the camera does
        // not answer the change.
        backend.server.setOnline(SN, false)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val failure = app.getString(R.string.changeNetFail)
        // Given a longer limit than the other waits, because the failure notice comes only after
        // the change gives up on the camera.
        assertTrue(waitUntil(30_000) { ShadowDialog.getLatestDialog()?.window?.decorView?.let { failure in texts(it) } == true })
    }

    /**
     * Pre-order flattening: the view itself comes first, then each child's subtree, so a leaf
     * yields a one-item list.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Collects the text of every TextView under v depth first, buttons included since they are
     * TextViews; any other leaf adds nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    @After
    fun noWakeUpLoop() {
        // GlobalFlags outlives each test in the same process, so settingSign is set back to false
        // for the next test.
        GlobalFlags.settingSign = false
    }

    companion object {
        /**
         * Serial of the camera added in setup and used by every test.
         */
        const val SN = "CAM00088888"
    }
}
