/*
 * Robolectric tests of the family screens: member permission, removing a member, renaming a
 * family, moving a camera to another family and a member leaving a shared family. The setup
 * registers a friend, signs the owner in, binds one camera to the default family, creates Office
 * and shares it with the friend, then refreshes the device list so the caches know both families.
 * Screens are reached through the helpers openFamily, tapHubRow and startedFrom, following the
 * app's own navigation, and results are checked both on screen and against the server through
 * ApiTools. GlobalFlags.settingSign is cleared after each test.
 */
package com.ixviZa.myapplication.main.device.management

import org.junit.After
import com.ixviZa.myapplication.main.device.settings.settingPages.devInfoSetting.DevInfoSettingActivity
import com.ixviZa.myapplication.startedFrom
import com.ixviZa.myapplication.tapHubRow
import com.ixviZa.myapplication.openFamily
import com.ixviZa.myapplication.haveInternet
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

/** A family's members, renaming it, moving a camera into it and leaving a family shared with me. */
@RunWith(RobolectricTestRunner::class)
class FamilyMemberManagementTest {
    @get:Rule
    val backend = Backend()

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var office: String

    @Before
    fun ownerWithACameraAndAFamilySharedWithAFriend() {
        haveInternet()
        // The friend account must exist before Office can be shared with it.
        backend.register(FRIEND)
        backend.signIn()
        backend.server.addCamera(null, SN)
        // This first refresh is what fills GlobalFlags.bindingPid, which the !! below relies on.
        await { CreateDevListData.refresh(app, false, withDeviceStates = false) }
        await { ApiTools.deviceKey(app, ApiTools.productIdCamera, SN) }
        // A null error means the bind succeeded.
        assertNull(await { ApiTools.projectAddDevice(app, ApiTools.productIdCamera, GlobalFlags.bindingPid!!, SN, "cam") }!!.error)
        office = await { ApiTools.projectCreate(app, "Office") }!!.pid
        assertNull(await { ApiTools.projectShare(app, office, FRIEND) }!!.error)
        // A second refresh so the caches hold Office and the bound camera before any screen opens.
        await { CreateDevListData.refresh(app, false, withDeviceStates = false) }
    }

    @After
    fun stopWakeUp() {
        // GlobalFlags outlives the test, so the flag is reset to keep it from leaking into the
        // next one.
        GlobalFlags.settingSign = false
    }

    /**
     * The friend is the only member, so his entry is the first share info.
     */
    private fun friend() = await { ApiTools.projectShareInfo(app, office) }!!.shareInfos.getJSONObject(0)

    /** Opens the friend's page with his row on the family's page (home → group menu → Office). */
    private fun memberScreen(): ManageMemberActivity {
        val manage = openFamily("Office")
        val rows = manage.findViewById<LinearLayout>(R.id.myHomeBox)
        // Exactly one row, the friend's, is expected on Office's page.
        assertTrue(waitUntil { rows.childCount == 1 })
        rows.getChildAt(0).findViewById<View>(R.id.settingFamily03).performClick()
        return startedFrom(manage)
    }

    private fun confirmAlert() {
        // The alert is shown through the main looper; idling first ensures it exists before its
        // button is read.
        idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun changeAMembersPermissionToControl() {
        val activity = memberScreen()
        activity.findViewById<View>(R.id.memberPermissionBox).performClick()
        idle()
        // requireDialog throws if the dialog was not created yet, hence the idle just before.
        val dialog = (activity.supportFragmentManager.findFragmentByTag("SelectedDialogFragment") as DialogFragment).requireDialog()
        dialog.findViewById<View>(R.id.permissionText01).performClick()
        assertTrue(waitUntil { latestToastText() == app.getString(R.string.modificationSuccess) })
        assertEquals(app.getString(R.string.control_text), activity.findViewById<TextView>(R.id.permissionText).text.toString())
        // The control choice is stored on the server as permission 2.
        assertEquals(2, friend().getIntValue("permission"))
    }

    @Test
    fun removeAMemberFromTheFamily() {
        val activity = memberScreen()
        activity.findViewById<View>(R.id.deleteMember).performClick()
        // The member page finishes itself once the removal succeeds.
        assertTrue(waitUntil { activity.isFinishing })
        assertEquals(app.getString(R.string.delete_success), latestToastText())
        assertTrue(await { ApiTools.projectShareInfo(app, office) }!!.shareInfos.isEmpty())
    }

    @Test
    fun renameAFamily() {
        val manage = openFamily("Office")
        manage.findViewById<View>(R.id.settingFamily01).performClick()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.inputEditText).setText("Shop")
        input.findViewById<View>(R.id.confirmButton).performClick()
        assertTrue(waitUntil { latestToastText() == app.getString(R.string.modificationSuccess) })
        assertEquals("Shop", manage.findViewById<TextView>(R.id.familyNameText).text.toString())
        // The new name is checked in the cache and, below, on the server.
        assertEquals("Shop", CacheTools.getProject(office)!!.name)
        val projects = await { ApiTools.queryDevice(app, ApiTools.productIdCamera) }!!.projects!!
        assertEquals("Shop", projects.single { it.pid == office }.name)
    }

    @Test
    fun moveTheCameraIntoAnotherFamily() {
        // Home row's settings → device info → move to another family.
        await { CacheTools.getConfigs(app) }
        // tapHubRow supplies the intent for the device-info row of SN's settings.
        val info = Robolectric.buildActivity(DevInfoSettingActivity::class.java, tapHubRow(SN, R.id.dev_info_fun)).setup().get()
        // The click listener is attached only after the page loads its data, so the test waits for
        // it.
        assertTrue(waitUntil { info.binding.migrationGrouping.hasOnClickListeners() })
        info.binding.migrationGrouping.performClick()
        val families = startedFrom<FamilyManagementActivity>(info)
        val cards = families.findViewById<LinearLayout>(R.id.myHomeBox)
        (0 until cards.childCount).map { cards.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.familyName).text.toString() == "Office" }
            .findViewById<View>(R.id.openFamily).performClick()
        confirmAlert()
        assertTrue(waitUntil { families.isFinishing })
        // The cached device now points at Office's pid.
        assertEquals(office, CacheTools.getDevice(SN)!!.pid)
        val projects = await { ApiTools.queryDevice(app, ApiTools.productIdCamera) }!!.projects!!
        assertEquals(listOf(SN), projects.single { it.pid == office }.devices!!.map { it.sn })
    }

    @Test
    fun theFriendLeavesTheFamilySharedWithHim() {
        // Signs in as the friend and swaps the API secrets, so every later call runs as him.
        val login = await { ApiTools.mobileLogin(app, FRIEND, null, Backend.PASSWORD) }!!
        ApiTools.setLoginSecret(login.secretId, login.secretKey)
        await { CreateDevListData.refresh(app, false, withDeviceStates = false) }
        // A shared family carries permission 1 for the friend.
        assertEquals(1, CacheTools.getProject(office)!!.permission)
        val manage = openFamily("Office")
        // For a non-owner the delete row reads as leaving the family.
        assertEquals(app.getString(R.string.leave_family), manage.findViewById<TextView>(R.id.deleteFamilyText).text.toString())
        manage.findViewById<View>(R.id.deleteFamilyBox).performClick()
        confirmAlert()
        assertTrue(waitUntil { latestToastText() == app.getString(R.string.leave_success) })
        // After leaving, the app returns to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(manage).nextStartedActivity.component!!.className)
        assertTrue(await { ApiTools.queryDevice(app, ApiTools.productIdCamera) }!!.projects!!.none { it.pid == office })
    }

    companion object {
        const val SN = "CAM00054321"
        const val FRIEND = "13800000002"
    }
}
