/*
 * Tests the account management screen for a signed-in user whose profile is preset in
 * GlobalFlags.userInfo. renameTo opens the screen, checks the account number shown, and submits a
 * nickname through the rename dialog. The tests then check the name on screen, on the server
 * through accountInfo, and in GlobalFlags.userInfo. A logout test signs a second registered
 * account in through LoginActivity and expects the account row to be blank. An empty name must be
 * refused with the invalid-parameter toast and leave everything unchanged.
 */
package com.ixviZa.myapplication.main.profile.accountManage

import com.ixviZa.myapplication.openAccountManage
import com.ixviZa.myapplication.haveInternet
import android.app.AlertDialog
import android.widget.Button
import android.widget.EditText
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.databinding.ActivityAccountManageBinding
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.login.LoginActivity
import com.ixviZa.myapplication.waitUntil
import org.junit.Assert.assertEquals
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

/** Account management (more settings → account): the account shown and changing the nickname. */
@RunWith(RobolectricTestRunner::class)
class AccountManageActivityTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun signedInWithTheProfileLoaded() {
        backend.signIn()
        haveInternet()
        // What the profile tab keeps after its AccountInfo request.
        GlobalFlags.userInfo = JSONObject.of("nickname", "Bob", "mobile", Backend.MOBILE)
    }


    /**
     * Reads the activity's private binding field by reflection. Renaming that field breaks these
     * tests at run time, not at compile time.
     */
    private fun binding(activity: AccountManageActivity) =
        activity.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(activity) as ActivityAccountManageBinding

    /**
     * Only submits the dialog and does not wait for the result, so callers poll for the outcome
     * themselves.
     */
    private fun renameTo(name: String): ActivityAccountManageBinding {
        val activity = openAccountManage()
        val binding = binding(activity)
        assertEquals(Backend.MOBILE, binding.tvUserAccount.text.toString())
        binding.itemUsername.performClick()
        // Takes the latest alert dialog right after the click with no wait, so the rename dialog
        // has to be shown synchronously.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.inputEditText).setText(name)
        dialog.findViewById<Button>(R.id.confirmButton).performClick()
        return binding
    }

    /**
     * Asks the server directly, so the value does not depend on what the screen or GlobalFlags
     * show.
     */
    private fun serverNickname() = await { ApiTools.accountInfo(RuntimeEnvironment.getApplication()) }!!.nickname

    @Test
    fun changedNicknameIsSavedAndShown() {
        val binding = renameTo("Alice")
        assertTrue(waitUntil { binding.tvUsername.text.toString() == "Alice" })
        assertEquals("Alice", serverNickname())
        // The new name also has to reach the cached profile, not only the label and the server.
        assertEquals("Alice", GlobalFlags.userInfo.getString("nickname"))
    }

    @Test
    fun afterLogoutAnotherAccountSeesNothingOfThePreviousOne() {
        val activity = openAccountManage()
        binding(activity).logout.performClick()
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null })
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for logout to start the next activity. The intent it started is then reused to
        // build LoginActivity.
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })

        // The second account is registered on the server only after the first one has signed out.
        backend.register(OTHER_MOBILE)
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        login.binding.username.setText(OTHER_MOBILE)
        login.binding.password.setText(Backend.PASSWORD)
        // The checkbox is ticked before login is clicked. The test then waits for LoginActivity to
        // start its next screen.
        login.binding.checkbox.isChecked = true
        login.binding.login.performClick()
        assertTrue(waitUntil { shadowOf(login).peekNextStartedActivity() != null })

        val again = openAccountManage()
        // The account row is expected to be empty, not showing the previous account's number.
        assertEquals("", binding(again).tvUserAccount.text.toString())
    }

    @Test
    fun emptyNicknameIsRefusedAndTheOldOneStays() {
        // Read before renaming so the server value can be compared after the refusal.
        val before = serverNickname()
        val binding = renameTo("")
        val refused = RuntimeEnvironment.getApplication().getString(R.string.invalid_parameter)
        assertTrue(waitUntil { latestToastText() == refused })
        // Bob is the nickname preset in @Before, so an unchanged label shows that the refusal left
        // the screen alone.
        assertEquals("Bob", binding.tvUsername.text.toString())
        assertEquals(before, serverNickname())
    }

    companion object {
        const val OTHER_MOBILE = "13800000002"
    }
}
