package com.ixviZa.myapplication

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import com.ixviZa.myapplication.common.SharedPreferencesHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertNull
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.time.Duration

/** The backend stand-in on a free port for one test, with the app's ApiTools pointed at it. */
class Backend : ExternalResource() {
    val server = BackendServer(0)

    override fun before() {
        server.start()
        ApiTools.url = "http://127.0.0.1:${server.port}/"
    }

    override fun after() = server.stop()

    /** Registers an account through the app's ApiTools. */
    fun register(mobile: String = MOBILE, password: String = PASSWORD) {
        val context = RuntimeEnvironment.getApplication()
        assertNull(await { ApiTools.sendSMSCode(context, mobile) }!!.error)
        assertNull(await { ApiTools.mobileRegister(context, mobile, server.smsCode(mobile), password, null) }!!.error)
    }

    /** Registers an account and keeps its login as the login screen does after signing in. */
    fun signIn(mobile: String = MOBILE, password: String = PASSWORD) {
        val context = RuntimeEnvironment.getApplication()
        register(mobile, password)
        val login = await { ApiTools.mobileLogin(context, mobile, null, password) }!!
        SharedPreferencesHelper.saveAccount(mobile, password)
        GlobalFlags.loginState = true
        ApiTools.setLoginSecret(login.secretId, login.secretKey)
    }

    /** Adds a camera to the stand-in and binds it to the account's first family, as adding a device does; returns the family's pid. */
    fun bindCamera(sn: String): String? {
        val context = RuntimeEnvironment.getApplication()
        server.addCamera(null, sn)
        await { ApiTools.deviceKey(context, ApiTools.productIdCamera, sn) }
        val pid = await { ApiTools.queryDevice(context, ApiTools.productIdCamera) }!!.projects!!.first().pid
        assertNull(await { ApiTools.projectAddDevice(context, ApiTools.productIdCamera, pid, sn, "cam") }!!.error)
        return pid
    }

    companion object {
        const val MOBILE = "13800000001"
        const val PASSWORD = "secret1"
    }
}

/** The text of the last toast, shown through IOTApplication.showToast's own view or as plain text. */
fun latestToastText(): String? {
    val toast = ShadowToast.getLatestToast() ?: return null
    return toast.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
}

/** Gives the device a network with internet access, which Robolectric's device lacks (ApiTools.isNetworkAvailable). */
fun haveInternet() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** Runs the main looper for a while, so posted work and Dispatchers.Main coroutines go on. */
fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Runs the main looper until the condition holds (the app's network calls run on other threads). */
fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        if (System.currentTimeMillis() > end) return false
        idle(50)
        Thread.sleep(10)
    }
    return true
}

/** Runs a suspending call off the main thread while the main looper keeps running. */
@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
fun <T> await(block: suspend () -> T): T {
    val job = GlobalScope.async(Dispatchers.IO) { block() }
    waitUntil(30_000) { job.isCompleted }
    return job.getCompleted()
}
