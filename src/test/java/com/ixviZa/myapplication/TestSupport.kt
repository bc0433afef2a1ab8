package com.ixviZa.myapplication

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import com.ixviZa.myapplication.common.SharedPreferencesHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.index.Adapter
import com.ixviZa.myapplication.main.device.index.DeviceFragment
import com.ixviZa.myapplication.main.device.index.DeviceUpdateCache
import com.ixviZa.myapplication.main.device.management.FamilyManagementActivity
import com.ixviZa.myapplication.main.device.management.ManageFamilyOrDevActivity
import com.ixviZa.myapplication.main.device.plackBack.CloudStorageActivity
import com.ixviZa.myapplication.main.device.search.SearchActivity
import com.ixviZa.myapplication.main.device.settings.SettingListActivity
import com.ixviZa.myapplication.main.device.settings.settingPages.NewComSettingActivity
import com.ixviZa.myapplication.main.device.settings.settingPages.TransitionActivity
import com.ixviZa.myapplication.main.profile.accountManage.AccountManageActivity
import com.ixviZa.myapplication.main.profile.moreSetting.MoreSettingActivity
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.time.Duration

/** The backend stand-in on a free port for one test, with the app's ApiTools pointed at it. */
class Backend : ExternalResource() {
    val server = BackendServer(0)

    override fun before() {
        // The app keeps each camera's server firmware info for 30 minutes, longer than this backend lives.
        DeviceUpdateCache.clearAllCache()
        // As at the app's start, until a home screen opens: a "Login expired" met by an earlier test's
        // leftover request is then ignored instead of clearing this test's login.
        GlobalFlags.requestState = false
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
        server.addCamera(ApiTools.productIdCamera, sn)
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

/** The camera's row on the home screen's device list, once it is bound. */
fun homeRow(home: MainActivity, sn: String): Adapter.MyViewHolder {
    val list = home.supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
    assertTrue(waitUntil { list.itemMap[sn]?.holder != null })
    return list.itemMap.getValue(sn).holder!!
}

/** Opens the home screen (or uses the given one) and taps the camera row's settings button; returns the settings hub it started. */
fun openSettingsHub(sn: String, home: ActivityController<MainActivity>? = null): NewComSettingActivity {
    val screen = home ?: Robolectric.buildActivity(MainActivity::class.java).setup()
    homeRow(screen.get(), sn).settings.performClick()
    screen.pause().stop()
    val hub = startedFrom<NewComSettingActivity>(screen.get())
    if (home == null) screen.destroy()
    return hub
}

/** Opens the settings hub from the home screen and taps one of its rows once the camera's device info has arrived; returns the intent it started. */
fun tapHubRow(sn: String, rowId: Int): Intent {
    val hub = openSettingsHub(sn)
    assertTrue(waitUntil { hub.devAllData != null })
    idle()
    hub.findViewById<View>(rowId).performClick()
    return shadowOf(hub).nextStartedActivity
}

/** Opens the cloud storage purchase page as a user without a package does: the home row's playback button, then the cloud screen's notice. */
fun openCloudPurchase(sn: String): ActivityController<SettingListActivity> {
    val home = Robolectric.buildActivity(MainActivity::class.java).setup()
    homeRow(home.get(), sn).playback.performClick()
    val cloud = startedFrom<CloudStorageActivity>(home.get())
    home.pause().stop().destroy()
    assertTrue(waitUntil { cloud.binding.notice.visibility == View.VISIBLE })
    cloud.binding.notice.performClick()
    return Robolectric.buildActivity(SettingListActivity::class.java, shadowOf(cloud).nextStartedActivity).setup()
}

/** Opens family management with the home screen's group menu. */
fun openFamilyManagement(): FamilyManagementActivity {
    val home = Robolectric.buildActivity(MainActivity::class.java).setup()
    home.get().findViewById<View>(R.id.group_menu).performClick()
    shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.group_manage).performClick()
    return startedFrom<FamilyManagementActivity>(home.get()).also { home.pause().stop().destroy() }
}

/** Opens one family's page with its card in family management (home → group menu). */
fun openFamily(name: String): ManageFamilyOrDevActivity {
    val families = openFamilyManagement()
    val cards = families.findViewById<LinearLayout>(R.id.myHomeBox)
    (0 until cards.childCount).map { cards.getChildAt(it) }.single { it.findViewById<TextView>(R.id.familyName).text.toString() == name }
        .findViewById<View>(R.id.openFamily).performClick()
    return startedFrom(families)
}

/** Opens more settings as a user does: the home screen's search button, then the search screen's "更多设置" suggestion. */
fun openMoreSettings(): MoreSettingActivity {
    val home = Robolectric.buildActivity(MainActivity::class.java).setup()
    home.get().findViewById<View>(R.id.order_list).performClick()
    val search = startedFrom<SearchActivity>(home.get())
    home.pause().stop().destroy()
    val grid = search.findViewById<ViewGroup>(R.id.suggest_grid)
    (0 until grid.childCount).map { grid.getChildAt(it) as TextView }.single { it.text.toString() == "更多设置" }.performClick()
    return startedFrom(search)
}

/** Opens account management with more settings' personal data row. */
fun openAccountManage(): AccountManageActivity {
    val more = openMoreSettings()
    more.findViewById<View>(R.id.person_data).performClick()
    return startedFrom(more)
}

/** Plays the camera's live view on the home screen and confirms the firmware prompt that follows; returns the TransitionActivity it starts, once that has started the older hub. */
fun confirmFirmwarePrompt(sn: String): TransitionActivity {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val home = controller.get()
    homeRow(home, sn).play.performClick()
    val prompt = home.getString(R.string.update_guide)
    fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
    assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.window?.decorView?.let { prompt in texts(it) } == true })
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    idle()
    val transition = startedFrom<TransitionActivity>(home)
    controller.pause().stop().destroy()
    assertTrue(waitUntil { shadowOf(transition).peekNextStartedActivity() != null })
    return transition
}

/** Sets up the activity that the given screen started last, from the intent it started. */
inline fun <reified T : Activity> startedFrom(screen: Activity): T {
    val intent = shadowOf(screen).nextStartedActivity
    assertEquals(T::class.java.name, intent?.component?.className)
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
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
