/*
 * Drives WXEntryActivity under Robolectric by handing it a successful SendAuth response, with a
 * code chosen per test, against the backend held by the Backend rule. Each test first prepares the
 * account through ApiTools: it signs in, binds OPEN_ID to WeChat or logs out. It then checks the
 * outcome: MainActivity opened and the entry activity finished, a session that a later login
 * expiry sends back to LoginActivity, or the not-bound dialog with nothing started. Results that
 * arrive later are polled with waitUntil. GlobalFlags is static state shared across tests, so
 * wxLoginActivity is reset before each one.
 */
package com.ixviZa.myapplication.wxapi

import android.content.Intent
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.login.LoginActivity
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.waitUntil
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** WeChat's sign-in answer (an authorization code) arriving at the app's WeChat entry. */
@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signInRequested() {
        // As the login screen's WeChat button leaves it.
        GlobalFlags.wxLoginActivity = 0
    }

    /**
     * Sets the activity up first so onResp reaches a created, resumed instance, then delivers an
     * ERR_OK response carrying the given code. It returns the activity so the test can inspect
     * what it started and whether it is finishing.
     */
    private fun answer(code: String): WXEntryActivity {
        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, Intent(app, WXEntryActivity::class.java)).setup().get()
        activity.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = code })
        return activity
    }

    @Test
    fun codeOfABoundAccountSignsInAndOpensTheHomeScreen() {
        backend.signIn()
        assertNull(await { ApiTools.bindWeChat(app, OPEN_ID) }!!.error)
        // Overwrites the login keys left by backend.signIn, so the accountInfo check at the end
        // exercises the keys stored by the WeChat sign-in rather than those.
        ApiTools.setLoginSecret("", "")

        val activity = answer(OPEN_ID)
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with nextStartedActivity.
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // The WeChat login's keys now sign the app's requests.
        assertNull(await { ApiTools.accountInfo(app) }!!.error)
    }

    @Test
    fun afterWeChatSignInAnExpiredSessionReturnsToTheLoginScreen() {
        backend.signIn()
        haveInternet()
        assertNull(await { ApiTools.bindWeChat(app, OPEN_ID) }!!.error)
        // Logging out after binding makes the WeChat answer what signs the account back in, which
        // the loginState check below confirms.
        assertNull(await { ApiTools.logout(app) }!!.error)
        // Signed out, at the login screen where WeChat sign-in starts, with no product config loaded yet.
        GlobalFlags.producetConfig = null
        Robolectric.buildActivity(LoginActivity::class.java).setup()

        val activity = answer(OPEN_ID)
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertTrue(GlobalFlags.loginState)
        // Non-null here shows that the WeChat sign-in flow loaded the product config cleared
        // above.
        assertNotNull(GlobalFlags.producetConfig)
        // The session expires; the home screen's first request meets "Login expired".
        ApiTools.setLoginSecret("expired", "expired")
        // Launches MainActivity from the very intent WXEntryActivity started, which also removes
        // that intent from the queue.
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        assertTrue(waitUntil { latestToastText() == app.getString(R.string.login_expire) })
        assertTrue(waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name })
    }

    @Test
    fun codeOfAnUnboundAccountIsTurnedAway() {
        backend.register()
        // No bindWeChat follows register, so this code matches no binding.
        val activity = answer("wx-unknown")
        val notBound = app.getString(R.string.not_bound_to_wechat)
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == notBound })
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    companion object {
        /**
         * The same string is bound as the account's WeChat id and sent as the authorization code;
         * the unbound test uses a different code.
         */
        const val OPEN_ID = "wx-open-0001"
    }
}
