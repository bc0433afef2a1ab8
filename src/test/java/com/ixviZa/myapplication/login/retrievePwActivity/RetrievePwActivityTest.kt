/*
 * Walks the forgotten-password flow from the login screen: enter the phone, request an SMS code,
 * then set a new password with that code. The screen returns to LoginActivity. The test then
 * checks three things. The forgot-password screen asks for the phone again, so the user is signed
 * out. A relaunch followed through AppStartTest.followScreens ends at LoginActivity. Only the new
 * password signs in.
 */
package com.ixviZa.myapplication.login.retrievePwActivity

import android.view.View
import com.ixviZa.myapplication.AppStartTest
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.login.LoginActivity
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

/** Retrieving a forgotten password with an SMS code, then signing in with the new one. */
@RunWith(RobolectricTestRunner::class)
class RetrievePwActivityTest {
    @get:Rule
    val backend = Backend()

    /** Taps "Forgot password" on a login screen and opens the screen it starts. */
    private fun forgotPassword(login: LoginActivity): RetrievePwActivity {
        // The click queues the retrieve screen's intent, which is then built and set up by hand.
        login.binding.forgotPassword.performClick()
        return Robolectric.buildActivity(RetrievePwActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    @Test
    fun newPasswordBySmsCodeThenSignInWithItAndARelaunchStartsAtTheLoginScreen() {
        backend.register()
        val activity = forgotPassword(Robolectric.buildActivity(LoginActivity::class.java).setup().get())
        activity.binding.EmailText.setText(Backend.MOBILE)
        activity.binding.sendCodeButton.performClick()
        assertTrue(waitUntil { latestToastText() == activity.getString(R.string.dialogFragmentChangeMob5) })
        activity.binding.phoneCheckText.setText(backend.server.smsCode(Backend.MOBILE))
        activity.binding.PwText.setText("newpass1")
        activity.binding.passwordConfirmInputLayout.setText("newpass1")
        activity.binding.checkbox.isChecked = true
        activity.binding.RegisterButton.performClick()
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The LoginActivity intent the flow produced is launched, to check the signed-out state
        // from there.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        // Signed out: "Forgot password" asks for the phone and code again, and a relaunch opens the login screen.
        assertEquals(View.VISIBLE, forgotPassword(login).binding.EmailText.visibility)
        // The last screen reached by following three screens from a relaunch must be the login
        // screen.
        assertEquals(LoginActivity::class.java, AppStartTest.followScreens(3).last().javaClass)
        val context = RuntimeEnvironment.getApplication()
        assertNull(await { ApiTools.mobileLogin(context, Backend.MOBILE, null, "newpass1") }!!.error)
        // The old password is now refused, with error code 1009.
        assertEquals(1009, await { ApiTools.mobileLogin(context, Backend.MOBILE, null, Backend.PASSWORD) }!!.error!!.code)
    }
}
