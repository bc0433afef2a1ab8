/*
 * Lets a user set a new password, with two paths chosen by GlobalFlags.loginState. When not logged
 * in, the user enters a mobile number, asks for an SMS code, and submits the code with the new
 * password. The code is used to log in through ApiTools.mobileLogin, the returned secrets are
 * stored, and then changePw sends the new password. When already logged in, the phone and code
 * inputs are hidden and submission goes straight to changePw. The resend countdown runs in
 * TimerService; a registered TimerReceiver calls onTimeUpdate, which updates the send button and
 * clears sendCodeState at zero.
 */
package com.ixviZa.myapplication.login.retrievePwActivity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.SharedPreferencesHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.ValidationUtils
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.common.timer_service.TimerService
import com.ixviZa.myapplication.databinding.ActivityRetrievePwBinding
import com.ixviZa.myapplication.login.LoginActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.TimerReceiver

/**
 * Implements TimerReceiver.TimeUpdateListener so the registered receiver can pass each countdown
 * tick back to onTimeUpdate.
 */
class RetrievePwActivity : AppCompatActivity(), TimerReceiver.TimeUpdateListener{



    /**
     * New password, read trimmed from PwText only when submitting; anRetrievePw checks it against
     * confPw and a minimum byte length.
     */
    private var userLoginPW: String = ""

    private var confPw: String =  ""


    /**
     * Created in onCreate; startCountdown adds extras to it before each startService, and the safe
     * calls skip that while it is still null.
     */
    private var serviceIntent: Intent? = null

    /**
     * Last seconds value, set by startCountdown or by a tick in onTimeUpdate; onStart compares it
     * with targetTimer to see whether a countdown is part-way through.
     */
    var remainingTime = 300L

    /**
     * Starting value of the current countdown: 300 after a successful send, or 60 when the server
     * answers with error code 1001.
     */
    private var targetTimer = 300L
    /**
     * Fixed when the activity is created and handed to both the service extras and every
     * TimerReceiver, so both sides carry the same id.
     */
    private var countdownId: Long = System.currentTimeMillis()


    lateinit var binding: ActivityRetrievePwBinding

    private lateinit var myToolbar: MyToolBar

    lateinit var loadingDialog: LoadingDialog

    private lateinit var warnMessage: String


    /**
     * True while a countdown runs, which makes the send button ignore clicks; onTimeUpdate at zero
     * and the idle check in onStart set it back to false.
     */
    var sendCodeState = false

    private lateinit var timeReceiver: TimerReceiver


    /**
     * Mobile number taken from EmailText on send and on submit; it may be empty when already
     * logged in.
     */
    var userLoginID = ""

    /**
     * SMS code from phoneCheckText, read only on submit.
     */
    private var sendCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        sendCodeState =false

        // The receiver is registered here and unregistered in onDestroy; startCountdown swaps in a
        // new instance in between, keeping one registration in place.
        timeReceiver = TimerReceiver(this,countdownId)

        val filter = IntentFilter("com.ixviZa.myapplication.UPDATE_TIME")

        registerReceiver(timeReceiver, filter,Context.RECEIVER_EXPORTED)

        serviceIntent = Intent(this, TimerService::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_retrieve_pw)

        this.supportActionBar?.hide()

        val rootView = findViewById<View>(R.id.retrieve_pw_activity_root)

        ExtendTools.controllWindow(this,this,rootView)

        myToolbar = binding.myToolbar

        myToolbar.setOnBackClick {
            finish()
        }

        // When logged in, there is no number or code to enter, so those views are hidden and
        // PwText is re-anchored because the views above it are gone.
        if(GlobalFlags.loginState) {

            myToolbar.setTitle(getString(R.string.main_personal_changePassword))

            binding.checkLinear.visibility = View.GONE
            binding.phoneCodeInputLayout.visibility =View.GONE
            binding.EmailText.visibility =View.GONE

            val layoutParams = binding.PwText.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.topToBottom = binding.myToolbar.id // 将 PwText 约束到 toolbar 之下
                binding.PwText.layoutParams = layoutParams
            }






        }else{

            myToolbar.setTitle(getString(R.string.main_manage_account))

        }


        // Returning true consumes every editor action, so the keyboard action key does nothing in
        // the code field.
        binding.phoneCheckText.setOnEditorActionListener { _, _, _ ->

            true
        }

        loadingDialog = LoadingDialog(this)


        // Fills textViewFW, which is hidden again at the end of onCreate.
        showPrivacyPolicyDialog()
        warnMessage = getString(R.string.input_mobile_error)

        binding.EmailText.hint = getString(R.string.xml_register_Phone1)
        binding.EmailText.setOnEditorActionListener { _, _, _ ->

            true
        }


        // The number must pass isValidMobile unless already logged in, in which case userLoginID
        // may be empty and is sent anyway. The early return while sendCodeState is true stops
        // repeat sends during a countdown.
        binding.sendCodeButton.setOnClickListener {

            userLoginID = binding.EmailText.text.toString().trim()

            if(ValidationUtils.isValidMobile(binding.EmailText.text.toString().trim())|| GlobalFlags.loginState){
                if(sendCodeState) return@setOnClickListener
                loadingDialog.show()

                lifecycleScope.launch {
                    val sendInfo = ApiTools.sendSMSCode(this@RetrievePwActivity, userLoginID)

                    // Success needs a non-null response with no error while the activity is not
                    // finishing and the coroutine is active; any other case falls into the else
                    // branch.
                    if (sendInfo != null && sendInfo.error==null&&!this@RetrievePwActivity.isFinishing&&isActive) {

                        loadingDialog.dismiss()
                        sendCodeState = true
                        startCountdown(300)

                        IOTApplication.showToast(2, this@RetrievePwActivity, this@RetrievePwActivity.getString(R.string.dialogFragmentChangeMob5))

                    }else {
                        loadingDialog.dismiss()
                        // Error code 1001 is handled like a sent code, but with a 60-second
                        // countdown instead of 300.
                        if(sendInfo?.error?.code == 1001) {
                            sendCodeState = true
                            startCountdown(60)

                            IOTApplication.showToast(2, this@RetrievePwActivity, this@RetrievePwActivity.getString(R.string.dialogFragmentChangeMob5))

                            return@launch
                        }

                        // Shows the numeric error code, or the network error text when the
                        // response itself is null.
                        IOTApplication.showToast(0,this@RetrievePwActivity,sendInfo?.error?.code?.toString() ?: getString(R.string.net_error))
                    }
                }
            }else{

                IOTApplication.showAlert(this,getString(R.string.cardSDFragment1),warnMessage)

                binding.EmailText.error = getString(R.string.invalid_mobile)
            }
        }

        isValidData()

        // The terms checkbox is required only when not logged in. All four fields are read
        // trimmed, then anRetrievePw validates them in order.
        binding.RegisterButton.setOnClickListener {

            if(!binding.checkbox.isChecked&&!GlobalFlags.loginState){
                Toast.makeText(this,getString(R.string.checkWarn), Toast.LENGTH_SHORT).show()
            }
            else{
                userLoginID = binding.EmailText.text.toString().trim()
                sendCode = binding.phoneCheckText.text.toString().trim()
                userLoginPW = binding.PwText.text.toString().trim()
                confPw = binding.passwordConfirmInputLayout.text.toString().trim()
                anRetrievePw()
            }
        }

        setSpannableString()

        binding.textViewFW.visibility = View.GONE

    }

    /**
     * Works out whether the countdown still runs after the screen returns. A countdown is treated
     * as part-way through when remainingTime is neither 0 nor its start value. If no tick changes
     * the value within one second, the timer is taken as stopped and sending is enabled again. For
     * example, leaving at 120 of a 300 target and seeing 120 still, one second later, resets the
     * button. At the initial 300/300 no check runs.
     */
    override fun onStart() {

        super.onStart()

        // 倒计时一秒内未再更新时，恢复发送按钮
        val checkRemainingTime = remainingTime
        if(remainingTime.toInt() !=0 && remainingTime != targetTimer) {



                lifecycleScope.launch {
                    delay(1000)
                    if (checkRemainingTime == remainingTime) {


                        sendCodeState = false
                        binding.sendCodeButton.text = getString(R.string.restart_send_code)
                    }
                }



        }




    }


    /**
     * Installs validators that run when a field loses focus, plus a live check on the confirmation
     * field.
     */
    private fun isValidData(){

        binding.EmailText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {

                val text = binding.EmailText.text.toString().trim()
                // The empty-number message is used only when not logged in; otherwise the text
                // goes through isValidMobile, and text that passes has its error cleared.
                if (text.isEmpty()&&!GlobalFlags.loginState) {
                    binding.EmailText.error = getString(R.string.dialogFragmentChangeMob2)
                } else if (!ValidationUtils.isValidMobile(text)) {
                    binding.EmailText.error = getString(R.string.invalid_mobile)
                }else if(ValidationUtils.isValidEmail(text)){

                    binding.EmailText.error = null
                }
                else {
                    binding.EmailText.error = null
                }
            }
        }




        binding.PwText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val password = binding.PwText.text.toString().trim()
                if (!ValidationUtils.isValidPassword(password)) {
                    binding.PwText.error = getString(R.string.invalid_password)
                } else {
                    binding.PwText.error = null
                }
            }
        }

        // Re-checked on every edit of the confirmation against the current PwText; an empty
        // confirmation shows no error. Editing PwText afterwards does not run this check.
        binding.passwordConfirmInputLayout.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val password = binding.PwText.text.toString().trim()
                val passwordConfirm = binding.passwordConfirmInputLayout.text.toString().trim()
                if (passwordConfirm.isEmpty()) {
                    binding.passwordConfirmInputLayout.error = null
                } else if (password != passwordConfirm) {
                    binding.passwordConfirmInputLayout.error = getString(R.string.pw_do_not_match)
                } else {
                    binding.passwordConfirmInputLayout.error = null
                }
            }
        })

    }

    /**
     * Fills the terms text's two format arguments with the agreement and policy labels. It then
     * finds each label with indexOf and covers it with a URL span and a blue color span. Spans go
     * on the first occurrence of each label.
     */
    private fun setSpannableString(){

        val collectUse = getString(R.string.service_agreement)
        val thirdSDK = getString(R.string.privacy_policy)

        val fullText = getString(R.string.terms_and_conditions)

        val formattedText = String.format(fullText, collectUse, thirdSDK)

        val spannableString = SpannableString(formattedText)

        val collectStart = formattedText.indexOf(collectUse)
        val collectEnd = collectStart + collectUse.length
        spannableString.setSpan(

            UrlClickableSpan(this,"http://www.iot-vendor.example/docs/provisions_en.html"),
            collectStart,
            collectEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(Color.BLUE),
            collectStart,
            collectEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val privacyStart = formattedText.indexOf(thirdSDK)
        val privacyEnd = privacyStart + thirdSDK.length
        spannableString.setSpan(
            UrlClickableSpan(this,"http://www.iot-vendor.example/docs/privacy_en.html" ),
            privacyStart,
            privacyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(Color.BLUE),
            privacyStart,
            privacyEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.checkText.text = spannableString
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
        // would not react.
        binding.checkText.movementMethod = LinkMovementMethod.getInstance()

    }


    /**
     * Validates in a fixed order: number (skipped when logged in), password, confirmation, code
     * (skipped when logged in), then length, then match. The first failure shows an alert and a
     * field error and stops.
     */
    private fun anRetrievePw(){

        if(userLoginID == "" && !GlobalFlags.loginState){
            IOTApplication.showAlert(
                this,
                getString(R.string.warn),
                warnMessage)

            binding.EmailText.error = getString(R.string.xml_register_Phone1)

        } else if (userLoginPW==""){
            IOTApplication.showAlert(
                this,
                getString(R.string.warn),
                getString(R.string.dialogFragmentChangePassword))

            binding.PwText.error = getString(R.string.xml_register_pw1)

        }else if (confPw=="") {
            IOTApplication.showAlert(
                this,
                getString(R.string.warn),
                getString(R.string.dialogFragmentChangePassword2))

            binding.passwordConfirmInputLayout.error = getString(R.string.xml_register_pw1)
        } else if (sendCode==""&&!GlobalFlags.loginState){
            IOTApplication.showAlert(
                this,
                getString(R.string.warn),
                getString(R.string.xml_register_code_null))

            binding.phoneCheckText.error = getString(R.string.xml_register_code1)

        }
        else {
            // Length is counted in UTF-8 bytes, not characters: "abc12" is 5 bytes and is
            // rejected, while two CJK characters take 6 bytes and pass.
            val byteArray = userLoginPW.toByteArray()
            if (byteArray.size < 6) {

                IOTApplication.showAlert(
                    this,
                    getString(R.string.warn),
                    getString(R.string.xml_register_rpw_length))

                binding.PwText.error = getString(R.string.xml_register_rpw_length)

            } else if (userLoginPW != confPw) {

                IOTApplication.showAlert(
                    this,
                    getString(R.string.warn),
                    getString(R.string.pw_do_not_match))

                binding.passwordConfirmInputLayout.error = getString(R.string.pw_do_not_match)

            } else {

                loadingDialog.show()
                lifecycleScope.launch {

                    // Already logged in, so no SMS login is needed before changing the password.
                    if(GlobalFlags.loginState) {

                        changePw()

                        return@launch
                    }

                    // The SMS code serves as the credential for a mobile login; a null response
                    // counts as a failed operation.
                    val responseLogin = ApiTools.mobileLogin(this@RetrievePwActivity, userLoginID.trim(), sendCode.trim(), null)

                    if(responseLogin==null) {
                        withContext(Dispatchers.Main) {
                            IOTApplication.showToast(2, this@RetrievePwActivity, getString(R.string.operation_failed))
                            loadingDialog.dismiss()
                        }
                        return@launch
                    }

                    if (responseLogin.error != null) {
                        loadingDialog.dismiss()
                        IOTApplication.showToast(0, this@RetrievePwActivity, responseLogin.error?.code.toString())
                        return@launch
                    } else {

                        // The login state and returned secrets are stored before changePw is
                        // called, so the change request follows a completed login.
                        GlobalFlags.loginState = true
                        ApiTools.setLoginSecret(responseLogin.secretId, responseLogin.secretKey)

                        // changePw launches its own coroutine, and the loading dialog stays shown
                        // until that coroutine ends.
                        changePw()

                    }
                }
            }
        }
    }

    /**
     * Sends the new password and handles the result. A null response or an error dismisses the
     * dialog and shows a toast. The error path is also taken when the activity is finishing or the
     * coroutine is inactive. On success it clears cached devices and projects, saved username and
     * password, and login secrets. It then waits 500 ms and restarts the task at LoginActivity.
     */
    private fun changePw(){
        lifecycleScope.launch {
            val responseChange = ApiTools.changePassword(this@RetrievePwActivity, userLoginPW)

            if(responseChange==null) {
                loadingDialog.dismiss()
                IOTApplication.showToast(2, this@RetrievePwActivity, getString(R.string.operation_failed))
                return@launch
            }

            if (responseChange.error != null || this@RetrievePwActivity.isFinishing||!isActive) {
                loadingDialog.dismiss()
                IOTApplication.showToast(0, this@RetrievePwActivity, responseChange.error?.code.toString())
                return@launch
            }


                loadingDialog.dismiss()


                    IOTApplication.showToast(2, this@RetrievePwActivity, getString(R.string.modificationSuccess))

                    CacheTools.clearAllDevices()

                    CacheTools.clearAllProjects()

                    SharedPreferencesHelper.removePairs("username")

                    SharedPreferencesHelper.removePairs("password")

                    ApiTools.setLoginSecret(null, null)

                    // Only when autoManage is set is leaveAPP called and the online power device
                    // list emptied.
                    if(GlobalFlags.autoManage) {

                        IOTApplication.leaveAPP(false)
                        GlobalFlags.onlinePowerDevArr.clear()

                    }

                    DeviceListSharedPreferenceHelper.removeDeviceSharedPreference(this@RetrievePwActivity, 0)

                    delay(500)
                    val intent = Intent(this@RetrievePwActivity, LoginActivity::class.java)
                    // CLEAR_TASK with NEW_TASK removes every activity in the task, so back cannot
                    // return to this screen or the old session.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)


        }
    }

    /**
     * Opens its URL with ACTION_VIEW through the given context. The underline is turned off here,
     * while the blue color comes from the separate ForegroundColorSpan.
     */
    private class UrlClickableSpan(private val context: Context,private val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }


    /**
     * Puts the main_personal_yinsi text into textViewFW with link movement. It defines a span
     * whose tap opens a web page and whose drawing is blue without underline.
     */
    private fun showPrivacyPolicyDialog() {
        val fullText = getString(R.string.main_personal_yinsi)
        val spannableString = SpannableString(fullText)



        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.iot-vendor.example/docs/provisions_en.html"))

                    startActivity(intent)


            }



            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.BLUE
            }
        }



        binding.textViewFW.text = spannableString
        binding.textViewFW.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The home item finishes the screen, the same as the toolbar back click.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            android.R.id.home -> {
                finish()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in onCreate or the latest one in startCountdown.
        unregisterReceiver(timeReceiver)
    }

    /**
     * At zero, sending is enabled again and the button shows the resend label; otherwise the
     * button shows the seconds, so 42 is shown as "42 秒".
     */
    override fun onTimeUpdate(remainingTime: Long, countdownId: Long) {
        if (remainingTime.toInt()==0){

            sendCodeState = false

            this.remainingTime = remainingTime


            binding.sendCodeButton.text = getString(R.string.restart_send_code)


        }else{

            this.remainingTime = remainingTime
            binding.sendCodeButton.text = remainingTime.toString() + " 秒"
        }

    }

    /**
     * Records the start value in both targetTimer and remainingTime, then starts TimerService with
     * the id and seconds as extras. For example, startCountdown(60) sets both fields to 60 and
     * sends remainingTime 60.
     */
    fun startCountdown(num:Long){

        targetTimer = num

        remainingTime = num

        serviceIntent?.putExtra("countdownId", this.countdownId)
        serviceIntent?.putExtra("remainingTime", this.remainingTime)

        startService(serviceIntent)


        // The old receiver is unregistered before a new one with the same id is registered, so
        // ticks are not delivered twice.
        unregisterReceiver(timeReceiver)

        timeReceiver = TimerReceiver(this,countdownId)
        val filter = IntentFilter("com.ixviZa.myapplication.UPDATE_TIME")

        registerReceiver(timeReceiver, filter,Context.RECEIVER_EXPORTED)

    }

}
