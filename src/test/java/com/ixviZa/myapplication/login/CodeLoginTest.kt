/*
 * Switches the login screen to SMS-code sign-in, requests a code, enters the code the server
 * issued and expects MainActivity to start.
 */
package com.ixviZa.myapplication.login

import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Signing in by phone and SMS code on the login screen. */
@RunWith(RobolectricTestRunner::class)
class CodeLoginTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun smsCodeSignInOpensTheMainScreen() {
        backend.register()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // In code mode the forgotPassword button is the one tapped to request the code. The test
        // waits for the dialogFragmentChangeMob5 toast before it reads the code from the server.
        activity.binding.codeLogin.performClick()
        activity.binding.username.setText(Backend.MOBILE)
        activity.binding.forgotPassword.performClick()
        assertTrue(waitUntil { latestToastText() == activity.getString(R.string.dialogFragmentChangeMob5) })
        // In this mode the password field takes the SMS code. smsCode returns what the server
        // issued for the number.
        activity.binding.password.setText(backend.server.smsCode(Backend.MOBILE))
        activity.binding.checkbox.isChecked = true
        activity.binding.login.performClick()
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
