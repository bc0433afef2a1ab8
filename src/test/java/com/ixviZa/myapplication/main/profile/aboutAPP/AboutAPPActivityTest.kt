/*
 * Opens the About screen from more settings, with released version 0.9.0 on the server and a
 * manufacturer flag set. It waits for the update sign to show the manual-update text and checks
 * GlobalFlags.onlineNewAppVersion. Clicking the update row must start an ACTION_VIEW intent.
 */
package com.ixviZa.myapplication.main.profile.aboutAPP

import com.ixviZa.myapplication.haveInternet
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.openMoreSettings
import com.ixviZa.myapplication.startedFrom
import com.ixviZa.myapplication.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** About the app: the released version from the server and the update row. */
@RunWith(RobolectricTestRunner::class)
class AboutAPPActivityTest {
    @get:Rule
    val backend = Backend()

    /**
     * GlobalFlags.manufacturer is global, so it is cleared after the test for the tests that
     * follow.
     */
    @After
    fun noManufacturer() {
        GlobalFlags.manufacturer = ""
    }

    @Test
    fun releasedVersionIsFetchedAndTheUpdateRowOpensTheUpdatePage() {
        backend.signIn()
        val app = RuntimeEnvironment.getApplication()
        haveInternet()
        backend.server.setReleased("0.9.0", 0)
        // Sets the flag directly on GlobalFlags rather than through ShadowBuild.
        GlobalFlags.manufacturer = "Google"

        val more = openMoreSettings()
        more.findViewById<View>(R.id.about_app).performClick()
        val activity = startedFrom<AboutAPPActivity>(more)
        val sign = activity.findViewById<TextView>(R.id.update_sign)
        // Polls because the released version is fetched asynchronously after the screen opens.
        assertTrue(waitUntil { sign.text.toString() == app.getString(R.string.manually_go_to_update) })
        assertEquals("0.9.0", GlobalFlags.onlineNewAppVersion)

        activity.findViewById<View>(R.id.version_update).performClick()
        // The intent may be started from the activity or from the application context, so both
        // shadows are checked, the activity first.
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
    }
}
