/*
 * Places a WeChat Pay order on the cloud purchase page of a bound camera, then hands
 * WXPayEntryActivity a PayResp directly through onResp. The package's expiry is read back with
 * tcCsPackageInfo. After a cancel answer, the activity shows a toast, finishes and leaves the
 * expiry alone. After an OK answer, only a success dialog appears, and the expiry moves past now
 * only once the server's markPaid is called. Orders are read from the server's private orders map
 * by reflection.
 */
package com.ixviZa.myapplication.common.wechat

import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.openCloudPurchase
import android.content.Intent
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.main.device.settings.PayYunsaveFragment
import com.ixviZa.myapplication.waitUntil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * WeChat Pay's answer for an order placed on the settings-list purchase page. The answer itself pays
 * nothing: only the server (here the test's markPaid) can make the package active.
 */
@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {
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

    /**
     * Reads the server's private orders field by reflection; its keys are the trade numbers that
     * markPaid takes. The cast can't be checked at runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private fun orders() = backend.server.javaClass.getDeclaredField("orders").apply { isAccessible = true }
        .get(backend.server) as Map<String, Any>

    /**
     * The server's expiry, compared below with System.currentTimeMillis() / 1000, that is, in
     * whole seconds.
     */
    private fun expire() = await { ApiTools.tcCsPackageInfo(app, SN) }!!.expire

    /** Places a WeChat order on the purchase page; returns its trade number. */
    private fun orderOnThePurchasePage(): String {
        val page = openCloudPurchase(SN).get()
        val fragment = page.supportFragmentManager.fragments.filterIsInstance<PayYunsaveFragment>().single()
        // The click waits until the price text ends with the yuan string, that is, until the page
        // has filled in its price.
        assertTrue(waitUntil { fragment.binding.money1.text.endsWith(app.getString(R.string.yuan)) })
        fragment.binding.buttonPaywx.performClick()
        // Exactly one order must reach the server, and its key is returned as the trade number.
        assertTrue(waitUntil { orders().size == 1 })
        return orders().keys.single()
    }

    /** WeChat delivers its answer to the activity it starts (the manifest's .wxapi.WXPayEntryActivity alias). */
    private fun answer(code: Int): WXPayEntryActivity {
        // Built from an explicit intent and set up, then given the result through onResp, the
        // callback that WeChat's SDK calls with a payment result.
        val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent(app, WXPayEntryActivity::class.java)).setup().get()
        activity.onResp(PayResp().apply { errCode = code })
        return activity
    }

    @Test
    fun cancelledPaymentLeavesThePackageAsItWas() {
        val before = expire()
        orderOnThePurchasePage()
        val activity = answer(BaseResp.ErrCode.ERR_USER_CANCEL)
        assertEquals("用户取消了订单", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertEquals(before, expire())
        // Unpaid also means that the expiry is not later than the current second.
        assertTrue(expire() <= System.currentTimeMillis() / 1000)
    }

    @Test
    fun successAnswerShowsThePackageOnlyOnceTheServerHasItPaid() {
        val before = expire()
        val tradeNo = orderOnThePurchasePage()
        answer(BaseResp.ErrCode.ERR_OK)
        // The dialog is checked by its exact message text, set from the OK answer alone, before
        // the server knows anything of the payment.
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == "支付成功" })
        // The app marks nothing paid on WeChat's word.
        assertEquals(before, expire())

        // markPaid returns true for this trade number. Only after it does the expiry lie in the
        // future.
        assertTrue(backend.server.markPaid(tradeNo))
        assertTrue(expire() > System.currentTimeMillis() / 1000)
    }

    companion object {
        const val SN = "SNWXPAY01"
    }
}
