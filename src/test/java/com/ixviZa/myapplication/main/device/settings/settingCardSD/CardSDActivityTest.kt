/*
 * Covers the SD card page: the card state read from the camera, the format command, and a
 * view-only account. confirmFormat goes hub → record page → card page and waits for the state the
 * camera reports. It then sets the camera online or offline and confirms the format dialog, so its
 * argument decides whether the command gets through. The third test shares the camera with a
 * second account, gives the card a state that asks for a format, and logs in as that account. The
 * hub's notice then opens the card page with formatting disabled.
 */
package com.ixviZa.myapplication.main.device.settings.settingCardSD

import com.ixviZa.myapplication.main.device.settings.settingPages.recordSetting.RecordSettingActivity
import com.ixviZa.myapplication.haveInternet
import com.ixviZa.myapplication.startedFrom
import com.ixviZa.myapplication.tapHubRow
import com.ixviZa.myapplication.openSettingsHub
import com.ixviZa.myapplication.idle
import android.app.AlertDialog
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
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowDialog

/** The SD card page: card state from the camera and the format command. */
@RunWith(RobolectricTestRunner::class)
class CardSDActivityTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun ownerWithABoundCamera() {
        haveInternet()
        backend.signIn()
        backend.bindCamera(SN)
        await { CacheTools.getConfigs(app) }
    }

    @After
    fun stopWakeUp() {
        // Process-wide flag, cleared so that it cannot carry into the next test.
        GlobalFlags.settingSign = false
    }

    /** Opens the page with the record page's card row (hub → record) and confirms the format. */
    private fun confirmFormat(cameraOnline: Boolean): CardSDActivity {
        // tapHubRow yields the intent the hub's record row starts, and the record page is built
        // from it here.
        val record = Robolectric.buildActivity(RecordSettingActivity::class.java, tapHubRow(SN, R.id.record_fun)).setup().get()
        // The card row's listener is attached asynchronously, so the click waits for it.
        assertTrue(waitUntil { record.binding.TFCard.hasOnClickListeners() })
        record.binding.TFCard.performClick()
        val activity = startedFrom<CardSDActivity>(record)
        val state = activity.findViewById<TextView>(R.id.textView47)
        // The stand-in camera reports a 32 GB card in use.
        assertTrue(waitUntil { state.text.toString() == "32.0GB" })
        // Set only after the card state has been read, so the flag affects just the format
        // command.
        backend.server.setOnline(SN, cameraOnline)
        activity.findViewById<TextView>(R.id.buttonSD).performClick()
        // The format button first asks for confirmation, and its positive button sends the
        // command.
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
        // The second reading dropping to 0.0GB is the test's sign that the format completed.
        assertTrue(waitUntil { activity.findViewById<TextView>(R.id.textView48).text.toString() == "0.0GB" })
    }

    @Test
    fun formatTheCameraCannotTakeShowsFailure() {
        val activity = confirmFormat(cameraOnline = false)
        assertTrue(waitUntil {
            // An offline camera leads instead to cardSDFragment9 as the dialog message.
            ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() } == activity.getString(R.string.cardSDFragment9)
        })
        // Restores the online state after the check.
        backend.server.setOnline(SN, true)
    }

    @Test
    fun aViewOnlyFriendSeesTheCardFromTheHubsFormatNotice() {
        backend.register(FRIEND)
        // Shares SN with FRIEND; a non-null error means the share failed.
        assertNull(await { ApiTools.deviceShare(app, SN, FRIEND, 1) }!!.error)
        backend.server.setCardStatus(SN, 4) // a card the camera asks to format
        val login = await { ApiTools.mobileLogin(app, FRIEND, null, Backend.PASSWORD) }!!
        // Installing the friend's secrets makes the calls that follow act as the friend rather
        // than the owner.
        ApiTools.setLoginSecret(login.secretId, login.secretKey)
        val hub = openSettingsHub(SN)
        val notice = hub.getString(R.string.tf_error_format)
        // The format notice comes in the custom dialog that the hub shows for this card state.
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.customDialogMessage)?.text?.toString() == notice })
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.customDialogPositive).performClick()
        idle()
        // Confirming the notice starts the card page from the hub.
        val activity = startedFrom<CardSDActivity>(hub)
        assertTrue(waitUntil { activity.findViewById<TextView>(R.id.textView47).text.toString() == activity.getString(R.string.cardSDFragment7) })
        // For the friend, the format button stays disabled.
        assertFalse(activity.findViewById<TextView>(R.id.buttonSD).isEnabled)
    }

    companion object {
        const val SN = "SNCARD001"
        /**
         * Second account that receives the share and logs in with the rule's password.
         */
        const val FRIEND = "13800000002"
    }
}
