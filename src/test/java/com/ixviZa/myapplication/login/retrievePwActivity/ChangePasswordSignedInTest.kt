/*
 * Changes the password of the signed-in account through account management. The screen opened from
 * itemPassword hides the phone field. Two equal passwords are saved and lead to LoginActivity.
 * Unequal ones show pw_do_not_match and start nothing. Each result is checked by signing in
 * through ApiTools.mobileLogin with the new or the old password.
 */
package com.ixviZa.myapplication.login.retrievePwActivity

import com.ixviZa.myapplication.openAccountManage
import com.ixviZa.myapplication.haveInternet
import android.view.View
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.login.LoginActivity
import com.ixviZa.myapplication.main.profile.accountManage.AccountManageActivity
import com.ixviZa.myapplication.waitUntil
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Changing the password of the signed-in account (account management → password row). */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordSignedInTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        backend.signIn()
        haveInternet()
        // GlobalFlags.userInfo is set directly to a nickname and Backend.MOBILE before account
        // management is opened.
        GlobalFlags.userInfo = JSONObject.of("nickname", "Bob", "mobile", Backend.MOBILE)
    }

    /** Opens the password screen from account management and submits the two passwords. */
    private fun submit(password: String, confirm: String): RetrievePwActivity {
        val account = openAccountManage()
        account.findViewById<View>(R.id.itemPassword).performClick()
        // The intent account management started is launched by hand. The hidden EmailText confirms
        // this is the signed-in form, which asks for no phone number.
        val activity = Robolectric.buildActivity(RetrievePwActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        assertEquals(View.GONE, activity.binding.EmailText.visibility)
        activity.binding.PwText.setText(password)
        activity.binding.passwordConfirmInputLayout.setText(confirm)
        // Submits without waiting; each test checks its own outcome.
        activity.binding.RegisterButton.performClick()
        return activity
    }

    @Test
    fun newPasswordIsSavedAndTheLoginScreenOpens() {
        val activity = submit("newpass1", "newpass1")
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The new password now signs in without error.
        assertNull(await { ApiTools.mobileLogin(app, Backend.MOBILE, null, "newpass1") }!!.error)
    }

    @Test
    fun passwordsThatDoNotMatchAreRefused() {
        val activity = submit("newpass1", "newpass2")
        // The mismatch dialog is read right after the click, with no wait, so it comes from the
        // screen itself before any request.
        assertEquals(app.getString(R.string.pw_do_not_match), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
        // The old password still signs in, so nothing changed on the server.
        assertNull(await { ApiTools.mobileLogin(app, Backend.MOBILE, null, Backend.PASSWORD) }!!.error)
    }
}
