/*
 * Runs the device-events screen end to end against the server of the Backend rule. A camera is
 * added on the server, the device list is refreshed, the camera is bound to the project, and 23
 * events are stored for it before the fragment is attached. The fragment should then show one card
 * for the camera holding the first 20 events. Clicking the card's load-more view should add the
 * last three.
 */
package com.ixviZa.myapplication.main.devicesEvent

import com.ixviZa.myapplication.haveInternet
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.device.index.CreateDevListData
import com.ixviZa.myapplication.main.devicesEvent.devicesEventCard02.DeviceCardView
import com.ixviZa.myapplication.waitUntil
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

/** The events of all devices, one card per camera, page by page. */
@RunWith(RobolectricTestRunner::class)
class DevicesEventFragmentTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun eventsOfABoundCameraAreListedAndTheNextPageLoads() {
        val app = RuntimeEnvironment.getApplication()
        haveInternet()
        backend.signIn()
        backend.server.addCamera(null, SN)
        // The refresh and the key lookup run before binding. The `!!` on GlobalFlags.bindingPid
        // fails the test if no binding pid is set by this point.
        await { CreateDevListData.refresh(app, false, withDeviceStates = false) }
        await { ApiTools.deviceKey(app, ApiTools.productIdCamera, SN) }
        assertNull(await { ApiTools.projectAddDevice(app, ApiTools.productIdCamera, GlobalFlags.bindingPid!!, SN, "cam") }!!.error)
        val start = 1_700_000_000L
        // Events start 60 seconds apart and each lasts 30 seconds. For example, the third one (it
        // = 2) runs from start + 120 to start + 150. There are 23 events, which is one page of 20
        // plus three.
        repeat(23) { backend.server.addEvent(SN, start + it * 60, start + it * 60 + 30, 1) }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, DevicesEventFragment()).commitNow()
        val list = host.findViewById<LinearLayout>(R.id.event_list)
        // Polls for exactly one child, which is one card for the one bound camera.
        assertTrue(waitUntil { list.childCount == 1 })
        // The card's own views (its event rows carry views with the same ids).
        val views = ((list.getChildAt(0) as DeviceCardView).getChildAt(0) as ViewGroup).children.associateBy { it.id }
        assertEquals(SN, (views.getValue(R.id.tvSn) as TextView).text.toString())
        val rows = views.getValue(R.id.recyclerView) as LinearLayout
        // The first page holds 20 rows, so 3 of the 23 events are left for the next page.
        assertEquals(20, rows.childCount)

        val more = views.getValue(R.id.tvLoadMore)
        assertEquals(View.VISIBLE, more.visibility)
        more.performClick()
        // Load more appends rather than replaces, so the same rows container grows from 20 to 23.
        assertTrue(waitUntil { rows.childCount == 23 })
    }

    companion object {
        const val SN = "CAM00077777"
    }
}
