/*
 * Robolectric tests of the home screen's family (group) menu and of the device list reloading
 * after a camera was bound while home was in the background. Each test signs in, binds SN to the
 * first family, opens MainActivity and waits for SN's row; the menu is opened by clicking the
 * group_menu view and read back as the latest popup window. openHome returns the controller so
 * tests can drive the lifecycle, and GlobalFlags.resetIndex is the switch that makes the returning
 * screen reload.
 */
package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.haveInternet
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.management.FamilyManagementActivity
import com.ixviZa.myapplication.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The home screen's family menu, and the list coming back after a camera was bound elsewhere. */
@RunWith(RobolectricTestRunner::class)
class HomeGroupMenuTest {
    @get:Rule
    val backend = Backend()

    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun signInWithCamera() {
        haveInternet()
        backend.signIn()
        await { CacheTools.getConfigs(context) }
        // SN is bound before the home screen is built, so openHome finds its row.
        bind(SN)
    }

    private fun bind(sn: String) {
        backend.server.addCamera(ApiTools.productIdCamera, sn)
        await { ApiTools.deviceKey(context, ApiTools.productIdCamera, sn) }
        // The first project is taken as the default family, as in the sign-in helper.
        val pid = await { ApiTools.queryDevice(context, ApiTools.productIdCamera) }!!.projects!!.first().pid
        // The serial number also serves as the camera's name.
        await { ApiTools.projectAddDevice(context, ApiTools.productIdCamera, pid, sn, sn) }
    }

    private fun openHome(): Pair<ActivityController<MainActivity>, DeviceFragment> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<DeviceFragment>().single()
        assertTrue(waitUntil { fragment.itemMap[SN]?.holder != null })
        return controller to fragment
    }

    private fun openGroupMenu(activity: MainActivity): View {
        activity.findViewById<View>(R.id.group_menu).performClick()
        // The menu is a popup window, reached through the application shadow's latest popup rather
        // than the activity's views.
        return shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    }

    @Test
    fun groupMenuOpensFamilyManagement() {
        signInWithCamera()
        val (controller, _) = openHome()
        val activity = controller.get()
        openGroupMenu(activity).findViewById<View>(R.id.group_manage).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FamilyManagementActivity::class.java.name, next.component!!.className)
        assertEquals("family", next.getStringExtra("pageType"))
    }

    @Test
    fun choosingAFamilyListsOnlyItsCameras() {
        signInWithCamera()
        // Office is a second family; SN2 is bound into it rather than the default one.
        val office = await { ApiTools.projectCreate(context, "Office") }!!.pid
        backend.server.addCamera(ApiTools.productIdCamera, SN2)
        await { ApiTools.deviceKey(context, ApiTools.productIdCamera, SN2) }
        await { ApiTools.projectAddDevice(context, ApiTools.productIdCamera, office, SN2, SN2) }
        val (controller, fragment) = openHome()
        // Before a family is chosen, the list must already hold SN2 as well as SN.
        assertTrue(waitUntil { fragment.itemMap[SN2] != null })
        val menu = openGroupMenu(controller.get()).findViewById<ListView>(R.id.group_list)
        // Menu items are compared as strings; single fails if "Office" appears zero or several
        // times.
        val position = (0 until menu.adapter.count).single { menu.adapter.getItem(it) == "Office" }
        menu.performItemClick(null, position, 0)
        // Exactly SN2 remains, so the default family's SN has left the list.
        assertTrue(waitUntil { fragment.itemMap.keys == setOf(SN2) })
        assertEquals("Office", controller.get().findViewById<TextView>(R.id.group_menu).text.toString())
    }

    @Test
    fun backFromBindingTheHomeListShowsTheNewCamera() {
        signInWithCamera()
        val (controller, fragment) = openHome()
        // Pausing and stopping stands in for leaving home to bind a camera.
        controller.pause().stop()
        bind(SN2)
        GlobalFlags.resetIndex = true // as the bind screens do before returning home
        // On resume the list reloads only because resetIndex was set; the new row proves the
        // reload happened.
        controller.restart().resume()
        assertTrue(waitUntil { fragment.itemMap[SN2] != null })
        // The new camera must also be in the device cache, not just on screen.
        assertEquals(SN2, CacheTools.getDevice(SN2)!!.sn)
    }

    companion object {
        const val SN = "CAM0001"
        const val SN2 = "CAM0002"
    }
}
