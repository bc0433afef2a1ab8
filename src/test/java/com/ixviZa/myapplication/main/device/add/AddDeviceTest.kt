/*
 * Walks the add-camera flow from the home screen's add button. The ticked step-1 checkbox leads to
 * the reset-network screen. A QR scan there fetches the camera's key, and the camera's kind from
 * addCamera decides the next screen: the Wi-Fi step by default, straight to the bind screen with
 * connectType 4G for BM3. The bind screens end in a success or failure dialog, and success is
 * checked by the serial appearing in queryDevice. Each step's intent is taken from the previous
 * activity and launched by hand. Dialogs are read by collecting every TextView of the latest
 * dialog still showing.
 */
package com.ixviZa.myapplication.main.device.add

import com.ixviZa.myapplication.haveInternet
import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.idle
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.add.ethAndWifi.AddEthAndWifiStep3Activity
import com.ixviZa.myapplication.main.device.add.ethAndWifi.BlueConnectActivity
import com.ixviZa.myapplication.main.device.add.sim.AddSimStep3Activity
import com.ixviZa.myapplication.main.device.add.wifi.AddDeviceStep3Activity
import com.ixviZa.myapplication.main.device.add.wifi.AddDeviceStep4Activity
import com.ixviZa.myapplication.main.device.index.CreateDevListData
import com.ixviZa.myapplication.startedFrom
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.util.ReflectionHelpers

/** Adding a camera against the backend stand-in (its camera comes online once its key is fetched). */
@RunWith(RobolectricTestRunner::class)
class AddDeviceTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signInWithPhoneReady() {
        backend.signIn()
        // Permissions, GPS and Bluetooth are set up front, so no test meets their prompts unless
        // it turns Bluetooth off itself, as the last test does.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        haveInternet()
        // What the home screen loads before "+": the product configs and the device list (binding family).
        GlobalFlags.producetConfig = null
        await { CacheTools.getConfigs(app) }
        await { CreateDevListData.refresh(app, false, withDeviceStates = false) }
    }


    /** Texts of the dialog on screen (title, message, buttons), or "" when none is showing. */
    private fun dialogText(): String {
        // Only a dialog still showing counts, so a dismissed one reads as "".
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return ""
        // Depth-first over the view tree, keeping the text of each TextView in layout order;
        // Button extends TextView, so button labels are included.
        fun texts(v: View): List<String> = when (v) {
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            is TextView -> listOf(v.text.toString())
            else -> emptyList()
        }
        // The decorView holds the title, message and buttons, joined one per line; tests match
        // with contains.
        return texts(dialog.window!!.decorView).joinToString("\n")
    }

    /**
     * The cast means this only works on androidx AlertDialogs; button is a
     * DialogInterface.BUTTON_* constant.
     */
    private fun clickDialog(button: Int) =
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()

    /** Opens the first add-device step with the home screen's "+". */
    private fun openStep1(): AddDeviceStep1Activity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        home.get().findViewById<View>(R.id.add_device).performClick()
        // Home is paused, stopped and destroyed once step 1 has been taken from it, leaving only
        // the add flow alive.
        return startedFrom<AddDeviceStep1Activity>(home.get()).also { home.pause().stop().destroy() }
    }

    /** Goes on from the first add-device step (ticked) to the reset-network screen. */
    private fun resetScreen(step1: AddDeviceStep1Activity = openStep1()): ResetDevNetActivity {
        step1.findViewById<CheckBox>(R.id.step1_checkbox).isChecked = true
        step1.findViewById<View>(R.id.step1_next).performClick()
        val reset = next(step1)
        assertEquals(ResetDevNetActivity::class.java.name, reset.component!!.className)
        return Robolectric.buildActivity(ResetDevNetActivity::class.java, reset).setup().get()
    }

    /** Scans [sn] on the reset-network screen, as the QR scanner would return it. */
    private fun scanOnResetScreen(sn: String): ResetDevNetActivity {
        val activity = resetScreen()
        activity.findViewById<View>(R.id.go_to_SQR).performClick()
        val scan = shadowOf(activity).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, scan.component!!.className)
        // Hands the serial back under SCAN_RESULT with RESULT_OK, as the scanner screen returns
        // it.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", sn))
        return activity
    }

    /**
     * Waits up to timeout ms for the activity to start another screen, then pops that intent. The
     * test fails if none starts.
     */
    private fun next(activity: Activity, timeout: Long = 10_000): Intent {
        assertTrue(waitUntil(timeout) { shadowOf(activity).peekNextStartedActivity() != null })
        return shadowOf(activity).nextStartedActivity
    }

    private fun boundSns(): List<String> {
        val list = await { ApiTools.queryDevice(app, ApiTools.productIdCamera) }!!
        // Serials bound to the account across every project of the camera product.
        return list.projects.flatMap { p -> p.devices.map { it.sn } }
    }

    /** Binds the camera to another account with the app's own calls (as an earlier owner did), then goes on signed in as before. */
    private fun bindElsewhere(sn: String) {
        // me keeps this account's secretId and secretKey. After signing in as OTHER_MOBILE to bind
        // the camera there, setLoginSecret puts them back, so later calls act as Backend.MOBILE
        // again.
        val me = await { ApiTools.mobileLogin(app, Backend.MOBILE, null, Backend.PASSWORD) }!!
        backend.signIn(OTHER_MOBILE)
        backend.bindCamera(sn)
        ApiTools.setLoginSecret(me.secretId, me.secretKey)
    }

    @Test
    fun startScansABindableCameraFetchesItsKeyAndOpensTheWifiStep() {
        backend.server.addCamera(null, SN)
        val wifiStep = next(scanOnResetScreen(SN))
        assertEquals(AddDeviceStep3Activity::class.java.name, wifiStep.component!!.className)
        val device = wifiStep.getSerializableExtra("AddDevice") as BlueConnectActivity.AddDevice
        assertEquals(SN, device.sn)
        // The key fetched during the scan travels to the Wi-Fi step inside the AddDevice extra.
        assertTrue(device.key!!.isNotEmpty())
    }

    @Test
    fun scanningAnUnknownSerialSaysTheDeviceDoesNotExist() {
        // This serial is never added to the server.
        val activity = scanOnResetScreen("ZZ999999")
        assertTrue(waitUntil { dialogText().contains(app.getString(R.string.device_not_exist)) })
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun scanningABoundCameraSaysItIsAlreadyBound() {
        bindElsewhere(SN)
        // The camera is already bound to OTHER_MOBILE, so the scan must stop at the already-bound
        // dialog.
        val activity = scanOnResetScreen(SN)
        assertTrue(waitUntil { dialogText().contains(app.getString(R.string.device_has_been_bound)) })
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** Scans [SN], picks the home Wi-Fi and goes through the steps to the bind screen, which first tries the camera's hotspot. */
    private fun wifiBindScreen(): AddEthAndWifiStep3Activity {
        val wifiStep = Robolectric.buildActivity(AddDeviceStep3Activity::class.java, next(scanOnResetScreen(SN))).setup().get()
        // The phone's Wi-Fi scan finds the home network.
        shadowOf(app.getSystemService(WifiManager::class.java))
            .setScanResults(listOf(ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2]", -40, 2437)))
        // The scan-results broadcast lets the Wi-Fi step read the shadow's results, and so list
        // HomeNet.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
        idle()
        val list = wifiStep.findViewById<RadioGroup>(R.id.step3_wifi_list)
        // Picks the first listed network, HomeNet, and a nine-character password. The
        // five-character "short" is refused in a later test.
        list.check(list.getChildAt(0).id)
        wifiStep.findViewById<EditText>(R.id.step3_password).setText("password1")
        wifiStep.findViewById<View>(R.id.step3_next).performClick()
        // The confirm dialog names the chosen network; accepting it leads to step 4.
        assertTrue(dialogText().contains("HomeNet"))
        clickDialog(DialogInterface.BUTTON_POSITIVE)

        val step4Intent = next(wifiStep)
        assertEquals(AddDeviceStep4Activity::class.java.name, step4Intent.component!!.className)
        val step4 = Robolectric.buildActivity(AddDeviceStep4Activity::class.java, step4Intent).setup().get()
        step4.findViewById<View>(R.id.step4_next).performClick()
        val bindIntent = next(step4)
        // Wi-Fi binding starts on the camera's hotspot, passed on as connectType AP.
        assertEquals("AP", bindIntent.getStringExtra("connectType"))
        return Robolectric.buildActivity(AddEthAndWifiStep3Activity::class.java, bindIntent).setup().get()
    }

    @Test
    fun wifiByQrBindsTheCameraIntoTheFamily() {
        backend.server.addCamera(null, SN)
        val bind = wifiBindScreen()
        // The phone can't join the camera's hotspot here, so after 30 s the QR for the camera is shown.
        idle(31_000)
        assertTrue(bind.binding.qrcodeImageView.visibility == View.VISIBLE)
        assertTrue(waitUntil(20_000) { dialogText().contains(app.getString(R.string.device_bind_ok)) })
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        // Accepting the success dialog returns to MainActivity.
        assertEquals(MainActivity::class.java.name, next(bind).component!!.className)
        assertTrue(SN in boundSns())
    }

    @Test
    fun showQrNowBindsTheCameraOnceItComesOnline() {
        backend.server.addCamera(null, SN)
        val bind = wifiBindScreen()
        // Offline first, so the bind cannot finish before the QR is shown.
        backend.server.setOnline(SN, false)
        // mandatoryScanning shows the QR at once instead of after the hotspot wait of the previous
        // test.
        bind.binding.mandatoryScanning.performClick()
        idle()
        assertEquals(View.VISIBLE, bind.binding.qrcodeImageView.visibility)
        // The camera reads the QR code and joins the network.
        backend.server.setOnline(SN, true)
        assertTrue(waitUntil(20_000) { dialogText().contains(app.getString(R.string.device_bind_ok)) })
        assertTrue(SN in boundSns())
    }

    @Test
    fun retryAfterAFailedBindBindsThe4gCameraOnceOnline() {
        backend.server.addCamera(null, SN, "BM3")
        val bindIntent = next(scanOnResetScreen(SN))
        // A BM3 camera skips the Wi-Fi steps: the scan leads straight to the bind screen with
        // connectType 4G.
        assertEquals("4G", bindIntent.getStringExtra("connectType"))
        // No signal yet: the camera is offline when the bind is tried.
        backend.server.setOnline(SN, false)
        Robolectric.buildActivity(AddEthAndWifiStep3Activity::class.java, bindIntent).setup()
        // The failure text is device_bind_fail followed by the error code, here 1014 for the
        // offline camera.
        assertTrue(waitUntil { dialogText().contains(app.getString(R.string.device_bind_fail) + "1014") })
        backend.server.setOnline(SN, true)
        // Back online before the positive button is tapped, so the retry it starts can succeed.
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertTrue(waitUntil { dialogText().contains(app.getString(R.string.device_bind_ok)) })
        assertTrue(SN in boundSns())
    }

    @Test
    fun wifiStepStopsWithoutANetworkAndWithAShortPassword() {
        backend.server.addCamera(null, SN)
        val wifiStep = Robolectric.buildActivity(AddDeviceStep3Activity::class.java, next(scanOnResetScreen(SN))).setup().get()
        // No Wi-Fi name chosen: next stays off and does nothing.
        val nextButton = wifiStep.findViewById<View>(R.id.step3_next)
        nextButton.performClick()
        // With no network chosen, the tap shows no dialog and starts nothing.
        assertEquals("", dialogText())
        assertNull(shadowOf(wifiStep).peekNextStartedActivity())
        val list = wifiStep.findViewById<RadioGroup>(R.id.step3_wifi_list)
        // No scan ran, so a network is added to the list by hand; the empty field shows the
        // password is not filled in for it.
        list.addView(RadioButton(wifiStep).apply { id = View.generateViewId(); text = "HomeNet" })
        list.check(list.getChildAt(0).id)
        val password = wifiStep.findViewById<EditText>(R.id.step3_password)
        assertEquals("", password.text.toString())
        password.setText("short")
        nextButton.performClick()
        // A five-character password is refused with wifi_password_err and starts nothing.
        assertTrue(dialogText().contains(app.getString(R.string.wifi_password_err)))
        assertNull(shadowOf(wifiStep).nextStartedActivity)
    }

    @Test
    fun simCameraComesOnlineAndIsBound() {
        backend.server.addCamera(null, SN)
        val key = await { ApiTools.deviceKey(app, ApiTools.productIdCamera, SN) }!!
        // Builds step 3's input directly, skipping the scan screens. The first field takes the
        // first six characters of SN ("CAM00012345" gives "CAM000"), then the serial and the
        // fetched key.
        val device = AddDeviceStep2Activity.AddDevice(SN.substring(0, 6), SN).apply { this.key = key.key }
        val intent = Intent(app, AddSimStep3Activity::class.java).putExtra("AddDevice", device).putExtra("connectType", "4G")
        val activity = Robolectric.buildActivity(AddSimStep3Activity::class.java, intent).setup().get()
        // The SIM step returns straight to MainActivity and reports success as a toast, not a
        // dialog.
        assertEquals(MainActivity::class.java.name, next(activity).component!!.className)
        assertEquals(app.getString(R.string.device_bind_ok), latestToastText())
        assertTrue(SN in boundSns())
    }

    @Test
    fun bindingAnOfflineCameraFailsWithItsCode() {
        backend.server.addCamera(null, SN, "BM3")
        val intent = next(scanOnResetScreen(SN))
        backend.server.setOnline(SN, false)
        Robolectric.buildActivity(AddEthAndWifiStep3Activity::class.java, intent).setup()
        assertTrue(waitUntil { dialogText().contains(app.getString(R.string.device_bind_fail) + "1014") })
        // After the failure the serial stays out of the account's list.
        assertFalse(SN in boundSns())
    }

    @Test
    fun wiredCameraThatNeverComesOnlineTimesOut() {
        backend.server.addCamera(null, SN, "BM2")
        val intent = next(scanOnResetScreen(SN))
        backend.server.setOnline(SN, false)
        Robolectric.buildActivity(AddEthAndWifiStep3Activity::class.java, intent).setup()
        // 30 device-state polls a second apart, then the "not online" notice.
        assertTrue(waitUntil(45_000) { dialogText().contains(app.getString(R.string.bind_warn)) })
        // After the timeout notice the camera is still not bound.
        assertFalse(SN in boundSns())
    }

    @Test
    fun bluetoothListsTheAdvertisingCameraAndTakesItToTheWifiStep() {
        backend.server.addCamera(null, SN)
        val reset = resetScreen()
        reset.findViewById<View>(R.id.reset_config_btn).performClick()
        val activity = startedFrom<BlueConnectActivity>(reset)
        idle()
        // The camera advertises "model@sn\r\n" as manufacturer data; the phone's scanner reports it.
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        // A manufacturer-specific advertising structure: a length byte counting the type byte plus
        // the payload, type 0xFF, then the payload bytes. "CAM000@CAM00012345\r\n" is 20 bytes, so
        // the length byte is 21.
        val payload = "CAM000@$SN\r\n".toByteArray()
        val bytes = byteArrayOf((payload.size + 1).toByte(), 0xFF.toByte()) + payload
        // parseFromBytes is hidden API, so it is called by reflection to get a real ScanRecord.
        val record = ReflectionHelpers.callStaticMethod<ScanRecord>(ScanRecord::class.java, "parseFromBytes",
            ReflectionHelpers.ClassParameter.from(ByteArray::class.java, bytes))
        val result = ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), record, -50, 0L)
        // Every callback registered with the LE scanner gets the result, as if the radio had seen
        // the camera.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        idle()
        val list = activity.findViewById<ViewGroup>(R.id.devList)
        // One advertising camera gives exactly one row in devList.
        assertEquals(1, list.childCount)
        list.getChildAt(0).performClick()
        // A Wi-Fi-only camera goes on to the Wi-Fi step; sending it the settings then needs the real camera.
        val wifiStep = next(activity)
        assertEquals(AddDeviceStep3Activity::class.java.name, wifiStep.component!!.className)
        assertEquals(SN, (wifiStep.getSerializableExtra("AddDevice") as BlueConnectActivity.AddDevice).sn)
    }

    @Test
    fun closingTheBluetoothPromptWithBackLetsNextGoOn() {
        // With Bluetooth off, step 1 prompts to turn it on.
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(false)
        val step1 = openStep1()
        assertTrue(waitUntil { dialogText().contains(app.getString(R.string.warnTitle0)) })
        // Back closes the prompt without enabling Bluetooth; next must still lead to the reset
        // screen.
        ShadowDialog.getLatestDialog().onBackPressed()
        idle()
        step1.findViewById<CheckBox>(R.id.step1_checkbox).isChecked = true
        step1.findViewById<View>(R.id.step1_next).performClick()
        assertEquals(ResetDevNetActivity::class.java.name, next(step1).component!!.className)
    }

    companion object {
        const val SN = "CAM00012345"
        /**
         * A second account, different from Backend.MOBILE, that bindElsewhere binds the camera to.
         */
        const val OTHER_MOBILE = "13800000002"
    }
}
