package com.ixviZa.myapplication.main.device.settings.distributionNetwork

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.device.add.ResetDevNetActivity
import com.ixviZa.myapplication.main.device.index.CreateDevListData
import com.ixviZa.myapplication.waitUntil
import org.junit.Assert.assertEquals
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

/** Re-configuring the network of a bound camera that is offline (settings → NetOfflineInfoActivity). */
@RunWith(RobolectricTestRunner::class)
class ReconfigureNetworkTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun boundCameraThatWentOffline() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        backend.signIn()
        GlobalFlags.producetConfig = null
        await { CacheTools.getConfigs(app) }
        backend.server.addCamera(null, SN)
        await { CreateDevListData.refresh(app, false, withDeviceStates = false) }
        await { ApiTools.deviceKey(app, ApiTools.productIdCamera, SN) }
        assertNull(await { ApiTools.projectAddDevice(app, ApiTools.productIdCamera, GlobalFlags.bindingPid!!, SN, "cam") }!!.error)
        backend.server.setOnline(SN, false)
    }

    private fun offlineInfo(sn: String) = Robolectric.buildActivity(NetOfflineInfoActivity::class.java,
        Intent(app, NetOfflineInfoActivity::class.java).putExtra("sn", sn).putExtra("baseModel", "BM1")).setup().get()

    @Test
    fun offlineCameraGetsItsKeyAndGoesToTheResetStep() {
        val activity = offlineInfo(SN)
        assertEquals(app.getString(R.string.offline), activity.findViewById<TextView>(R.id.net_offline_status).text.toString())
        activity.findViewById<View>(R.id.start_offline_button).performClick()
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ResetDevNetActivity::class.java.name, next.component!!.className)
        assertEquals(SN, next.getStringExtra("sn"))
        assertTrue(next.getBooleanExtra("offline_reset", false))
    }

    @Test
    fun aSerialTheServerDoesNotKnowShowsTheDataError() {
        val activity = offlineInfo("ZZ0000000")
        activity.findViewById<View>(R.id.start_offline_button).performClick()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog() != null })
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(message, message.startsWith(app.getString(R.string.data_error_warn).substringBefore("%s")))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    companion object {
        const val SN = "CAM00088888"
    }
}
