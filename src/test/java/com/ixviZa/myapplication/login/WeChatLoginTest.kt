package com.ixviZa.myapplication.login

import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** WeChat sign-in from the login screen on a device without the WeChat app. */
@RunWith(RobolectricTestRunner::class)
class WeChatLoginTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun withoutTheWeChatAppTheLoginScreenSaysSo() {
        GlobalFlags.wxLoginActivity = 2
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.binding.checkbox.isChecked = true
        activity.binding.wxLogin.performClick()
        idle()
        assertEquals(activity.getString(R.string.uninstalledWX), ShadowToast.getTextOfLatestToast())
        // The answer WeChat will deliver is marked as a sign-in, but nothing else has started.
        assertEquals(0, GlobalFlags.wxLoginActivity)
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }
}
