/*
 * Sends Xiaomi push "notification clicked" broadcasts to the app and checks where it goes. With
 * the home screen running, the tap opens MoreScreenSdActivity for the camera. Once the app is
 * closed, the tap restarts it at SplashActivity with the serial kept in GlobalFlags.enterLiveData.
 * An unknown serial starts nothing. Each test first uses homeWithCamera to sign in, bind one
 * camera under SN into a project and wait until the home screen's DeviceFragment shows it; only
 * then does tapNotification send the tap.
 */
package com.ixviZa.myapplication.common.notification_service

import com.ixviZa.myapplication.haveInternet
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.idle
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.index.DeviceFragment
import com.ixviZa.myapplication.main.device.plackBack.moreScreen.MoreScreenSdActivity
import com.ixviZa.myapplication.splash.SplashActivity
import com.ixviZa.myapplication.waitUntil
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Tapping a Xiaomi alarm notification opens the app where the receiver decides. */
@RunWith(RobolectricTestRunner::class)
class MiPushMessageReceiverTest {
    @get:Rule
    val backend = Backend()

    /**
     * Read on each access, so it is always the application Robolectric built for the current test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** Signs in with one bound camera and opens the home screen, which keeps the device list. */
    private fun homeWithCamera(): MainActivity {
        haveInternet()
        backend.signIn()
        // Each await blocks on one API call. So the configs are loaded, the camera's key is
        // fetched and the device list is queried, in that order, before projectAddDevice binds the
        // camera as "Door" into the first project returned.
        await { CacheTools.getConfigs(context) }
        backend.server.addCamera(ApiTools.productIdCamera, SN)
        await { ApiTools.deviceKey(context, ApiTools.productIdCamera, SN) }
        val pid = await { ApiTools.queryDevice(context, ApiTools.productIdCamera) }!!.projects!!.first().pid
        await { ApiTools.projectAddDevice(context, ApiTools.productIdCamera, pid, SN, "Door") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        // Waits until the fragment has bound a view holder for SN, so the camera is really listed
        // before any tap.
        assertTrue(waitUntil { fragment.itemMap[SN]?.holder != null })
        // Pops every activity the home screen started on launch, so that startedActivity later
        // sees only what the tap started.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        return activity
    }


    /** Delivers a tapped notification the way the push SDK hands it to the app's receiver. */
    private fun tapNotification(sn: String) {
        // The serial travels inside the innerData JSON string, and only that serial varies between
        // tests. The start value is the same in every test.
        val message = MiPushMessage().apply { extra = mapOf("innerData" to """{"sn":"$sn","start":1700000000000}""") }
        // An explicit broadcast to this package, with the type extra set to TYPE_CLICKED, as the
        // receiver gets a tapped notification.
        context.sendBroadcast(
            Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(context.packageName)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message)
                .putExtra(PushMessageReceiver.EXTRA_TYPE, PushMessageReceiver.TYPE_CLICKED)
        )
    }

    private fun startedActivity(): Intent? {
        // Peeks first so the intent stays queued, then pops it. If nothing starts before waitUntil
        // gives up, this returns null.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun alarmTappedWhileTheAppRunsOpensThatCamerasPlayback() {
        homeWithCamera()
        tapNotification(SN)
        val started = startedActivity()!!
        assertEquals(MoreScreenSdActivity::class.java.name, started.component!!.className)
        assertEquals(SN, started.getStringExtra("sn"))
        // On this path the receiver also leaves GlobalFlags.enterLiveMode at 1.
        assertEquals(1, GlobalFlags.enterLiveMode)
    }

    @Test
    fun alarmTappedAfterTheAppWasClosedRestartsFromTheSplashScreen() {
        // With the home screen finished and notifitionPage reset, no running home screen is left
        // for the tap to go to.
        homeWithCamera().finish()
        GlobalFlags.notifitionPage = 0 // a new process, the home screen has not started yet
        tapNotification(SN)
        val started = startedActivity()!!
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        // CLEAR_TASK means the splash screen starts on an empty task. The serial is picked up
        // afterwards from GlobalFlags.enterLiveData rather than from the intent.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(SN, GlobalFlags.enterLiveData.getString("sn"))
    }

    @Test
    fun alarmOfACameraNotInTheListOpensNothing() {
        homeWithCamera()
        tapNotification("UNKNOWN01")
        // idle(1000) gives a late start time to happen, so the null below is not just a check made
        // too early.
        idle(1000)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    companion object {
        const val SN = "SN0000PUSH"
    }
}
