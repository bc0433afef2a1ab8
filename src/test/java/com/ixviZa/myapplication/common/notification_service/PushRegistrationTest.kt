/*
 * Signs in on the login screen with the manufacturer set through ShadowBuild, then starts
 * MainActivity from the intent the login screen produced. On a Xiaomi phone a registration id
 * appears and reaches the server as ("XIAOMI", id). A Google phone is recorded as OTHER and
 * subscribes nothing. When the server can't be reached, a toast built from data_error_warn is
 * shown. GlobalFlags holds process-wide values, so freshProcess clears the manufacturer and id
 * before each test.
 */
package com.ixviZa.myapplication.common.notification_service

import android.content.Intent
import android.widget.TextView
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.idle
import com.ixviZa.myapplication.login.LoginActivity
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowBuild

/** After sign-in the app registers with the phone maker's push service and sends the token to the backend. */
@RunWith(RobolectricTestRunner::class)
class PushRegistrationTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun freshProcess() {
        // Empty values, so that the registration done during sign-in sets them anew in every test.
        GlobalFlags.manufacturer = ""
        GlobalFlags.mRegId = ""
    }

    /** Signs in on the login screen (which registers for push) and returns the main screen it opens. */
    private fun signInOnScreen(): Intent {
        // register only creates the account on the server. The sign-in itself goes through the
        // screen, so the login path's push registration runs.
        backend.register()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.username.setText(Backend.MOBILE)
        login.binding.password.setText(Backend.PASSWORD)
        login.binding.checkbox.isChecked = true
        login.binding.login.performClick()
        // The intent the login screen started is returned and then launched by hand as the main
        // screen.
        assertTrue(waitUntil { shadowOf(login).peekNextStartedActivity() != null })
        return shadowOf(login).nextStartedActivity
    }

    /** Whether any toast so far, in IOTApplication.showToast's own view, showed this text. */
    private fun toastShown(text: String) = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.any {
        // Looks for the text inside the toast's custom view under toast_text, not in the toast's
        // own text.
        it.view?.findViewById<TextView>(R.id.toast_text)?.text?.toString() == text
    }

    @Test
    fun xiaomiTokenIsSentToTheBackendWhenTheMainScreenStarts() {
        ShadowBuild.setManufacturer("Xiaomi")
        val main = signInOnScreen()
        // MainActivity is started only once the id is set, so what it sends to the server carries
        // a non-empty id.
        assertTrue(waitUntil { GlobalFlags.mRegId.isNotEmpty() })
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        assertTrue(waitUntil { backend.server.subscription(Backend.MOBILE) != null })
        // The server keeps the subscription as manufacturer name, then token; the token must equal
        // GlobalFlags.mRegId.
        assertArrayEquals(arrayOf("XIAOMI", GlobalFlags.mRegId), backend.server.subscription(Backend.MOBILE))
    }

    @Test
    fun phoneWithoutAPushServiceSubscribesNothing() {
        ShadowBuild.setManufacturer("Google")
        val main = signInOnScreen()
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        // Nothing signals that nothing was sent, so idle(3000) gives any request time to happen
        // before the null check.
        idle(3000)
        assertEquals("OTHER", GlobalFlags.manufacturer)
        assertNull(backend.server.subscription(Backend.MOBILE))
    }

    @Test
    fun threeFailedTriesSayNotificationsCouldNotBeSetUp() {
        ShadowBuild.setManufacturer("Xiaomi")
        val main = signInOnScreen()
        assertTrue(waitUntil { GlobalFlags.mRegId.isNotEmpty() })
        // After the id is in hand, ApiTools is pointed at port 1 on the local host, where no
        // server listens, so every later request fails.
        ApiTools.url = "http://127.0.0.1:1/"
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        // data_error_warn is a format string; here it is filled with notification_text.
        val expected = String.format(activity.getString(R.string.data_error_warn), activity.getString(R.string.notification_text))
        // The 15-second wait leaves room for the three tries named in the test before the toast
        // appears.
        assertTrue(waitUntil(15_000) { toastShown(expected) })
    }
}
