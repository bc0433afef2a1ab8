/*
 * Drives the app from its launcher entry the way a device would, building each activity that
 * Robolectric records as started and following the chain. With no saved login, the splash screen's
 * delayed routing should end on the login screen.
 */
package com.ixviZa.myapplication

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.ixviZa.myapplication.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the app as its host does: the launcher activity, then each screen it opens, printed. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun launcherWithoutSavedLoginOpensLogin() {
        // Three screens is a cap; the chain also stops early once a screen starts nothing.
        val screens = followScreens(3)
        assertEquals(LoginActivity::class.java, screens.last().javaClass)
    }

    companion object {
        /** Launches the manifest's MAIN/LAUNCHER activity and follows the screens it starts. */
        fun followScreens(max: Int): List<Activity> {
            val context = RuntimeEnvironment.getApplication()
            var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            val screens = mutableListOf<Activity>()
            while (intent != null && screens.size < max) {
                val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
                // Two seconds of looper time covers the splash screen's one-second delay before it
                // starts the next screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                screens += activity
                println("screen: ${activityClass.name} ${texts(activity.window.decorView)}")
                // Takes and removes the intent the activity started; null ends the loop.
                intent = shadowOf(activity).nextStartedActivity
            }
            return screens
        }

        private fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            // Only visible views count, and a blank TextView adds nothing, so the printed list
            // shows what a user would read.
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
