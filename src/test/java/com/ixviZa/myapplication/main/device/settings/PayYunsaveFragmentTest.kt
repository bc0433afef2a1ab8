package com.ixviZa.myapplication.main.device.settings

import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.openCloudPurchase
import android.widget.TextView
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.idle
import com.ixviZa.myapplication.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The settings-list purchase page (SettingListActivity type "payYunSave"): a WeChat prepay order for
 * the device. WeChat never answers here, so an order stays unpaid unless the test marks it paid.
 */
@RunWith(RobolectricTestRunner::class)
class PayYunsaveFragmentTest {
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

    /** The stand-in server's orders: trade number to its order record. */
    @Suppress("UNCHECKED_CAST")
    private fun orders() = backend.server.javaClass.getDeclaredField("orders").apply { isAccessible = true }
        .get(backend.server) as Map<String, Any>

    private fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    private fun open(): Pair<ActivityController<SettingListActivity>, PayYunsaveFragment> {
        val controller = openCloudPurchase(SN)
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<PayYunsaveFragment>().single()
        val yuan = app.getString(R.string.yuan)
        assertTrue(waitUntil { fragment.binding.money1.text.endsWith(yuan) })
        return controller to fragment
    }

    private fun texts(v: android.view.View): List<String> = when (v) {
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    private fun expire() = await { ApiTools.tcCsPackageInfo(app, SN) }!!.expire

    @Test
    fun unpaidOrderLeavesThePackageAsItWas() {
        val before = expire()
        val (controller, fragment) = open()
        fragment.binding.buttonPaywx.performClick()
        assertTrue(waitUntil { orders().size == 1 })
        val order = orders().values.single()
        assertEquals("lye1m3d", order.field("packageId"))
        assertEquals(false, order.field("paid"))
        assertEquals(before, expire())
        // Back from WeChat with no payment: "add to the front" checks the package and, finding none
        // active, asks for a new order instead of offering a renewal.
        controller.pause().resume()
        idle()
        fragment.binding.radioType1.isChecked = true
        // The cloud screen on the way here may have shown its own dialog; this page shows none.
        val shown = ShadowDialog.getLatestDialog()
        fragment.binding.buttonPaywx.performClick()
        assertTrue(waitUntil { orders().size == 2 })
        assertSame(shown, ShadowDialog.getLatestDialog())
    }

    @Test
    fun paidOrderShowsAsAnActivePackage() {
        val (controller, fragment) = open()
        fragment.binding.buttonPaywx.performClick()
        assertTrue(waitUntil { orders().size == 1 })
        assertTrue(backend.server.markPaid(orders().keys.single()))
        assertTrue(expire() > System.currentTimeMillis() / 1000)

        controller.pause().resume()
        idle()
        fragment.binding.radioType1.isChecked = true
        fragment.binding.buttonPaywx.performClick()
        val warn = app.getString(R.string.cloud_service_warn)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.let { warn in texts(it.window!!.decorView) } == true })
        idle(500)
        assertEquals(1, orders().size)
    }

    companion object {
        const val SN = "SNPAY0001"
    }
}
