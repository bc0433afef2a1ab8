package com.ixviZa.myapplication.common.api

import com.ixviZa.myapplication.common.SharedPreferencesHelper
import com.ixviZa.myapplication.common.cache.GlobalFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import com.ixviZa.myapplication.login.LoginActivity
import com.ixviZa.myapplication.waitUntil
import org.junit.Test
import com.ixviZa.myapplication.AppStartTest
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.main.MainActivity
import org.robolectric.Robolectric
import com.ixviZa.myapplication.await
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's ApiTools against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiToolsTest {
    @get:Rule
    val backend = Backend()
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun registerSignInAndListDevices() {
        register(MOBILE, PASSWORD)
        val login = await { ApiTools.mobileLogin(context, MOBILE, null, PASSWORD) }!!
        assertNull(login.error)
        ApiTools.setLoginSecret(login.secretId, login.secretKey)
        val devices = await { ApiTools.queryDevice(context, ApiTools.productIdCamera) }!!
        assertNull(devices.error)
    }

    @Test
    fun wrongPasswordGivesAccountError() {
        register(MOBILE, PASSWORD)
        val login = await { ApiTools.mobileLogin(context, MOBILE, null, "wrong") }!!
        assertEquals(1009, login.error.code)
    }

    @Test
    fun expiredLoginSignsInAgainWithTheSavedAccountAndReplays() {
        register(MOBILE, PASSWORD)
        SharedPreferencesHelper.saveAccount(MOBILE, PASSWORD)
        ApiTools.setLoginSecret("expired", "expired")
        // The Backend rule resets this flag to false, under which an expired-login answer is
        // ignored; setting it true makes accountInfo act on that answer.
        GlobalFlags.requestState = true
        await { ApiTools.accountInfo(context) }
        // Fully qualified because the login secret lives in the other SharedPreferencesHelper, not
        // the account one imported above.
        val renewed = com.ixviZa.myapplication.common.sharedPreferencesHelper.SharedPreferencesHelper.getLoginSecretId()
        assertNotEquals("expired", renewed)
        // This call runs with the renewed secret and must succeed.
        assertNull(await { ApiTools.accountInfo(context) }!!.error)
    }

    @Test
    fun expiredLoginWithoutASavedPasswordReturnsToTheLoginScreen() {
        register(MOBILE, PASSWORD)
        // With no saved password, the app cannot sign in again by itself.
        SharedPreferencesHelper.removePairs("password")
        ApiTools.setLoginSecret("expired", "expired")
        GlobalFlags.loginState = true
        GlobalFlags.requestState = true
        await { ApiTools.accountInfo(context) }
        // The login screen is started from the application context, possibly after await returns,
        // so the test waits for it.
        assertTrue(waitUntil { shadowOf(context).peekNextStartedActivity() != null })
        assertEquals(LoginActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
    }

    @Test
    fun expiredLoginWhoseSavedPasswordIsRefusedReturnsToTheLoginScreen() {
        backend.signIn()
        haveInternet()
        // The password is changed on another phone, then this phone's session expires.
        assertNull(await { ApiTools.changePassword(context, "other1") }!!.error)
        ApiTools.setLoginSecret("expired", "expired")
        // Opening the home screen sends requests with the expired secret, which starts the
        // recovery.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(waitUntil { latestToastText() == context.getString(R.string.login_expire) })
        assertTrue(waitUntil { shadowOf(context).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name })
        // A fresh launch must also land on login, showing the saved login was cleared rather than
        // just one screen being opened.
        assertEquals(LoginActivity::class.java, AppStartTest.followScreens(3).last().javaClass)
    }

    private fun register(mobile: String, password: String) {
        assertNull(await { ApiTools.sendSMSCode(context, mobile) }!!.error)
        val registered = await { ApiTools.mobileRegister(context, mobile, backend.server.smsCode(mobile), password, null) }!!
        assertNull(registered.error)
    }

    companion object {
        const val MOBILE = "13800000001"
        const val PASSWORD = "secret1"
    }
}
