package com.ixviZa.myapplication.main.device.settings.settingCardSD

import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.waitUntil
import org.junit.After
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

/** The SD card page: card state from the camera and the format command. */
@RunWith(RobolectricTestRunner::class)
class CardSDActivityTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun ownerWithABoundCamera() {
        backend.signIn()
        val pid = backend.bindCamera(SN)
        CacheTools.setDevice(SN, "BM1", "BM1", "cam", "02:00:00:00:00:01", "1.0.0", "1.0.0", 1, 0, pid, 0, 0)
    }

    @After
    fun stopWakeUp() {
        GlobalFlags.settingSign = false
    }

    /** Opens the page as the record page does (sn and permission only) and confirms the format. */
    private fun confirmFormat(cameraOnline: Boolean): CardSDActivity {
        val activity = Robolectric.buildActivity(CardSDActivity::class.java,
            Intent(app, CardSDActivity::class.java).putExtra("sn", SN).putExtra("permission", 0)).setup().get()
        val state = activity.findViewById<TextView>(R.id.textView47)
        // The stand-in camera reports a 32 GB card in use.
        assertTrue(waitUntil { state.text.toString() == "32.0GB" })
        backend.server.setOnline(SN, cameraOnline)
        activity.findViewById<TextView>(R.id.buttonSD).performClick()
        assertTrue(waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return activity
    }

    @Test
    fun formatIsSentAndFinishes() {
        val activity = confirmFormat(cameraOnline = true)
        // Accepted by the camera, the page polls the format state until the card is in use again.
        assertTrue(waitUntil {
            ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == activity.getString(R.string.cardSDFragment13)
        })
        assertTrue(waitUntil { activity.findViewById<TextView>(R.id.textView48).text.toString() == "0.0GB" })
    }

    @Test
    fun formatTheCameraCannotTakeShowsFailure() {
        val activity = confirmFormat(cameraOnline = false)
        assertTrue(waitUntil {
            ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == activity.getString(R.string.cardSDFragment9)
        })
        backend.server.setOnline(SN, true)
    }

    companion object {
        const val SN = "SNCARD001"
    }
}
