/*
 * Drives the device-sharing and family screens under Robolectric against the Backend rule. The
 * @Before step turns the network on, registers FRIEND, signs in, adds and binds camera SN, and
 * refreshes the cached home list, so every test starts with that camera's home row. Tests reach a
 * screen through the home row or the family helpers, type into the share dialog with shareTo, then
 * wait on toast text and on the children of list containers. One test then logs in as FRIEND to
 * check the share on the server, and texts flattens view trees so assertions can look for strings.
 */
package com.ixviZa.myapplication.main.device.management

import com.ixviZa.myapplication.openFamily
import com.ixviZa.myapplication.openFamilyManagement
import com.ixviZa.myapplication.startedFrom
import com.ixviZa.myapplication.homeRow
import com.ixviZa.myapplication.haveInternet
import android.app.Dialog
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixviZa.myapplication.Backend
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.await
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.idle
import com.ixviZa.myapplication.latestToastText
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.main.device.index.CreateDevListData
import com.ixviZa.myapplication.main.device.management.shareDevice.ShareDeviceActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Sharing a camera and managing families, with two accounts on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SharingAndFamilyTest {
    /**
     * Backend is a JUnit rule, so it wraps each test and every test gets the setup below against
     * its own server state.
     */
    @get:Rule
    val backend = Backend()

    /**
     * A getter rather than a stored value, so each access reads the application Robolectric
     * created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun ownerWithABoundCamera() {
        haveInternet()
        // Only FRIEND is registered, so the unknown-account test can rely on its other number
        // being absent from the server.
        backend.register(FRIEND)
        backend.signIn()
        backend.server.addCamera(null, SN)
        // The second step after this reads GlobalFlags.bindingPid with !!, so setup throws if
        // nothing before that line has set it.
        await { CreateDevListData.refresh(app, false, withDeviceStates = false) }
        // The device key request for SN comes before the bind call, in the same order
        // PlaybackTest.signInWithCamera uses.
        await { ApiTools.deviceKey(app, ApiTools.productIdCamera, SN) }
        // The first !! fails if the bind request returns nothing, and assertNull fails if the
        // server reports an error.
        assertNull(await { ApiTools.projectAddDevice(app, ApiTools.productIdCamera, GlobalFlags.bindingPid!!, SN, "cam") }!!.error)
        // The home list as the app caches it.
        await { CreateDevListData.refresh(app, false, withDeviceStates = false) }
    }

    /** Types [mobile] into the share dialog (ScanInputDialogFragment) and confirms. */
    private fun shareTo(activity: androidx.fragment.app.FragmentActivity, mobile: String) {
        // Runs the main looper so the dialog fragment shown by the preceding click is attached
        // before it is looked up by its tag.
        idle()
        // The cast throws if no fragment is tagged "dialogTag", and requireDialog throws if that
        // fragment has no dialog.
        val dialog = (activity.supportFragmentManager.findFragmentByTag("dialogTag") as DialogFragment).requireDialog()
        dialog.findViewById<EditText>(R.id.input_text).setText(mobile)
        dialog.findViewById<View>(R.id.confirm).performClick()
    }

    /** Opens the share screen with the home row's share button. */
    private fun openShareScreen(): ShareDeviceActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        homeRow(home.get(), SN).itemView.findViewById<View>(R.id.share).performClick()
        // The home activity is paused, stopped and destroyed only after startedFrom has used it to
        // start the share screen.
        return startedFrom<ShareDeviceActivity>(home.get()).also { home.pause().stop().destroy() }
    }

    /**
     * Walks the tree depth first and returns each TextView's text in child order, so EditText and
     * Button text are included. For a group holding TextView "a" and a nested group with "b", the
     * result is ["a", "b"]. Views that are neither contribute nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    @Test
    fun shareCameraByPhoneNumberAndTheFriendSeesItViewOnly() {
        val activity = openShareScreen()
        activity.findViewById<View>(R.id.share_btn).performClick()
        shareTo(activity, FRIEND)
        assertTrue(waitUntil { latestToastText() == app.getString(R.string.share_success) })
        val list = activity.findViewById<LinearLayout>(R.id.container)
        assertTrue(waitUntil { list.childCount == 1 })
        // containsAll ignores order and any extra text in the row, so the row must show the number
        // and the view-only label somewhere.
        assertTrue(texts(list).containsAll(listOf(FRIEND, app.getString(R.string.only_look_text))))

        // From here on, the login secret is FRIEND's, so the following queryDevice call runs as
        // the friend.
        val login = await { ApiTools.mobileLogin(app, FRIEND, null, Backend.PASSWORD) }!!
        ApiTools.setLoginSecret(login.secretId, login.secretKey)
        // single() fails unless the friend sees exactly one device.
        val seen = await { ApiTools.queryDevice(app, ApiTools.productIdCamera) }!!.devices.single()
        assertEquals(SN, seen.sn)
        assertEquals(1, seen.permission)
    }

    @Test
    fun theShareDialogComesBackWhenTheScreenIsRecreatedAndStillShares() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        homeRow(home.get(), SN).itemView.findViewById<View>(R.id.share).performClick()
        // Builds the share screen from the home screen's next started intent, keeping the
        // controller so the screen can be recreated.
        val screen = Robolectric.buildActivity(ShareDeviceActivity::class.java, shadowOf(home.get()).nextStartedActivity).setup()
        home.pause().stop().destroy()
        screen.get().findViewById<View>(R.id.share_btn).performClick()
        idle()

        // recreate destroys the activity and builds a new instance, and the fragment manager
        // restores the dialog fragment under the same tag.
        screen.recreate()

        // screen.get() now returns the recreated instance, so the lookup proves the dialog
        // survived recreation.
        val dialog = (screen.get().supportFragmentManager.findFragmentByTag("dialogTag") as DialogFragment).requireDialog()
        assertEquals(app.getString(R.string.share_dev), dialog.findViewById<TextView>(R.id.textView).text.toString())
        shareTo(screen.get(), FRIEND)
        assertTrue(waitUntil { latestToastText() == app.getString(R.string.share_success) })
        assertTrue(waitUntil { screen.get().findViewById<LinearLayout>(R.id.container).childCount == 1 })
    }

    @Test
    fun sharingWithAnUnknownAccountShowsTheServerError() {
        val activity = openShareScreen()
        activity.findViewById<View>(R.id.share_btn).performClick()
        // This number is never registered in setup, so the server has no such user.
        shareTo(activity, "13900000009")
        assertTrue(waitUntil { latestToastText() == app.getString(R.string.user_does_not_exist) })
        assertEquals(0, activity.findViewById<LinearLayout>(R.id.container).childCount)
    }

    @Test
    fun sharingWithAMalformedPhoneNumberIsRefused() {
        val activity = openShareScreen()
        activity.findViewById<View>(R.id.share_btn).performClick()
        shareTo(activity, "12345")
        assertTrue(waitUntil { latestToastText() == app.getString(R.string.invalid_mobile) })
        // The share list read from the server is empty, so nothing was recorded for SN.
        assertTrue(await { ApiTools.deviceShareInfo(app, SN) }!!.shareInfos.isEmpty())
    }

    @Test
    fun createAFamilyAndShareItWithAFriend() {
        val families = openFamilyManagement()
        families.findViewById<View>(R.id.createFamilyBox).performClick()
        // The latest dialog is the name prompt opened by the create-family click.
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.inputEditText).setText("Office")
        input.findViewById<View>(R.id.confirmButton).performClick()
        assertTrue(waitUntil { latestToastText() == app.getString(R.string.create_success) })
        val cards = families.findViewById<LinearLayout>(R.id.myHomeBox)
        assertTrue("Office" in texts(cards))

        (0 until cards.childCount).map { cards.getChildAt(it) }.single { "Office" in texts(it) }
            .findViewById<View>(R.id.openFamily).performClick()
        // The family card's click starts the management screen, which the test builds from that
        // intent.
        val manageIntent = shadowOf(families).nextStartedActivity
        val manage = Robolectric.buildActivity(ManageFamilyOrDevActivity::class.java, manageIntent).setup().get()
        // This button opens the share dialog that shareTo fills in.
        manage.findViewById<View>(R.id.settingFamily02).performClick()
        shareTo(manage, FRIEND)
        assertTrue(waitUntil { latestToastText() == app.getString(R.string.share_success) })
        assertTrue(waitUntil { FRIEND in texts(manage.findViewById(R.id.myHomeBox)) })
        // Only the first row's button is clicked, and only the started intent's class is checked.
        manage.findViewById<LinearLayout>(R.id.myHomeBox).getChildAt(0).findViewById<View>(R.id.settingFamily03).performClick()
        assertEquals(ManageMemberActivity::class.java.name, shadowOf(manage).nextStartedActivity.component!!.className)
    }

    @Test
    fun deletingAFamilyThatStillHasDevicesIsRefused() {
        // The family is created and the camera moved into it through the API, and the refresh
        // caches that state so openFamily can find "Office".
        val pid = await { ApiTools.projectCreate(app, "Office") }!!.pid
        assertNull(await { ApiTools.projectMoveDevice(app, SN, pid) }!!.error)
        await { CreateDevListData.refresh(app, false, withDeviceStates = false) }
        val manage = openFamily("Office")
        manage.findViewById<View>(R.id.deleteFamilyBox).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil { latestToastText() == app.getString(R.string.account_has_devices_or_shares) })
        // The family is still in the local cache after the refused delete.
        assertTrue(CacheTools.getProject(pid) != null)
        // A null next started activity shows the screen did not navigate away.
        assertNull(shadowOf(manage).nextStartedActivity)
    }

    companion object {
        const val SN = "CAM00012345"
        /**
         * The same number is the account registered in setup and the text typed into the share
         * dialogs.
         */
        const val FRIEND = "13800000002"
    }
}
