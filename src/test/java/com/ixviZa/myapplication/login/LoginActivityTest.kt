/*
 * Signs in by phone and password on the login screen. The right password starts MainActivity,
 * stores the username through SharedPreferencesHelper and finishes the login screen. A wrong
 * password shows account_or_password_error and starts nothing.
 */
package com.ixviZa.myapplication.login

import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.SharedPreferencesHelper
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing in on the login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val backend = Backend()

    /**
     * Fills the form, ticks the checkbox and taps login without waiting; each test then waits for
     * the outcome it expects.
     */
    private fun signInOnScreen(password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.binding.username.setText(Backend.MOBILE)
        activity.binding.password.setText(password)
        activity.binding.checkbox.isChecked = true
        activity.binding.login.performClick()
        return activity
    }

    @Test
    fun passwordSignInKeepsTheAccountAndOpensTheMainScreen() {
        backend.register()
        val activity = signInOnScreen(Backend.PASSWORD)
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The username is read back from shared preferences, so the account outlives this screen.
        assertEquals(Backend.MOBILE, SharedPreferencesHelper.getUsername())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wrongPasswordStaysAndSaysSo() {
        backend.register()
        val activity = signInOnScreen("wrong")
        val expected = activity.getString(R.string.account_or_password_error)
        assertTrue(waitUntil { latestToastText() == expected })
        // Checked only after the error toast, so the server's answer has arrived before the test
        // asserts that no next screen started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
