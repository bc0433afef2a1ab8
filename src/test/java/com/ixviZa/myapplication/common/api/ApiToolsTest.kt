package com.ixviZa.myapplication.common.api

import android.os.Looper
import com.ixviZa.myapplication.common.SharedPreferencesHelper
import com.ixviZa.myapplication.common.cache.GlobalFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** The app's ApiTools against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ApiToolsTest {
    private val server = BackendServer(0)
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server.start()
        ApiTools.url = "http://127.0.0.1:${server.port}/"
    }

    @After
    fun stopServer() = server.stop()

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
        GlobalFlags.requestState = true
        await { ApiTools.accountInfo(context) }
        val renewed = com.ixviZa.myapplication.common.sharedPreferencesHelper.SharedPreferencesHelper.getLoginSecretId()
        assertNotEquals("expired", renewed)
        assertNull(await { ApiTools.accountInfo(context) }!!.error)
    }

    private fun register(mobile: String, password: String) {
        assertNull(await { ApiTools.sendSMSCode(context, mobile) }!!.error)
        val registered = await { ApiTools.mobileRegister(context, mobile, server.smsCode(mobile), password, null) }!!
        assertNull(registered.error)
    }

    /** Runs a call off the main thread while the main looper (Dispatchers.Main) keeps running. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> await(block: suspend () -> T): T {
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return job.getCompleted()
    }

    companion object {
        const val MOBILE = "13800000001"
        const val PASSWORD = "secret1"
    }
}
