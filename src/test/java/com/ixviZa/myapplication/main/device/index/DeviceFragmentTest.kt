package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.haveInternet
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.plackBack.CloudStorageActivity
import com.ixviZa.myapplication.main.device.settings.settingPages.NewComSettingActivity
import com.ixviZa.myapplication.waitUntil
import com.tencent.xnet.XP2P
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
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

/** The home screen's device list against the backend stand-in, after signing in. */
@RunWith(RobolectricTestRunner::class)
class DeviceFragmentTest {
    /**
     * Held as a JUnit rule so it wraps every test; all sign-in and server-side camera changes
     * below go through it.
     */
    @get:Rule
    val backend = Backend()

    /**
     * Read on each access instead of stored, so it always names the application Robolectric built
     * for the running test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** Cameras behind the XP2P stand-in start with no records and answering. */
    @Before
    fun forgetCameras() = XP2P.reset()

    /** Signs in, fetches the product config as the login screen does and binds one camera to the default family. */
    private fun signInWithCamera(sn: String = SN, online: Boolean = true) {
        // Only the offline variant skips this, which is how withoutNetworkTheListSaysSo gets a
        // home screen with no connection.
        if (online) haveInternet()
        backend.signIn()
        await { CacheTools.getConfigs(context) }
        backend.server.addCamera(ApiTools.productIdCamera, sn)
        await { ApiTools.deviceKey(context, ApiTools.productIdCamera, sn) }
        // The first project returned is taken as the default family; if the account had no
        // project, the !! calls would throw here.
        val pid = await { ApiTools.queryDevice(context, ApiTools.productIdCamera) }!!.projects!!.first().pid
        // NAME is bound as the camera's name, which is what the row title and the settings title
        // are later checked against.
        await { ApiTools.projectAddDevice(context, ApiTools.productIdCamera, pid, sn, NAME) }
    }


    /** Opens the home screen and waits until the camera's row is bound. */
    private fun openHome(sn: String = SN): Pair<MainActivity, ItemData> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        // The holder is set only once the RecyclerView binds the row, so waiting on it guarantees
        // the views the callers click exist.
        assertTrue(waitUntil { fragment.itemMap[sn]?.holder != null })
        return activity to fragment.itemMap.getValue(sn)
    }

    @Test
    fun homeListsTheAccountsCamera() {
        signInWithCamera()
        val (activity, item) = openHome()
        assertEquals(NAME, item.holder!!.name.text.toString())
        // The list fills the screen above the bottom navigation.
        assertTrue(activity.fragmentContainer.height > 0 && activity.fragmentContainer.bottom <= activity.findViewById<View>(R.id.bottom_navigation).top)
        // 1 marks the camera online here; the offline test expects 0 after the server flips it.
        assertEquals(1, item.device.online)
        assertEquals(100, item.device.battery) // from the camera's state batch
        // A drag down the list pulls the refresh layout that holds it.
        val swipe = activity.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single().swipeRefreshLayout
        // The first load may still be refreshing, so the test waits for it to end; otherwise
        // isRefreshing after the drag would prove nothing.
        assertTrue(waitUntil { !swipe.isRefreshing })
        // Raw events at x = 100 pull from y = 100 down to 900, an 800 px drag, ending with the
        // finger lifted at 900.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)
            .forEach { (action, y) -> swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0)) }
        assertTrue(swipe.isRefreshing)
    }

    @Test
    fun notificationButtonTurnsEventNotificationsOff() {
        signInWithCamera()
        val (activity, item) = openHome()
        item.holder!!.itemView.findViewById<View>(R.id.notification).performClick()
        val expected = activity.getString(R.string.close_intrusion_notification)
        assertTrue(waitUntil { latestToastText() == expected })
        // The server side is checked as well as the toast: after the click the camera's
        // subscription state reads 0.
        assertEquals(0, await { ApiTools.deviceSubscribeInfo(context, SN) }!!.state)
    }

    @Test
    fun deviceButtonsOpenCloudPlaybackAndSettings() {
        signInWithCamera()
        val (activity, item) = openHome()
        item.holder!!.playback.performClick()
        val playback = shadowOf(activity).nextStartedActivity
        assertEquals(CloudStorageActivity::class.java.name, playback.component!!.className)
        assertEquals(SN, playback.getStringExtra("sn"))
        // The -1 default makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, playback.getIntExtra("permission", -1))
        item.holder!!.settings.performClick()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(NewComSettingActivity::class.java.name, settings.component!!.className)
        // The settings screen is built from the captured intent, so it sees exactly the extras the
        // row sent.
        val hub = Robolectric.buildActivity(NewComSettingActivity::class.java, settings).setup().get()
        assertEquals(NAME, hub.binding.settingTitle.text.toString())
        // settingSign is left set by the settings screen; it is cleared so it does not carry into
        // the next test through GlobalFlags.
        GlobalFlags.settingSign = false
    }

    @Test
    fun fullScreenLiveViewKeepsPlayingThroughTheRotation() {
        signInWithCamera()
        // The controller is kept, not just the activity, because the rotation below is applied
        // through it.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        assertTrue(waitUntil { fragment.itemMap[SN]?.holder != null })
        val item = fragment.itemMap.getValue(SN)
        item.holder!!.play.performClick()
        assertTrue(waitUntil { fragment.playState == DeviceFragment.PlayState.PLAYING })
        item.holder!!.fullscreen.performClick()
        // Robolectric does not rotate by itself, so after the orientation request the test sends
        // the landscape configuration by hand.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, controller.get().requestedOrientation)

        val portrait = controller.get().resources.configuration
        // A copy of the portrait configuration with width and height swapped, e.g. 360×640 dp
        // becomes 640×360 dp.
        controller.configurationChange(Configuration(portrait).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
            screenWidthDp = portrait.screenHeightDp
            screenHeightDp = portrait.screenWidthDp
        })
        // The same fragment instance must still be attached, so the change has to reach the
        // running fragment instead of rebuilding it.
        assertSame(fragment, controller.get().supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single())
        assertEquals(DeviceFragment.PlayState.PLAYING, fragment.playState)
        assertTrue(fragment.isFullscreen)
    }

    @Test
    fun aRecreatedHomeScreenKeepsOneDeviceListAndSwitchesTabs() {
        signInWithCamera()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // After recreation the fragment manager restores its fragments; a count of 1 means
        // MainActivity did not add a second DeviceFragment on top.
        controller.recreate()
        val fragments = controller.get().supportFragmentManager.fragments
        assertEquals(1, fragments.filterIsInstance<DeviceFragment>().size)
        controller.get().navigationView.selectedItemId = R.id.nav_profile
        // Tab switches commit a fragment transaction on the main looper; idling runs it before
        // isHidden is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(fragments.filterIsInstance<DeviceFragment>().single().isHidden)
    }

    @Test
    fun afterSignInAnOfflineCameraIsListedWithoutANetError() {
        signInWithCamera()
        // Taken offline before the home screen opens, so the very first list load sees it offline.
        backend.server.setOnline(SN, false)
        val (activity, item) = openHome()
        assertEquals(0, item.device.online)
        // An offline camera is a normal state and must not be reported as a network failure.
        assertNotEquals(activity.getString(R.string.net_error), latestToastText())
    }

    @Test
    fun liveViewOfAnOfflineCameraShowsTheWarning() {
        signInWithCamera()
        val (activity, item) = openHome()
        // Taken offline after the row is shown, so the list still says online and only the play
        // attempt finds it offline.
        backend.server.setOnline(SN, false)
        item.holder!!.play.performClick()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(activity.getString(R.string.getIOTCodeFail2) in dialogTexts())
    }

    @Test
    fun withoutNetworkTheListSaysSo() {
        signInWithCamera(online = false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val expected = activity.getString(R.string.net_error)
        assertTrue(waitUntil { latestToastText() == expected })
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        // Without a connection no rows are built at all.
        assertTrue(fragment.itemMap.isEmpty())
    }

    @Test
    fun playButtonStartsTheLiveViewOfAnOnlineCamera() {
        signInWithCamera()
        val (activity, item) = openHome()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        item.holder!!.play.performClick()
        assertTrue(waitUntil { fragment.playState == DeviceFragment.PlayState.PLAYING })
        assertEquals(View.GONE, item.holder!!.loadingLayout.visibility)
        assertEquals(View.VISIBLE, item.holder!!.fullscreen.visibility)
        // Slot 0 holds the player handle; 0 or more means a player is open, while the
        // failed-connection test expects -1.
        assertTrue(fragment.playerHandelArray[0] >= 0)
        // The time stamp counts the seconds of the live view.
        assertTrue(waitUntil { item.holder!!.recordTime.text.toString() == com.ixviZa.myapplication.common.ExtendTools.secOfDayToTime(2) })
    }

    @Test
    fun duringLiveViewAPtzPositionCanBeSaved() {
        signInWithCamera()
        val (activity, item) = openHome()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        item.holder!!.play.performClick()
        // The PTZ positions live in changeBox, so both playing and its visibility are awaited
        // before the list is read.
        assertTrue(waitUntil { fragment.playState == DeviceFragment.PlayState.PLAYING && fragment.changeBox.visibility == View.VISIBLE })
        val positions = fragment.changeBox.findViewById<RecyclerView>(R.id.ptz_position_box)
        // Position 0 is the add tile, so a bound holder there means the positions list is ready to
        // click.
        assertTrue(waitUntil { positions.findViewHolderForAdapterPosition(0) != null })
        positions.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the "add" tile
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.inputEditText).setText("Gate")
        dialog.findViewById<Button>(R.id.confirmButton).performClick()
        // Two items are the add tile plus the new "Gate" position.
        assertTrue(waitUntil { positions.adapter!!.itemCount == 2 })
        assertEquals(listOf("Gate"), GlobalFlags.onlineDevsData.single { it.sn == SN }.ptzCollect)
    }

    @Test
    fun liveViewOfACameraThatDoesNotAnswerShowsTheWarning() {
        signInWithCamera()
        XP2P.setAnswering(SN, false)
        val (activity, item) = openHome()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        item.holder!!.play.performClick()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(activity.getString(R.string.getIOTCodeFail2) in dialogTexts())
        // On failure the fragment falls back to START and leaves slot 0 at -1, so no player is
        // left open.
        assertEquals(DeviceFragment.PlayState.START, fragment.playState)
        assertEquals(-1, fragment.playerHandelArray[0])
    }

    /** Every text of the latest dialog's window. */
    private fun dialogTexts(): List<String> {
        // Button and EditText extend TextView, so their texts are collected too, in depth-first
        // order.
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is android.widget.TextView) out += v.text.toString()
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        // Returns an empty list when the dialog has no window or decor view.
        ShadowDialog.getLatestDialog().window?.decorView?.let { walk(it) }
        return out
    }

    companion object {
        const val SN = "CAM0001"
        const val NAME = "Front door"
    }
}
