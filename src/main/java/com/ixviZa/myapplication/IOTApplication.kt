/*
 * Sets up BLE, a forced light theme and a process-wide Context when the app starts, and its
 * companion object holds shared helpers used across screens. The helpers fall into three groups.
 * Dialogs, some of which suspend until the user chooses and then resume true or false. Toasts that
 * turn numeric server or device error codes into localized text. A device keep-awake loop. The
 * keep-awake part shares GlobalFlags state: onlinePowerDevArr lists device serials, and
 * activeWakeupMap holds one wake-up Job per serial, which enterAPP starts and leaveAPP or
 * autoSleepAllDev cancel. Almost every helper reads appContext, so onCreate must have run first.
 */
package com.ixviZa.myapplication

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.sharedPreferencesHelper.SharedPreferencesHelper
import com.ixviZa.myapplication.login.LoginActivity
import com.ixviZa.myapplication.main.device.add.blue.BleToolManagerV2
import com.ixviZa.myapplication.utils.LogUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 *  Android Application
 */
class IOTApplication : Application() {
    /**
     * Runs once per process, before any activity starts. appContext is assigned after
     * BleToolManagerV2.initialize and the night-mode call, so it is not yet set while those two
     * run.
     */
    override fun onCreate() {
        super.onCreate()
        BleToolManagerV2.initialize(this)
        // Forces the light theme for every activity, whatever the system dark-mode setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        appContext = applicationContext
    }

    companion object {
        /**
         * Process-wide Context read by the toast, error-code and keep-awake helpers. It is
         * lateinit, so reading it before onCreate throws UninitializedPropertyAccessException;
         * only this class can assign it.
         */
        lateinit var appContext: Context
            private set
        /**
         * Scope for the keep-awake coroutines. SupervisorJob stops one device's failing coroutine
         * from cancelling the others, and Dispatchers.Main runs all of them on the main thread.
         * Nothing here cancels the scope, so its jobs can outlive any single screen.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        /**
         * Carries the mapped text from showToast to its posted block, which reads the field only
         * when that block runs on the main thread.
         */
        private var changeMessage: String = ""
        /**
         * Records that the user accepted the service agreement and privacy policy.
         */
        fun markPrivacyPolicyAccepted() {
            // Stores the string "true", not a boolean, under the key "PrivacyPolicyAccepted".
            SharedPreferencesHelper.savePairs("PrivacyPolicyAccepted", "true")
        }
        /**
         * Suspends until the user answers a two-button alert: the positive button resumes true,
         * and the negative button or a back press resumes false. The dialog is shown only for an
         * Activity that is neither finishing nor destroyed; any other context resumes false at
         * once and shows nothing.
         */
        suspend fun showAlertExt(
            context: Context,
            title: String,
            message: String,
        ): Boolean = suspendCoroutine { continuation ->
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                continuation.resume(false)
                return@suspendCoroutine
            }
            // Uses the framework android.app.AlertDialog, not the AppCompat class imported above.
            // The BUTTON_POSITIVE and BUTTON_NEGATIVE ids read later are the shared
            // DialogInterface constants, so they work with either class.
            val builder = android.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.xml_changembl_btnY)) { dialog, _ ->
                    dialog.dismiss()
                    continuation.resume(true)
                }
                .setNegativeButton(context.getString(R.string.xml_changembl_btnN)) { dialog, _ ->
                    dialog.dismiss()
                    continuation.resume(false)
                }
            val dialog = builder.create()
            // Back or an outside touch cancels the dialog. A button's dismiss() does not call this
            // listener, so each path resumes the continuation exactly once.
            dialog.setOnCancelListener {
                continuation.resume(false)
            }
            // Styling happens in the show listener because the dialog's views are only reachable
            // once it is shown. The title and message lookups are null-checked; the text is set to
            // black, with a 20sp message.
            dialog.setOnShowListener {
                var titleTextView = dialog.findViewById<TextView>(R.id.title)
                if (titleTextView != null) {
                    titleTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
                var messageTextView = dialog.findViewById<TextView>(android.R.id.message)
                if (messageTextView != null) {
                    messageTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
                if (messageTextView != null) {
                    messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                }
                val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                okButton.setTextColor(ContextCompat.getColor(context, R.color.black))
                val cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                cancelButton.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            // Re-checks the Activity state right before showing. A non-Activity context falls to
            // the else branch and gets false without a dialog.
            if (context is Activity && !context.isFinishing && !context.isDestroyed) {
                dialog.show()
            } else {
                continuation.resume(false)
            }
        }

        /**
         * When isSingle is true, the single-button layout is used and no negative button is wired.
         * Back or an outside touch resumes false, like the negative button. messageAlignment is
         * case-insensitive: "center" and "right" are recognised, and anything else, including
         * null, aligns to the start.
         */
        suspend fun permissiomPopup(
            context: Context,
            title: String,
            message: String,
            cancerText: String? = null,
            confirmText: String? = null,
            messageAlignment: String? = null,
            isSingle: Boolean? = null
        ): Boolean = suspendCoroutine { continuation ->
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                continuation.resume(false)
                return@suspendCoroutine
            }
            // Inflate custom dialog layout
            var dialogView = if (isSingle != true) {
                // permission_popup carries both buttons. The single-button layout is used only
                // when isSingle is exactly true; null and false both pick the two-button layout.
                LayoutInflater.from(context).inflate(R.layout.permission_popup, null)
            } else {
                LayoutInflater.from(context).inflate(R.layout.permission_popup_single, null)
            }

            // Title, message and positive views are looked up in whichever layout was inflated, so
            // both layouts must contain them. customDialogNegative is only searched for in the
            // two-button layout.
            var titleView = dialogView.findViewById<TextView>(R.id.customDialogTitle)
            var positive = dialogView.findViewById<TextView>(R.id.customDialogPositive)

            titleView.text = title
            val messageView = dialogView.findViewById<TextView>(R.id.customDialogMessage)
            messageView.text = message
            // Example: "RIGHT" lowercases to "right" and gets END gravity with VIEW_END alignment,
            // while "left" falls to the start branch. Gravity and text alignment are always set as
            // a matching pair.
            when (messageAlignment?.lowercase()) {
                "center" -> {
                    messageView.gravity = Gravity.CENTER
                    messageView.setTextAlignment(android.view.View.TEXT_ALIGNMENT_CENTER)

                }

                "right" -> {
                    messageView.gravity = Gravity.END
                    messageView.setTextAlignment(android.view.View.TEXT_ALIGNMENT_VIEW_END)

                }

                else -> {
                    messageView.gravity = Gravity.START
                    messageView.setTextAlignment(android.view.View.TEXT_ALIGNMENT_VIEW_START)

                }
            }

            // Create dialog
            val dialog = AlertDialog.Builder(context, R.style.CustomAlertDialog)
                .setView(dialogView)
                .setCancelable(true)
                .create()
            // With setCancelable(true), this fires on back or an outside touch. The dismiss()
            // after a button click does not fire it, so the continuation resumes only once.
            dialog.setOnCancelListener {
                continuation.resume(false)
            }
            // When confirmText or cancerText is null, the label comes from a string resource
            // instead.
            positive.text = confirmText ?: context.getString(R.string.open_text)
            positive.setOnClickListener {
                // Resumes before dismissing; dismiss() only reaches the dismiss listener, never
                // the cancel listener.
                continuation.resume(true)
                dialog.dismiss()
            }
            if (isSingle != true) {
                val negativeBtn = dialogView.findViewById<TextView>(R.id.customDialogNegative)
                negativeBtn.text = cancerText ?: context.getString(R.string.later_tell)
                negativeBtn.setOnClickListener {
                    continuation.resume(false)
                    dialog.dismiss()
                }
            }
            // set dialog width

            dialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Converts 300 dp to pixels: density 2.0 gives 600 px and 2.75 gives 825 px. Only
                // the width is fixed; the height keeps the window's default.
                val width = (300 * context.resources.displayMetrics.density).toInt()
                window.attributes = window.attributes.apply {
                    this.width = width
                }
            }
            if (context is Activity && !context.isFinishing && !context.isDestroyed) {
                // When shown, the dialog's own decor view hides the status and navigation bars, so
                // an immersive screen stays full-screen while the dialog is up.
                dialog.setOnShowListener {
                    val decorView = dialog.window?.decorView
                    decorView?.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                }
                // FLAG_NOT_FOCUSABLE is set before show() so the dialog window does not take input
                // focus when it is added. The dismiss listener clears it again.
                dialog.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                dialog.show()
                dialog.setOnDismissListener {
                    dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                }
            } else {
                // Reached for a non-Activity context, or an Activity that went away while the
                // dialog was built. It resumes false and the dialog is never shown.
                continuation.resume(false)
            }
        }

        /**
         * Like permissiomPopup, back or an outside touch resumes false; unlike it, cancelling the
         * caller's coroutine dismisses the dialog. isActive guards every resume, so the
         * continuation resumes at most once.
         */
        suspend fun permissiomPopupV2(
            context: Context,
            title: String,
            message: String,
            cancelText: String = context.getString(R.string.xml_changembl_btnN),
            confirmText: String = context.getString(R.string.open_text),
            isSingle: Boolean? = null,
        ): Boolean = suspendCancellableCoroutine { continuation ->
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                // Resumes false at once for a finishing or destroyed Activity; the cancel text and
                // confirm text defaults have already been read from context at call time.
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            // Inflate custom dialog layout
            var dialogView = if (isSingle != true) {
                // Same layout choice as permissiomPopup: only isSingle == true selects the
                // single-button layout.
                LayoutInflater.from(context).inflate(R.layout.permission_popup, null)
            } else {
                LayoutInflater.from(context).inflate(R.layout.permission_popup_single, null)
            }
            val titleView = dialogView.findViewById<TextView>(R.id.customDialogTitle)
            val messageView = dialogView.findViewById<TextView>(R.id.customDialogMessage)
            val positive = dialogView.findViewById<TextView>(R.id.customDialogPositive)
            titleView.text = title
            messageView.text = message
            positive.text = confirmText

            val dialog = AlertDialog.Builder(context, R.style.CustomAlertDialog)
                .setView(dialogView)
                .setCancelable(true) // Allow cancellation by default
                .create()

            // Handle positive button click
            positive.setOnClickListener {
                // isActive turns false once the continuation has resumed or been cancelled.
                // Repeated clicks, or a click after the caller was cancelled, therefore resume
                // nothing.
                if (continuation.isActive) {
                    continuation.resume(true)
                }
                dialog.dismiss()
            }

            if (isSingle != true) {
                val negativeBtn = dialogView.findViewById<TextView>(R.id.customDialogNegative)
                negativeBtn.text = cancelText
                negativeBtn.setOnClickListener {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                    dialog.dismiss()
                }
            }

            // Back or an outside touch resumes false, guarded like the buttons.
            dialog.setOnCancelListener {
                if (continuation.isActive) {
                    continuation.resume(false)
                }
            }
            // If the waiting coroutine is cancelled, the dialog is closed. The continuation is
            // already inactive by then, so no listener resumes it.
            continuation.invokeOnCancellation {
                dialog.dismiss()
            }
            dialog.setOnShowListener {
                val decorView = dialog.window?.decorView
                decorView?.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            }
            // Unlike permissiomPopup, this path runs no Activity-state check before show(), so any
            // context that reaches here is shown.
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog.show()
            dialog.setOnShowListener {
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            // Clear the "not focusable" flag when the dialog goes away
            dialog.setOnDismissListener {
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }

            // Transparent background and a 300 dp width, applied after show(), e.g. 600 px at
            // density 2.0.
            dialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val width = (300 * context.resources.displayMetrics.density).toInt() // width in pixels
                window.attributes = window.attributes.apply {
                    this.width = width
                }
            }
        }

        /**
         * Maps the message through an error-code table chosen by requestType, then shows it in a
         * custom centred toast inflated from appContext. A message whose code is "1009" also sends
         * the user to LoginActivity.
         */
        fun showToast(
            requestType: Int,
            context: Context,
            message: String? = "",
            duration: Int = Toast.LENGTH_SHORT
        ) {
            // requestType 0 uses the service table, 1 the device table, and anything else shows
            // the text as given. Example: "1002" with type 0 becomes the invalid_parameter text;
            // with type 1 it has no device entry and stays "1002".
            changeMessage = when (requestType) {
                0 -> switchServiceErrorcode(message)
                1 -> switchDevErrorcode(message)
                else -> message.toString()
            }
            // Posted to the main looper so callers on any thread can toast; the view inflation and
            // Toast creation both run there.
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                val inflater = LayoutInflater.from(appContext)
                val layout = inflater.inflate(R.layout.custom_toast, null)

                val toastTextView = layout.findViewById<TextView>(R.id.toast_text)
                toastTextView.text = changeMessage

                val toast = Toast(appContext)
                toast.duration = duration
                toast.view = layout
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
            // Checks the raw message's first digit run, whatever requestType is. "1009" starts
            // LoginActivity from the given context unless that context is already a LoginActivity.
            // This runs right after posting, before the toast appears.
            if (message?.let { checkString(it) } == "1009") {
                if (context is LoginActivity) {
                    return
                } else {
                    context.startActivity(
                        Intent(
                            context, LoginActivity::class.java
                        )
                    )
                }
            }
        }

        /**
         * Looks codes up by their first run of digits, so "error 1007!" maps like "1007".
         * Unmatched input returns the original string, not the digits. A null argument returns
         * "null", and "" returns "" because checkString gives "other".
         */
        fun switchServiceErrorcode(errorcode: String? = ""): String {
            return when (errorcode?.let { checkString(it) }) {
                "1000" -> appContext.getString(R.string.authentication_failed)
                "1001" -> appContext.getString(R.string.limit_exceeded)
                "1002" -> appContext.getString(R.string.invalid_parameter)
                "1003" -> appContext.getString(R.string.operation_failed)
                "1004" -> appContext.getString(R.string.unbound_wechat_account)
                "1005" -> appContext.getString(R.string.invalid_code)
                "1006" -> appContext.getString(R.string.internal_error)
                "1007" -> appContext.getString(R.string.user_already_exist)
                "1008" -> appContext.getString(R.string.user_does_not_exist)
                "1009" -> appContext.getString(R.string.account_or_password_error)
                "1010" -> appContext.getString(R.string.unsupported_operation)
                "1011" -> appContext.getString(R.string.mobile_account_does_not_exist)
                "1012" -> appContext.getString(R.string.device_does_not_exist)
                "1013" -> appContext.getString(R.string.device_has_been_bound)
                "1014" -> appContext.getString(R.string.device_offline_warn)
                "1015" -> appContext.getString(R.string.device_response_timeout)
                "1016" -> appContext.getString(R.string.product_does_not_exist)
                "1017" -> appContext.getString(R.string.project_does_not_exist)
                "1018" -> appContext.getString(R.string.share_invalid)
                "1019" -> appContext.getString(R.string.account_has_devices_or_shares)
                "1020" -> {
                    // The 1020 branch writes a debug log before returning the login-expired text.
                    LogUtil.d("TAG", "logout :\u9519\u8bef\u7801\u663e\u793a ")
                    appContext.getString(R.string.login_expired)
                }

                "1021" -> appContext.getString(R.string.current_mobile_used)
                "1022" -> appContext.getString(R.string.current_email_used)
                "1403" -> appContext.getString(R.string.operation_failed)
                else -> errorcode.toString()
            }
        }

        /**
         * Same lookup rule as switchServiceErrorcode but with a separate device table. Codes
         * absent from it, such as 1002, come back unchanged.
         */
        fun switchDevErrorcode(errorcode: String? = ""): String {
            return when (errorcode?.let { checkString(it) }) {
                "1001" -> appContext.getString(R.string.dev_invalid_data)
                "1003" -> appContext.getString(R.string.dev_invalid_configuration)
                "1004" -> appContext.getString(R.string.dev_invalid_cmd)
                "1005" -> appContext.getString(R.string.dev_invalid_operation)
                "1006" -> appContext.getString(R.string.operation_failed)
                "1007" -> appContext.getString(R.string.dev_not_awakened)
                "1008" -> appContext.getString(R.string.dev_updateing)
                "1009" -> appContext.getString(R.string.dev_battery_low)
                "1010" -> appContext.getString(R.string.dev_battery_low_awake)
                else -> errorcode.toString()
            }
        }

        /**
         * requestType and context are not read. The resource is shown through appContext on the
         * main looper, so this overload never opens LoginActivity.
         */
        fun showToast(
            requestType: Int,
            context: Context,
            msgId: Int, duration: Int = Toast.LENGTH_SHORT
        ) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post {
                Toast.makeText(appContext, msgId, duration).show()
            }

        }

        /**
         * Framework alert whose positive button opens this app's page in system settings. The
         * negative button has a null listener, so it only closes the dialog. A finishing Activity
         * returns before anything is built.
         */
        fun showSettingsDialog(context: Context, titleId: Int) {
            if (context is Activity && context.isFinishing) {
                return
            }
            val dialog = android.app.AlertDialog.Builder(context).setTitle(titleId)
                .setMessage(R.string.permission_notice)
                .setPositiveButton(R.string.go_settings) { dialog, which ->
                    val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                    // A "package" URI with the app's own package name selects this app's details
                    // page for ACTION_APPLICATION_DETAILS_SETTINGS.
                    val uri = Uri.fromParts("package", appContext.packageName, null)
                    intent.setData(uri)
                    context.startActivity(intent)
                    dialog.dismiss()
                }.setNegativeButton(R.string.xml_changembl_btnN, null).create()
            dialog.setOnShowListener {
                var titleTextView = dialog.findViewById<TextView>(R.id.title)
                if (titleTextView != null) {
                    titleTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
                var messageTextView = dialog.findViewById<TextView>(android.R.id.message)
                if (messageTextView != null) {
                    messageTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
                }
                if (messageTextView != null) {
                    messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                }
                val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                okButton.setTextColor(ContextCompat.getColor(context, R.color.black))
                val cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                cancelButton.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            // Shown only for a live Activity; any other context returns silently.
            if (context is Activity && !context.isFinishing && !context.isDestroyed) {
                dialog.show()
            }
        }

        /**
         * Fire-and-forget counterpart of showAlertExt, with a single OK button and no result.
         */
        fun showAlert(context: Context, title: String, message: String) {
            if (context is Activity && context.isFinishing) {
                return
            }
            val builder = android.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.xml_changembl_btnY)) { dialog, _ ->
                    dialog.dismiss()
                }

            val dialog = builder.create()

            // Styling, the focus flag, showing and sizing all happen only for a live Activity.
            // Other contexts get nothing.
            if (context is Activity && !context.isFinishing && !context.isDestroyed) {
                dialog.setOnShowListener {
                    val titleTextView = dialog.findViewById<TextView>(R.id.title)
                    titleTextView?.setTextColor(ContextCompat.getColor(context, R.color.black))

                    val messageTextView = dialog.findViewById<TextView>(android.R.id.message)
                    messageTextView?.setTextColor(ContextCompat.getColor(context, R.color.black))
                    if (messageTextView != null) {
                        messageTextView.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            20f
                        )
                    }
                    val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    okButton.setTextColor(ContextCompat.getColor(context, R.color.black))
                    dialog.window?.decorView?.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                }
                dialog.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
                dialog.show()
                dialog.setOnDismissListener {
                    dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                }
                // Width is set after show(): 300 dp, e.g. 600 px at density 2.0.
                dialog.window?.let { window ->
                    val width = (300 * context.resources.displayMetrics.density).toInt()
                    window.attributes = window.attributes.apply {
                        this.width = width
                    }
                }

            }
        }

        /**
         * Dialog built from string resources. It returns without showing when both okId and
         * cancelId are null, and only adds the buttons whose ids are given. A null listener for a
         * present button just closes the dialog, and a null colour keeps the theme colour.
         */
        fun showDialog(
            context: Context,
            titleId: Int,
            msgId: Int,
            okId: Int?,
            okListener: DialogInterface.OnClickListener?,
            cancelId: Int?,
            cancelListener: DialogInterface.OnClickListener?,
            okButtonColor: Int? = Color.BLACK,
            cancelButtonColor: Int? = Color.BLACK
        ) {

            if (okId == null && cancelId == null) return
            val builder = AlertDialog.Builder(context)
            builder.setTitle(titleId)
            builder.setMessage(msgId)
            okId?.let { builder.setPositiveButton(it, okListener) }
            cancelId?.let { builder.setNegativeButton(it, cancelListener) }
            val dialog = builder.create()
            dialog.setOnShowListener {
                okButtonColor?.let {
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(it)
                }
                cancelButtonColor?.let {
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(it)
                }
                dialog.window?.decorView?.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            }
            // As in the other dialogs, the window is non-focusable while shown and the flag is
            // cleared on dismiss.
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog.show()
            dialog.setOnDismissListener {
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
            dialog.window?.let { window ->
                val width = (300 * context.resources.displayMetrics.density).toInt()
                window.attributes = window.attributes.apply {
                    this.width = width
                }
            }
            // Applied after show() and still effective: back presses and outside touches are
            // ignored, so only the buttons close the dialog.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
        }

        /**
         * Variant with a plain-text message. It needs an Activity that is not finishing, and like
         * the resource variant it returns when neither button id is given.
         */
        fun showDialog(
            context: Context,
            titleId: Int,
            msg: String,
            okId: Int?,
            okListener: DialogInterface.OnClickListener?,
            cancelId: Int?,
            cancelListener: DialogInterface.OnClickListener?,
            okButtonColor: Int? = Color.BLACK,
            cancelButtonColor: Int? = Color.BLACK
        ) {
            if (okId == null && cancelId == null) return
            if (context !is Activity || context.isFinishing) {
                return
            }
            // Called off the main thread, it re-posts itself with identical arguments and returns.
            // The re-posted call repeats the button and Activity checks before building anything.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post {
                    showDialog(
                        context,
                        titleId,
                        msg,
                        okId,
                        okListener,
                        cancelId,
                        cancelListener,
                        okButtonColor,
                        cancelButtonColor
                    )
                }
                return
            }
            val builder = AlertDialog.Builder(context)
            builder.setTitle(titleId)
            // The message goes in a custom centred TextView at 16sp in black; the padding values
            // are raw pixels, not dp.
            val messageView = TextView(context)
            messageView.text = msg
            messageView.textSize = 16f
            messageView.setTextColor(Color.BLACK)
            messageView.gravity = Gravity.CENTER
            messageView.setPadding(50, 20, 50, 20)
            builder.setView(messageView)
            okId?.let { builder.setPositiveButton(it, okListener) }
            cancelId?.let { builder.setNegativeButton(it, cancelListener) }
            // Set before create(), so back and outside touches never close this dialog.
            builder.setCancelable(false)
            val dialog = builder.create()
            dialog.setOnShowListener {
                okButtonColor?.let {
                    // getButton returns null for a button that was not added, so the null checks
                    // skip colouring an absent button.
                    dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .apply {
                            if (this != null) {
                                setTextColor(it)
                            }
                        }
                }
                cancelButtonColor?.let {
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
                        if (this != null) {
                            setTextColor(it)
                        }
                    }
                }
                dialog.window?.decorView?.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            }
            dialog.window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialog.show()
            dialog.setOnDismissListener {
                dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }

        /**
         * Returns the first run of decimal digits, or "other" when there is none. Examples:
         * "err:1009 x" gives "1009", "12a34" gives "12", and "abc" or "" gives "other".
         */
        fun checkString(targetString: String): String {
            val text = targetString
            val regex = "(\\d+)".toRegex()
            val matchResult = regex.find(text)
            val trimmedString = matchResult?.value ?: "other"
            return trimmedString
        }

        /**
         * Does nothing unless GlobalFlags.autoManage is on. With isSleep it also puts devices into
         * standby; otherwise it only stops their keep-awake loops. onlinePowerDevArr itself is
         * left unchanged.
         */
        fun leaveAPP(
            isSleep: Boolean = false,
        ) {
            if (!GlobalFlags.autoManage) {
                return;
            }
            if (isSleep == true) {
                autoSleepAllDev()
                return
            } else {
                // Each cancellation is launched on the main-thread scope, so it runs after the
                // current main-thread work rather than inside this call.
                GlobalFlags.onlinePowerDevArr.forEach { sn ->
                    scope.launch {
                        val job = GlobalFlags.activeWakeupMap[sn]
                        job?.cancel()
                        GlobalFlags.activeWakeupMap.remove(sn)
                    }
                }
            }
        }

        /**
         * Returns at once on an empty list. Otherwise each serial gets its own coroutine that asks
         * CameraTools.useStandby to put the device into standby, then cancels and forgets its
         * wake-up job. The serial list is kept.
         */
        fun autoSleepAllDev() {
            if (GlobalFlags.onlinePowerDevArr.size <= 0) {
                return
            }
            GlobalFlags.onlinePowerDevArr.forEach { sn ->
                scope.launch {
                    CameraTools.useStandby(appContext, sn, true)
                    val job = GlobalFlags.activeWakeupMap[sn]
                    job?.cancel()
                    GlobalFlags.activeWakeupMap.remove(sn)
                }
            }
        }

        /**
         * Starts keep-awake loops for the listed serials. By default these come from
         * GlobalFlags.onlinePowerDevArr.
         */
        fun enterAPP(onlineDevArr: List<String> = GlobalFlags.onlinePowerDevArr) {
            // Iterates a copy because the loop below can add to onlinePowerDevArr, which is the
            // same list when the default argument is used.
            val localOnlineDevArr = onlineDevArr.toList()
            // Only a call made while autoState is false does any work. It sets hasWakeUp and
            // autoState even when autoManage is off, so later calls return until autoState is
            // reset elsewhere.
            if (GlobalFlags.autoState == false) {
                GlobalFlags.hasWakeUp = true
                GlobalFlags.autoState = true;
                if (!GlobalFlags.autoManage) {
                    return;
                }
                localOnlineDevArr.forEach { sn ->
                    val baseModel = CacheTools.getDevice(sn)?.baseModel
                    if (baseModel != null) {
                        val isCamera = CacheTools.checkSnAndPrintBaseModel(
                            baseModel,
                            GlobalFlags.producetConfig
                        )?.cameraConfig
                        val isMobile = isCamera?.mobile
                        val isPower = isCamera?.power
                        // A missing config makes both values null, which passes. Examples: mobile
                        // 1 with power 0 starts a loop; mobile 0 or power 1 skips the device.
                        if ((isMobile != 0 && isPower != 1)) {
                            // The serial is recorded in onlinePowerDevArr only when both
                            // firstDownLoadData and autoManage are set.
                            if (GlobalFlags.firstDownLoadData && GlobalFlags.autoManage) {
                                GlobalFlags.onlinePowerDevArr.add(sn)
                            }
                            // Any earlier job for this serial is cancelled first, so the map holds
                            // a single keep-awake job per serial.
                            val job = GlobalFlags.activeWakeupMap[sn]
                            job?.cancel()
                            GlobalFlags.activeWakeupMap.remove(sn)
                            val job2 = autoAwakeDev(sn)
                            GlobalFlags.activeWakeupMap[sn] = job2
                        }
                    }
                }
            }
        }

        /**
         * Keep-awake loop for one serial. It repeats the wake-up every 30 s while it succeeds,
         * stops quietly when the flags turn off, and after a failed wake-up checks whether the
         * device is still online.
         */
        fun autoAwakeDev(sn: String): Job = scope.launch {
            while (true) {
                // Flags are re-read on every pass, so clearing hasWakeUp or autoManage ends the
                // loop at its next iteration.
                if (GlobalFlags.hasWakeUp && GlobalFlags.autoManage == true) {
                    val wakupres = CameraTools.useWakeup(appContext, sn, false, true)
                    if (wakupres != null && wakupres.errcode == 0) {
                        // Success (errcode 0) waits 30 000 ms, i.e. 30 s, before the next wake-up.
                        delay(30000)
                        continue
                    } else {
                        // A null result or a non-zero errcode leaves the loop and falls through to
                        // the online check.
                        break
                    }
                } else {
                    GlobalFlags.activeWakeupMap.remove(sn)
                    return@launch
                }
            }
            val deviceInfoRes = ApiTools.deviceInfo(appContext, sn)
            // A null response counts as online 0. An offline device is dropped from both
            // activeWakeupMap and onlinePowerDevArr.
            if ((deviceInfoRes?.online ?: 0) == 0) {
                val job = GlobalFlags.activeWakeupMap[sn]
                job?.cancel()
                GlobalFlags.activeWakeupMap.remove(sn)
                GlobalFlags.onlinePowerDevArr.remove(sn)
            } else {
                // A device still online gets a fresh loop after 500 ms, whose Job replaces this
                // one in the map; this coroutine then ends.
                delay(500)
                GlobalFlags.activeWakeupMap[sn] = autoAwakeDev(sn)
                return@launch
            }
            // Reached only on the offline path, leaving no map entry for the serial.
            GlobalFlags.activeWakeupMap.remove(sn)
        }

    }
}
