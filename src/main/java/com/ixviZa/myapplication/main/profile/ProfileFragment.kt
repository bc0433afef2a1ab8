/*
 * Runs the profile screen. It shows the account's nickname and mobile number, the app's update
 * status, customer-feedback contacts and the agreement and privacy links. It also starts the
 * nickname, mobile, password, logout and account-deletion flows. Account data and version status
 * are refreshed in onHiddenChanged each time the fragment is shown again, not in onViewCreated.
 * Dialogs report back through onDialog, which dispatches on a type string to the matching ApiTools
 * request run in lifecycleScope. The openWindowState flag is shared across these flows and stops a
 * second dialog from opening. Logout, mobile change and account deletion all end in the same local
 * cleanup, deleteNotification, followed by a jump to LoginActivity.
 */
package com.ixviZa.myapplication.main.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson2.JSONObject
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.SharedPreferencesHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.dialog.changeNameDialog.ChangeNameDialogFragment
import com.ixviZa.myapplication.common.dialog.changeNameDialog.DialogCallbackName
import com.ixviZa.myapplication.login.LoginActivity
import com.ixviZa.myapplication.login.retrievePwActivity.RetrievePwActivity
import com.ixviZa.myapplication.main.offlineGuide.OfflineDocumentActivity
import com.ixviZa.myapplication.utils.LogUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Implements both dialog callback interfaces, so the nickname input dialog and the mobile-change
 * dialog can hand their results back to this fragment through onDialog.
 */
class ProfileFragment : Fragment(), ActivityInputDialogFragment.DialogCallback, DialogCallbackName {

    /**
     * Runtime simple class name, used as the log tag in onHiddenChanged.
     */
    private val tag = this::class.simpleName.toString()

    /**
     * Created in onCreate. The completion snackbar uses it to finish installing a downloaded
     * update.
     */
    private lateinit var appUpdateManager: AppUpdateManager // System version update
    private var hasRegisteredUpdateListener = false

    private lateinit var textViewFW: TextView
    private lateinit var phoneText: TextView
    private lateinit var emailText: TextView
    private lateinit var userFeedback: TextView
    private lateinit var userFeedbackList: ExpandableLayout
    private lateinit var userFeedbackBtn: TextView
    private lateinit var expandableAppVersion: ExpandableLayout
    private lateinit var versionName: TextView
    private lateinit var appVersionRightText: TextView
    private lateinit var appVersionBox: ConstraintLayout
    private lateinit var appVersionLine: ConstraintLayout


    private lateinit var nick_text: TextView
    private lateinit var account_first_content: TextView
    private lateinit var accountQRCode: LinearLayout
    private lateinit var nick_line: LinearLayout
    private lateinit var appAllBindWX: TextView


    private lateinit var SettingTextChangePw: TextView // Retrieve the password page


    private lateinit var buttonEXIT: Button

    /**
     * Holds the type string of the most recent onDialog call.
     */
    private lateinit var inputType: String // Prompt box return type

    /**
     * Filled in by userAccountRequest or a successful nickname change. The nickname dialog checks
     * isInitialized, so before the first load it opens with an empty prefill.
     */
    private lateinit var nickname: String //User nick name
    private lateinit var createTime: String //Account creation time
    /**
     * Mirror the nullable fields of the accountInfo response and are copied into
     * GlobalFlags.userInfo and the "UserInfo" preferences.
     */
    private var wcapp: Boolean? = null
    private var mobile: String? = null

    private lateinit var appAllChangeMob: TextView
    /**
     * Title text for the mobile-change dialog, read from resources in onViewCreated.
     */
    private lateinit var changAccount: String // change the account number

    private lateinit var userClear: TextView // User unregistration

    /**
     * Set to true just before the nickname or mobile dialog is shown, so repeated taps open only
     * one dialog. It is reset by onStart, by a "closeDialog" callback and at the start of
     * changeAccountName and changeAccount.
     */
    private var openWindowState = false // Whether the pop-up window is open

     /**
      * Creates the update manager here because the fragment is already attached to a context, and
      * the manager is needed before any view exists.
      */
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize appUpdateManager
        appUpdateManager = AppUpdateManagerFactory.create(requireContext())
    }

    /**
     * Passes attachToRoot = false because the fragment manager inserts the returned view into the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    /**
     * Only binds views and installs listeners. No account or version request is made here, so
     * those values appear once onHiddenChanged runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Service agreement and privacy policy
        textViewFW = view.findViewById(R.id.textViewFW)

        // Customer Service Feedback
        phoneText = view.findViewById(R.id.user_feedback_phone_rightText)
        emailText = view.findViewById(R.id.user_feedback_email_rightText)
        userFeedbackList = view.findViewById(R.id.expandable_user_feedback)
        userFeedbackBtn = view.findViewById(R.id.user_feedback_btn)
        // Toggles the feedback section and swaps the end-side arrow icon: down after collapsing,
        // up after expanding.
        userFeedbackBtn.setOnClickListener {
            if (userFeedbackList.isExpanded) {
                userFeedbackList.collapse()
                userFeedbackBtn.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.baseline_keyboard_arrow_down_24
                    ),
                    null
                )
            } else {
                userFeedbackList.expand()
                userFeedbackBtn.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.baseline_keyboard_arrow_up_24
                    ),
                    null
                )
            }
        }

        // Copy phone numbers to the clipboard
        phoneText.setOnLongClickListener {
            // Long press copies the shown phone text. Returning true consumes the event, so no
            // ordinary click follows.
            ExtendTools.copyToClipboard(requireContext(), phoneText.text.toString())
            Toast.makeText(requireContext(), getString(R.string.copy_text), Toast.LENGTH_SHORT)
                .show()
            true
        }

        // Copy email to clipboard
        emailText.setOnLongClickListener {
            ExtendTools.copyToClipboard(requireContext(), emailText.text.toString())
            Toast.makeText(requireContext(), getString(R.string.copy_text), Toast.LENGTH_SHORT)
                .show()
            true
        }

        // Each view ends up with only the listener assigned last, because setOnClickListener and
        // setOnLongClickListener replace any listener set earlier.
        phoneText = view.findViewById(R.id.user_feedback_phone_rightText)
        emailText = view.findViewById(R.id.user_feedback_email_rightText)
        userFeedbackList = view.findViewById(R.id.expandable_user_feedback)
        userFeedbackBtn = view.findViewById(R.id.user_feedback_btn)
        userFeedbackBtn.setOnClickListener {
            if (userFeedbackList.isExpanded) {
                userFeedbackList.collapse()
                userFeedbackBtn.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.baseline_keyboard_arrow_down_24
                    ),
                    null
                )
            } else {
                userFeedbackList.expand()
                userFeedbackBtn.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.baseline_keyboard_arrow_up_24
                    ),
                    null
                )
            }
        }

        // Copy phone numbers to the clipboard
        phoneText.setOnLongClickListener {
            ExtendTools.copyToClipboard(requireContext(), phoneText.text.toString())
            Toast.makeText(requireContext(), getString(R.string.copy_text), Toast.LENGTH_SHORT)
                .show()
            true
        }

        // Copy email to clipboard
        emailText.setOnLongClickListener {
            ExtendTools.copyToClipboard(requireContext(), emailText.text.toString())
            Toast.makeText(requireContext(), getString(R.string.copy_text), Toast.LENGTH_SHORT)
                .show()
            true
        }

        // APP version information
        appVersionBox = view.findViewById(R.id.app_version_box)
        versionName = view.findViewById(R.id.version_name)
        appVersionRightText = view.findViewById(R.id.app_version_rightText)
        appVersionLine = view.findViewById(R.id.app_version_line)
        expandableAppVersion = view.findViewById(R.id.expandable_app_version)

        // Same toggle pattern as the feedback section, applied to the version section. In the
        // expand branch the arrow is switched before the animation starts.
        appVersionBox.setOnClickListener {
            if (expandableAppVersion.isExpanded) {
                expandableAppVersion.collapse()
                versionName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.baseline_keyboard_arrow_down_24
                    ),
                    null
                )
            } else {
                versionName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.baseline_keyboard_arrow_up_24
                    ),
                    null
                )
                expandableAppVersion.expand()
            }
        }


        // Online help
        view.findViewById<TextView>(R.id.more_help).setOnClickListener {
            goToMoreHelp()

        }

        //User Active Account
        nick_text = view.findViewById(R.id.nick_text)
        account_first_content = view.findViewById(R.id.account_first_content)
        accountQRCode = view.findViewById(R.id.code_line)
        // The QR-code row is always hidden on this screen.
        accountQRCode.visibility = View.GONE
        // Modify the user nickname
        nick_line = view.findViewById(R.id.nick_line)
        // Opens the nickname input dialog only when the network is up and no other dialog is open.
        // The "changeAccountName" type routes the result through onDialog to changeAccountName.
        nick_line.setOnClickListener {
            val networkAvailable = ApiTools.isNetworkAvailable(requireContext())
            if (networkAvailable) {
                if (!openWindowState) {
                    openWindowState = true
                    val changName = ActivityInputDialogFragment(requireContext(), this)
                    changName.setDialogData(
                        getString(R.string.account_nick_name),
                        "changeAccountName",
                        if (::nickname.isInitialized) nickname else ""
                    )
                    changName.showDialog()
                }

            } else {
                // The offline toast runs on Main inside lifecycleScope, so it is dropped if the
                // view's owner is destroyed first.
                lifecycleScope.launch(Dispatchers.Main) {
                    ChangeNicknameNetErrorToast(this@ProfileFragment).show()
                }
            }
        }

        //Bind WeChat
        appAllBindWX = view.findViewById(R.id.appAllBindWX)
        // The WeChat binding row is always hidden.
        appAllBindWX.visibility = View.GONE

        //Log out the current account
        buttonEXIT = view.findViewById(R.id.buttonEXIT)
        // Logout needs the network. logoutRequest still asks for confirmation before contacting
        // the server.
        buttonEXIT.setOnClickListener {

            val networkAvailable = ApiTools.isNetworkAvailable(requireContext())
            if (networkAvailable) {
                logoutRequest()
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    LogoutNetErrorToast(this@ProfileFragment).show()
                }
            }
        }

        //Change the mobile phone number
        changAccount = getString(R.string.main_personal_setting3)
        appAllChangeMob = view.findViewById(R.id.appAllChangeMob)
        // Shows the mobile-change dialog under the same network check and openWindowState guard as
        // the nickname row. The dialog returns "account" and "verificationCode" values.
        appAllChangeMob.setOnClickListener {

            val networkAvailable = ApiTools.isNetworkAvailable(requireContext())
            if (networkAvailable) {
                if (!openWindowState) {
                    openWindowState = true
                    val customDialog =
                        ChangeNameDialogFragment(this@ProfileFragment)
                    customDialog.setDialogData(
                        changAccount,
                        "changeMob",
                        ""
                    )
                    // The dialog reports back through onDialog with type "changeMob". It is shown in
                    // this fragment's own manager, so a re-created dialog finds it again.
                    customDialog.show(childFragmentManager, "customDialog")
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    ChangeMobileNetErrorToast(this@ProfileFragment).show()
                }
            }
        }

        //Change password
        SettingTextChangePw = view.findViewById(R.id.SettingTextChangePw)
        // Password change opens RetrievePwActivity directly. The "changePassword" branch of
        // onDialog is a separate route into changePW.
        SettingTextChangePw.setOnClickListener {

            val networkAvailable = ApiTools.isNetworkAvailable(requireContext())
            if (networkAvailable) {
                val intent = Intent(getContext(), RetrievePwActivity::class.java)
                startActivity(intent)
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    ChangePasswordNetErrorToast(this@ProfileFragment).show()
                }

            }
        }

        //User cancellation
        userClear = view.findViewById(R.id.userClear)
        // Account deletion needs the network. deleteAccount asks the user to confirm before
        // sending the request.
        userClear.setOnClickListener {

            val networkAvailable = ApiTools.isNetworkAvailable(requireContext())
            if (networkAvailable) {
                deleteAccount()
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    DeleteAccountNetErrorToast(this@ProfileFragment).show()
                }
            }
        }
        // Runs last, after textViewFW has been bound above.
        setSpannableString()
    }

    /**
     * Clears the dialog guard whenever the fragment restarts. Without this, a dialog dismissed
     * without a callback would block every later dialog.
     */
    override fun onStart() {
        super.onStart()
        openWindowState = false
    }


    //User Active Account
    private fun userAccountRequest() {

        lifecycleScope.launch {
            val response = ApiTools.accountInfo(requireContext())
            if (response != null) {
                //ok
                if (response.error == null && isActive) {
                    nickname = response.nickname
                    createTime = response.createTime
                    wcapp = response.wcapp
                    mobile = response.mobile
                    // Save the nickname to userInfo
                    GlobalFlags.userInfo["nickname"] =
                        nickname

                    // Save the Account Creation Time to userInfo
                    GlobalFlags.userInfo["createTime"] =
                        createTime

                    // Save wcapp to userInfo
                    GlobalFlags.userInfo["wcapp"] =
                        wcapp

                    // Save the mobile phone number to userInfo
                    GlobalFlags.userInfo["mobile"] =
                        mobile

                    val sharedPreferences =
                        requireContext().getSharedPreferences("UserInfo", Context.MODE_PRIVATE)
                    // The editor is handled as nullable throughout. apply() commits all queued
                    // puts together and writes them asynchronously.
                    val editor = sharedPreferences?.edit()

                    nick_text.text = nickname

                    // Display user mobile phone numbers
                    account_first_content.text = mobile


                    //Storage
                    editor?.putString("nickname", nickname)
                    editor?.putString("createTime", createTime)
                    editor?.putString("mobile", mobile)
                    // wcapp is written only when non-null, so a missing value keeps whatever
                    // boolean was stored before.
                    wcapp?.let { editor?.putBoolean("wcapp", it) }
                    editor?.apply()
                }
            }
        }
    }

    //  APP version information
    private fun renderAppVersion() {
        if (GlobalFlags.connectManufacturer.contains(GlobalFlags.manufacturer)) {
            var status = 2
            if (GlobalFlags.onlineCodeVersion == -1L || GlobalFlags.currentCodeVersion == -1L) {
                // Online version status not available
                versionName.text = ""
                appVersionRightText.text = ""
            } else if (GlobalFlags.onlineCodeVersion > GlobalFlags.currentCodeVersion) {
                // The online version is higher than the current version
                status = 1
                versionName.text = getString(R.string.new_text)
                versionName.setTextColor(0xFFFF0000.toInt()) // red
                appVersionRightText.text = GlobalFlags.onlineNewAppVersion
            } else {
                // The online version is lower or equal to the current version
                status = 0
                versionName.text = ""
                versionName.setTextColor(0xFF888888.toInt()) // gray
                appVersionRightText.text = getString(R.string.none_updata)
            }

            // The listener captures this call's status. Each render installs a new listener that
            // replaces the old one, so every show picks up the current flags.
            appVersionLine.setOnClickListener {
                when (status) {
                    0 -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            RenderAppVersionNoUpdateToast(this@ProfileFragment).show()
                        }

                    }
                    1 -> {
                        // Download updates
                        lifecycleScope.launch(Dispatchers.Main) {
                            RenderAppVersionUpdateDialog(this@ProfileFragment).show()
                        }
                    }
                    2 -> {
                        // go to application market
                        ExtendTools.goToUpdatePage(requireContext())
                    }
                }
            }

        } else {
            versionName.text = ""
            appVersionRightText.text = getString(R.string.manually_go_to_update)
            appVersionLine.setOnClickListener {
                ExtendTools.goToUpdatePage(requireContext())
            }
        }


    }


    /**
     * Shows a cancellation toast when request code 1006 comes back with any result other than
     * RESULT_OK.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1006 && resultCode != Activity.RESULT_OK) {
            Toast.makeText(
                requireContext(),
                getString(R.string.update_cancel),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * The snackbar stays until the user acts on it. Its action asks appUpdateManager to install
     * the update that has already been downloaded.
     */
    private fun popupSnackbarForCompleteUpdate() {
        Snackbar.make(
            requireActivity().findViewById(android.R.id.content),
            getString(R.string.Installation_op),
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(getString(R.string.Installation)) { appUpdateManager.completeUpdate() }
            show()
        }
    }

    // Clickable span that opens a URL
    private class UrlClickableSpan(private val context: Context, private val url: String) :
        ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Remove underline
            ds.isUnderlineText = false
        }
    }

    /**
     * Inserts both link texts into the format template, then finds where each one first occurs.
     * For example, "Agree to Terms and Privacy" with str1 "Terms" gives start 9 and end 14. A
     * clickable span and a blue span are placed over each range. SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * text inserted at a range's edges outside the span.
     */
    private fun setSpannableString() {

        val str1 = getString(R.string.serviceAgreementLink_text)
        val str2 = getString(R.string.privacyPolicyLink_text)
        val formattedText = String.format(
            getString(R.string.main_personal_yinsi),
            str1,
            str2

        )
        val spannableString = SpannableString(formattedText)

        // Find and set the clickable text style (taking the service agreement as an example, the privacy policy is also set in the same way)
        val startIndex1 = formattedText.indexOf(str1)
        val endIndex1 = startIndex1 + str1.length
        spannableString.setSpan(
            UrlClickableSpan(context = requireContext(),"http://www.vendor.example/forum/provisions.html"),
            startIndex1,
            endIndex1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.BLUE),
            startIndex1,
            endIndex1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val startIndex2 = formattedText.indexOf(str2)
        val endIndex2 = startIndex2 + str2.length
        spannableString.setSpan(
            UrlClickableSpan(requireContext(),"http://www.vendor.example/forum/privacy.html"),
            startIndex2,
            endIndex2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.BLUE),
            startIndex2,
            endIndex2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Setting up SpannableString to TextView
        textViewFW.text = spannableString
        // LinkMovementMethod is what routes taps on the TextView to its ClickableSpans. Without it
        // the links would not respond.
        textViewFW.movementMethod = LinkMovementMethod.getInstance() // Enabling clickable links
    }

    //Modify account nick name
    private fun changeAccountName(nickName: String) {
        openWindowState = false

        lifecycleScope.launch {
            val response = ApiTools.changeNickname(requireContext(), nickName)

            // Normal logic: Normal responses
            LogUtil.d(
                "ContentValues",
                "changeAccountName: \u4fee\u6539\u8d26\u53f7\u6635\u79f0\u7ed3\u679c" + response?.error
            )
            // Success is decided by the error field alone. The value passed to showToast differs
            // between the success and failure branches.
            if (response?.error == null) {
                IOTApplication.showToast(
                    2, requireContext(),
                    getString(R.string.modificationSuccess)
                )
                nick_text.text = nickName
                nickname = nickName

            } else {
                IOTApplication.showToast(
                    0,
                    requireContext(),
                    response.error.code.toString()
                )
            }
        }
    }


    //Change Password
    private fun changePW(password: String) {
        lifecycleScope.launch {
            //Network requests
            val response = ApiTools.changePassword(requireContext(), password)
            //Normal logic: Activity page/fragment has not exited
            if (response?.error == null && isActive) {
                IOTApplication.showToast(
                    2, requireContext(),
                    getString(R.string.modificationSuccess)
                )
            } else {//Modification Failure
                IOTApplication.showToast(
                    0,
                    requireContext(),
                    response?.error?.code.toString()
                )
            }
        }
    }

    // Change Mobile Phone Number
    private fun changeAccount(mobile: String, code: String) {

        openWindowState = false
        lifecycleScope.launch {
            //Network requests
            val response = ApiTools.changeMobile(requireContext(), mobile, code)
            //Normal logic: Activity page/fragment has not exited
            if (response?.error == null && isActive) {
                //Clear the previous account and jump to the login page
                deleteNotification()
                // Suspends without blocking the main thread, and is cancelled along with
                // lifecycleScope.
                delay(1000)
                IOTApplication.showToast(
                    2, requireContext(),
                    getString(R.string.modificationSuccess)
                )
                //Jump to the login page
                val intent = Intent(getContext(), LoginActivity::class.java)
                startActivity(intent)
                // Finishing the host activity means going back from the login screen does not
                // return to this profile screen.
                requireActivity().finish()
            } else { //Modification Failure
                if (response != null) {
                    IOTApplication.showToast(
                        0,
                        requireContext(),
                        response.error.code.toString()
                    )
                }
            }

        }
    }

    //Cancel user account
    private fun deleteAccount() {

        lifecycleScope.launch {

            val customContext = requireContext()

            val customStr1 = getString(R.string.delete_account_warn)
            val confirmed = IOTApplication.showAlertExt(
                customContext,
                "",
                customStr1
            )
            if (!confirmed) {
                return@launch
            }
            //Network requests
            val response = ApiTools.deleteAccount(requireContext())
            //Normal logic: Activity page/fragment has not exited
            if (response?.error == null && isActive) {
                IOTApplication.showToast(
                    2, requireContext(),
                    getString(R.string.destruction_success)
                )
                //Clear the previous account and jump to the login page
                deleteNotification()
                //Jump to the login page
                val intent = Intent(getContext(), LoginActivity::class.java)
                startActivity(intent)
                requireActivity().finish()

            } else { //Modification Failure
                IOTApplication.showToast(
                    0,
                    requireContext(),
                    response?.error?.code.toString()
                )
            }

        }
    }

    // Online help
    private fun goToMoreHelp() {
        val intent = Intent(getContext(), OfflineDocumentActivity::class.java)
        startActivity(intent)

    }

    // exit from the current account
    private fun logoutRequest() {

        lifecycleScope.launch {
            val customContext = requireContext()

            val customStr1 = getString(R.string.logout_warn)
            val confirmed = IOTApplication.showAlertExt(
                customContext,
                "",
                customStr1
            )

            if (!confirmed) {
                return@launch
            }

            val response = ApiTools.logout(requireContext())

            // A null response ends the flow silently, with no toast and no navigation.
            response ?: return@launch

            // Normal logic: Normal responses
            if (response.error == null) {

                GlobalFlags.firstDownLoadData = true
                GlobalFlags.firstRefreshData = true
                GlobalFlags.loginState = false
                deleteNotification()

                //Jump to the login page
                val intent = Intent(getContext(), LoginActivity::class.java)
                startActivity(intent)
                requireActivity().finish()
            }
        }
    }

    /**
     * Shared cleanup for logout, mobile change and account deletion. In autoManage mode it first
     * calls leaveAPP(false) and empties onlinePowerDevArr. It then always clears the cached
     * devices and projects, the stored "password" entry and the favorites stored under index 0.
     */
    private fun deleteNotification() {
        // Check if it is currently in intelligent balance mode
        if (GlobalFlags.autoManage) {
            IOTApplication.leaveAPP(false)
            // Unsubscribe from the list of subscribed personal control devices
            GlobalFlags.onlinePowerDevArr.clear()
        }
        CacheTools.clearAllDevices()
        CacheTools.clearAllProjects()
        //Clear the password of the current account
        SharedPreferencesHelper.removePairs("password")
        //Delete favorites of the current account
        DeviceListSharedPreferenceHelper.removeDeviceSharedPreference(
            requireContext(),
            0
        ) // Delete favorite data
    }

    // Implement callback methods on the open dialog page
    override fun onDialog(s: JSONObject, type: String) {
        inputType = type
        when(inputType) {
            //modify user ID
            "changeAccountName" -> {
                val changName = s.getString("name")
                changeAccountName(changName)
            }
            // Dialog closed
            "closeDialog" -> {
                openWindowState = false
            }
            //Change Password
            "changePassword" -> {
                val changPw = s.getString("name")
                changePW(changPw)
            }
            //Change account
            "changeMob" -> {
                val changeMob = s.getString("account")
                val changeMobVerify = s.getString("verificationCode")
                changeAccount(changeMob, changeMobVerify)
            }
        }
    }

    override fun onScanResult(s: String, type: String) {
        TODO("Not yet implemented")
    }

    override fun onDialogSelected(s: String, type: String) {
        TODO("Not yet implemented")
    }

    override fun onDialogPermission(s: String, type: String) {
        TODO("Not yet implemented")
    }

    /**
     * Fires when a hide or show changes this fragment's visibility. On becoming visible it reloads
     * account data if the network is up, and re-renders the version row in every case.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (ApiTools.isNetworkAvailable(requireContext())) {
                userAccountRequest()
            }
            renderAppVersion()
        }
        LogUtil.d(tag, "onHiddenChanged: $hidden")
    }
}
