/*
 * Opens more settings for a signed-in user and checks that the about and language rows start their
 * activities. It then signs out through the confirmation dialog. After the positive button is
 * clicked, the test expects LoginActivity to start with FLAG_ACTIVITY_CLEAR_TASK, the login flag
 * cleared and firstDownLoadData set again.
 */
package com.ixviZa.myapplication.main.profile.moreSetting

import com.ixviZa.myapplication.openMoreSettings
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.idle
import com.ixviZa.myapplication.login.LoginActivity
import com.ixviZa.myapplication.main.profile.aboutAPP.AboutAPPActivity
import com.ixviZa.myapplication.main.profile.languageManager.LanguageManagerActivity
import com.ixviZa.myapplication.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** More settings: its rows and signing out. */
@RunWith(RobolectricTestRunner::class)
class MoreSettingActivityTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun signingOutEndsTheSessionAndOpensTheLoginScreen() {
        backend.signIn()
        val activity = openMoreSettings()
        activity.findViewById<View>(R.id.about_app).performClick()
        // nextStartedActivity consumes the intent, so the check after the next row click sees only
        // that row's start.
        assertEquals(AboutAPPActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.multilingual_settings).performClick()
        assertEquals(LanguageManagerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        activity.findViewById<View>(R.id.logout).performClick()
        // Runs pending work before the latest dialog is cast. A dialog that is not an
        // android.app.AlertDialog would fail the cast.
        idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // peekNextStartedActivity leaves the intent in place for the next line to take.
        assertTrue(waitUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK makes the login screen replace the whole task rather than stack
        // on top of settings.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertFalse(GlobalFlags.loginState)
        // Sign-out must reset both global flags: loginState to false and firstDownLoadData to
        // true.
        assertTrue(GlobalFlags.firstDownLoadData)
    }
}
