/*
 * Drives the change-number dialog of AccountManageActivity against the server of the Backend rule.
 * openDialog opens the screen, taps the account row, runs pending work, finds the DialogFragment
 * tagged customDialog and types NEW_MOBILE. In the success path the test requests a code, reads it
 * back with smsCode and confirms. It then expects the activity to finish into LoginActivity and
 * the new number to log in. A wrong code must keep the old number. The last test recreates the
 * screen while the dialog is open and checks that the restored dialog still completes the change.
 */
package com.ixviZa.myapplication.main.profile.accountManage

import com.ixviZa.myapplication.openAccountManage
import com.ixviZa.myapplication.openMoreSettings
import com.ixviZa.myapplication.haveInternet
import android.app.Dialog
import android.widget.EditText
import android.widget.TextView
import android.view.View
import androidx.fragment.app.DialogFragment
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.idle
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.login.LoginActivity
import com.ixviZa.myapplication.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Account management: changing the account's phone number with an SMS code. */
@RunWith(RobolectricTestRunner::class)
class ChangeMobileTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signedIn() {
        backend.signIn()
        haveInternet()
        // Presets the profile the account screen reads, with Backend.MOBILE as the current number.
        GlobalFlags.userInfo = JSONObject.of("nickname", "Bob", "mobile", Backend.MOBILE)
    }

    /** Opens the change-account dialog from the account screen. */
    private fun openDialog(): Pair<AccountManageActivity, Dialog> {
        val activity = openAccountManage()
        activity.findViewById<View>(R.id.itemAccount).performClick()
        idle()
        // The cast throws if no fragment has the tag customDialog, and requireDialog throws if the
        // fragment has no dialog.
        val dialog = (activity.supportFragmentManager.findFragmentByTag("customDialog") as DialogFragment).requireDialog()
        dialog.findViewById<EditText>(R.id.inputEditText).setText(NEW_MOBILE)
        return activity to dialog
    }

    @Test
    fun newNumberWithItsSmsCodeReplacesTheAccountAndAsksToSignInAgain() {
        val (activity, dialog) = openDialog()
        dialog.findViewById<View>(R.id.buttonGetCode).performClick()
        // Polls until the server has recorded a code for the new number, because the request
        // completes asynchronously.
        assertTrue(waitUntil { backend.server.smsCode(NEW_MOBILE) != null })
        // Uses the code the server issued, so the confirm step sends the value the server will
        // accept.
        dialog.findViewById<TextView>(R.id.codeText).text = backend.server.smsCode(NEW_MOBILE)
        dialog.findViewById<View>(R.id.confirmButton).performClick()

        // Success finishes the account screen and starts LoginActivity, so the account has to sign
        // in again.
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(app.getString(R.string.modificationSuccess), latestToastText())
        // The password is still Backend.PASSWORD and only the number changed, so logging in with
        // NEW_MOBILE must succeed.
        assertNull(await { ApiTools.mobileLogin(app, NEW_MOBILE, null, Backend.PASSWORD) }!!.error)
    }

    @Test
    fun aWrongSmsCodeShowsTheServerErrorAndKeepsTheNumber() {
        val (activity, dialog) = openDialog()
        // No code was requested for the new number before confirming.
        dialog.findViewById<TextView>(R.id.codeText).text = "000000"
        dialog.findViewById<View>(R.id.confirmButton).performClick()

        assertTrue(waitUntil { latestToastText() == app.getString(R.string.invalid_code) })
        assertFalse(activity.isFinishing)
        // Both checks confirm that the server kept the old number. The new number cannot log in,
        // and accountInfo still reports Backend.MOBILE.
        assertNotNull(await { ApiTools.mobileLogin(app, NEW_MOBILE, null, Backend.PASSWORD) }!!.error)
        assertEquals(Backend.MOBILE, await { ApiTools.accountInfo(app) }!!.mobile)
    }

    @Test
    fun theDialogComesBackWhenTheScreenIsRecreatedAndStillChangesTheNumber() {
        val more = openMoreSettings()
        more.findViewById<View>(R.id.person_data).performClick()
        // Keeps the ActivityController rather than the activity. recreate() is called on the
        // controller, and get() afterwards returns the new instance.
        val screen = Robolectric.buildActivity(AccountManageActivity::class.java, shadowOf(more).nextStartedActivity).setup()
        screen.get().findViewById<View>(R.id.itemAccount).performClick()
        idle()

        // Recreation rebuilds the activity while the dialog is open. The dialog is then expected
        // back under the same tag in the new activity's fragment manager.
        screen.recreate()

        // Fetches the activity again, because the instance from before recreate() is no longer the
        // one shown.
        val activity = screen.get()
        val dialog = (activity.supportFragmentManager.findFragmentByTag("customDialog") as DialogFragment).requireDialog()
        // The restored dialog must show its title text again, so its content was rebuilt as well
        // as its fragment.
        assertEquals(app.getString(R.string.main_personal_setting3), dialog.findViewById<TextView>(R.id.textView15).text.toString())
        dialog.findViewById<EditText>(R.id.inputEditText).setText(NEW_MOBILE)
        dialog.findViewById<View>(R.id.buttonGetCode).performClick()
        assertTrue(waitUntil { backend.server.smsCode(NEW_MOBILE) != null })
        dialog.findViewById<TextView>(R.id.codeText).text = backend.server.smsCode(NEW_MOBILE)
        dialog.findViewById<View>(R.id.confirmButton).performClick()
        assertTrue(waitUntil { activity.isFinishing })
        assertNull(await { ApiTools.mobileLogin(app, NEW_MOBILE, null, Backend.PASSWORD) }!!.error)
    }

    companion object {
        const val NEW_MOBILE = "13800000077"
    }
}
