/*
 * Opens cloud management for a bound camera, waits for the prices to load, picks a package and
 * period, ticks the checkbox and taps pay. It then reads the server's private orders map by
 * reflection. Exactly one unpaid order must exist for the camera with the expected package id, and
 * the camera's package must not have become active. With no devices, the screen must show the
 * no-device warning and create no order. The @After hook clears GlobalFlags.settingSign.
 */
package com.ixviZa.myapplication.main.profile.cloudManage

import org.junit.After
import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.tapHubRow
import android.widget.CheckBox
import android.widget.TextView
import android.view.View
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.idle
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Cloud management: the price table, a device and a package, then a WeChat prepay order. */
@RunWith(RobolectricTestRunner::class)
class CloudManageActivityTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the server's private orders field by reflection. The unchecked cast assumes a Map
     * keyed by String.
     */
    @Suppress("UNCHECKED_CAST")
    private fun orders() = backend.server.javaClass.getDeclaredField("orders").apply { isAccessible = true }
        .get(backend.server) as Map<String, Any>

    /**
     * Reads a private field of any object by name. getDeclaredField throws NoSuchFieldException if
     * the class lacks that field.
     */
    private fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun chosenPackageIsOrderedForTheChosenDevice() {
        haveInternet()
        backend.signIn()
        backend.bindCamera(SN)
        // Awaited so the configs are loaded before the activity is built.
        await { CacheTools.getConfigs(app) }

        val activity = Robolectric.buildActivity(CloudManageActivity::class.java, tapHubRow(SN, R.id.cloud_save_fun)).setup().get()
        val root = activity.window.decorView
        // A slash in the six-month price text is taken as the sign that the prices have loaded.
        assertTrue(waitUntil { root.findViewById<TextView>(R.id.six_month_text03).text.contains("/") })
        root.findViewById<View>(R.id.package03).performClick()
        root.findViewById<View>(R.id.six_month).performClick()
        root.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        idle()
        root.findViewById<View>(R.id.buttonPaywx).performClick()

        // Polls until the pay request has reached the server and created an order.
        assertTrue(waitUntil { orders().size == 1 })
        val order = orders().values.single()
        assertEquals(SN, order.field("sn"))
        assertEquals("lye6m30d", order.field("packageId"))
        assertEquals(false, order.field("paid"))
        // Paying only places the order and does not complete it. The package expiry is still at or
        // before now, in seconds (milliseconds divided by 1000).
        assertTrue(await { ApiTools.tcCsPackageInfo(app, SN) }!!.expire <= System.currentTimeMillis() / 1000)
    }

    /**
     * GlobalFlags.settingSign is global state, so it is cleared after each test.
     */
    @After
    fun stopWakeUp() {
        GlobalFlags.settingSign = false
    }

    @Test
    fun withNoDeviceItAsksToAddOne() {
        backend.signIn()
        // With the device cache empty, the screen has no device to offer.
        CacheTools.clearAllDevices()
        Robolectric.buildActivity(CloudManageActivity::class.java).setup()
        val warn = app.getString(R.string.none_dev_warn)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.customDialogMessage)?.text?.toString() == warn })
        // Without a device, no order reaches the server.
        assertTrue(orders().isEmpty())
    }

    companion object {
        const val SN = "SNCLOUD01"
    }
}
