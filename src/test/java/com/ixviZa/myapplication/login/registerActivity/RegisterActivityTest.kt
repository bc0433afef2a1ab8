/*
 * Registers an account from the login screen's sign-up button: request an SMS code, then enter the
 * code and the password twice. The outcome is checked by signing in with ApiTools.mobileLogin. A
 * right code finishes the screen and makes the password work. A wrong code shows invalid_code in a
 * dialog and leaves sign-in failing. A second code request during the countdown starts no new
 * TimerService and leaves the first code in place.
 */
package com.ixviZa.myapplication.login.registerActivity

import android.app.AlertDialog
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.timer_service.TimerService
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.login.LoginActivity
import com.ixviZa.myapplication.startedFrom
import com.ixviZa.myapplication.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Registering an account on the register screen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    @get:Rule
    val backend = Backend()

    /**
     * Leaves the register screen after the code-sent toast, so the server already holds a code for
     * Backend.MOBILE.
     */
    private fun openAndRequestCode(): RegisterActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.signUp.performClick()
        val activity = startedFrom<RegisterActivity>(login)
        activity.binding.emailInputLayout.setText(Backend.MOBILE)
        activity.binding.sendCodeButton.performClick()
        val sent = activity.getString(R.string.dialogFragmentChangeMob5)
        assertTrue(waitUntil { latestToastText() == sent })
        return activity
    }

    /**
     * Enters the code, the same password twice and the ticked checkbox, then taps register without
     * waiting.
     */
    private fun register(activity: RegisterActivity, code: String) {
        activity.binding.PhoneYZText.setText(code)
        activity.binding.passwordInputLayout.setText(Backend.PASSWORD)
        activity.binding.passwordConfirmInputLayout.setText(Backend.PASSWORD)
        activity.binding.checkbox.isChecked = true
        activity.binding.RegisterButton.performClick()
    }

    @Test
    fun registerWithSmsCodeThenSignInWithIt() {
        val activity = openAndRequestCode()
        register(activity, backend.server.smsCode(Backend.MOBILE))
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals(activity.getString(R.string.accountRegistrationSuccess), latestToastText())
        // Signing in with the chosen password succeeding shows the account was made with it.
        val login = await { ApiTools.mobileLogin(RuntimeEnvironment.getApplication(), Backend.MOBILE, null, Backend.PASSWORD) }!!
        assertNull(login.error)
    }

    @Test
    fun wrongSmsCodeIsRefusedAndNoAccountIsMade() {
        val activity = openAndRequestCode()
        // Takes whichever of two fixed codes differs from the one sent, so the "wrong" code can
        // never match by chance.
        val wrong = if (backend.server.smsCode(Backend.MOBILE) == "000000") "111111" else "000000"
        register(activity, wrong)
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
        val alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(activity.getString(R.string.invalid_code), alert.message.toString())
        assertTrue(!activity.isFinishing)
        val login = await { ApiTools.mobileLogin(RuntimeEnvironment.getApplication(), Backend.MOBILE, null, Backend.PASSWORD) }!!
        // Signing in must fail with error code 1008 instead of succeeding.
        assertEquals(1008, login.error!!.code)
    }

    @Test
    fun codeRequestedTwiceWithinTheCountdownIsSentOnce() {
        val activity = openAndRequestCode()
        val first = backend.server.smsCode(Backend.MOBILE)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The first request started TimerService. Reading it here also pops it, so the null check
        // below sees only new starts.
        assertEquals(TimerService::class.java.name, app.nextStartedService.component!!.className)
        activity.binding.sendCodeButton.performClick()
        // The condition never holds, so this only lets the 1000 ms timeout run out, which gives a
        // second request time to go out if it would.
        waitUntil(1000) { false }
        assertNull(app.nextStartedService)
        // The code is unchanged, and the non-null check keeps this from passing as two nulls.
        assertEquals(first, backend.server.smsCode(Backend.MOBILE))
        assertNotNull(first)
    }
}
