/*
 * Registers a new account by mobile number: it checks the number, asks the server for an SMS code,
 * then sends the number, code and password and closes the screen on success. The resend countdown
 * runs in TimerService, and a TimerReceiver registered for the UPDATE_TIME action passes each tick
 * to onTimeUpdate, which updates the send-code button. At zero, onTimeUpdate clears sendCodeState
 * so another code can be requested. remainingTime and targetTimer let onStart see when a countdown
 * stopped ticking while the screen was away. Fields are checked as the user edits them and again
 * in anRegister before any request is made.
 */
package com.ixviZa.myapplication.login.registerActivity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import androidx.lifecycle.lifecycleScope

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.ValidationUtils
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.common.timer_service.TimerService
import com.ixviZa.myapplication.databinding.ActivityRegisterBinding

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import unnamed.TimerReceiver

class RegisterActivity : AppCompatActivity(),TimerReceiver.TimeUpdateListener {

    lateinit var binding: ActivityRegisterBinding
    private lateinit var myToolbar :MyToolBar
    private lateinit var warnMessage :String
    var userLoginID =""
    private var userLoginPW=""
    private var confPw =""
    private var sendCode =""
    /**
     * True from a successful or code-1001 send until the countdown reaches zero or onStart finds
     * it stalled; while it is true, taps on the send button make no request.
     */
    var sendCodeState = false
    lateinit var  loadingDialog:LoadingDialog

    private lateinit var timeReceiver: TimerReceiver
    private var serviceIntent: Intent? = null
    /**
     * Seconds left as last set by startCountdown or by a tick; 0 means the countdown has finished.
     */
    var remainingTime = 300L
    /**
     * Length of the countdown last started (300 or 60). onStart compares it with remainingTime to
     * tell whether any tick has arrived yet.
     */
    private var targetTimer = 300L
    /**
     * Set once per activity instance; the same value goes into the service intent and into every
     * TimerReceiver built here.
     */
    private var countdownId = System.currentTimeMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sendCodeState = false

        // Registered before any countdown starts, so onDestroy and startCountdown always have a
        // registered receiver to unregister. Android 14 and later require the exported flag when
        // registering with a filter.
        timeReceiver = TimerReceiver(this, countdownId)
        val intentFilter = IntentFilter("com.ixviZa.myapplication.UPDATE_TIME")
        registerReceiver(timeReceiver, intentFilter,Context.RECEIVER_EXPORTED)

        serviceIntent = Intent(this, TimerService::class.java)

        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        ExtendTools.controllWindow(this@RegisterActivity,this@RegisterActivity,findViewById<View>(R.id.register_activity_root))

        myToolbar = binding.myToolbar
        myToolbar.setTitle(this@RegisterActivity.getString(R.string.accountRegistration))
        myToolbar.setOnBackClick {
            this@RegisterActivity.finish()
        }

        warnMessage  =  getString(R.string.input_mobile_error)

        loadingDialog =  LoadingDialog(this@RegisterActivity)

        showPrivacyPolicyDialog()
        setPrivacyCheckText()


        binding.sendCodeButton.setOnClickListener {
            // Stored even when the number is invalid. The register button reads the field again,
            // so this copy is used only for the SMS request.
            userLoginID = binding.emailInputLayout.text.toString()
            if (ValidationUtils.isValidMobile(binding.emailInputLayout.text.toString())) {
                lifecycleScope.launch {
                    // Checked inside the coroutine, so repeated taps during a running countdown
                    // return here without a network call.
                    if (sendCodeState)
                        return@launch
                    else {
                        loadingDialog.show()
                        val result = ApiTools.sendSMSCode(this@RegisterActivity, userLoginID)
                        // Success needs a non-null result with no error while the activity is
                        // still alive. A null result goes to the else branch and only closes the
                        // dialog.
                        if (result != null && result.error == null && !this@RegisterActivity.isFinishing && this.isActive) {
                            loadingDialog.dismiss()
                            sendCodeState = true
                            /*******计数**********************/
                            startCountdown(300)
                            IOTApplication.showToast(2, this@RegisterActivity, getString(R.string.dialogFragmentChangeMob5))
                        } else {
                            loadingDialog.dismiss()
                            // Error 1001 is handled like a sent code but with a 60-second
                            // countdown instead of 300, and it shows the same toast.
                            if (result?.error?.code == 1001) {
                                sendCodeState = true
                                startCountdown(60)
                                IOTApplication.showToast(
                                    2,
                                    this@RegisterActivity,
                                    getString(R.string.dialogFragmentChangeMob5)
                                )
                            } else {
                                // Any other error shows only its numeric code as a toast, for
                                // example "1002". A null result or a null code shows nothing.
                                result?.error?.code?.let {
                                    IOTApplication.showToast(
                                        2,
                                        this@RegisterActivity,
                                        it.toString()
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                IOTApplication.showAlert(this@RegisterActivity, this@RegisterActivity.getString(R.string.cardSDFragment1), warnMessage)
                binding.emailInputLayout.error = getString(R.string.invalid_mobile)
            }
        }

        // Attaches the field listeners once; they stay active for the life of the activity.
        isValidData()

        binding.RegisterButton.setOnClickListener {
            // Nothing is read or sent until the agreement checkbox is ticked.
            if (!binding.checkbox.isChecked){
                Toast.makeText(this@RegisterActivity,getString(R.string.checkWarn),Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // All four fields are read at tap time, so anRegister checks the current text and not
            // older copies.
            userLoginID = binding.emailInputLayout.text.toString()
            sendCode = binding.PhoneYZText.text.toString()
            userLoginPW = binding.passwordInputLayout.text.toString()
            confPw = binding.passwordConfirmInputLayout.text.toString()
            anRegister()
        }

       // This runs after setPrivacyCheckText, so the text and link handling set here replace
       // what that call put on checkText.
       setSpannableString()
       binding.textViewFW.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Acts only when a countdown has started, has not finished, and has had at least one tick
        // (remaining differs from target). If no tick changes the value within one second, the
        // service is taken as no longer counting and the button is enabled again. Example:
        // remaining is 120 and target is 300; after one second it is still 120, so the send button
        // is reset.
        val checkRemainingTime = remainingTime
        if (checkRemainingTime.toInt()!=0 && checkRemainingTime != targetTimer){
            lifecycleScope.launch {
                delay(1000)
                if (checkRemainingTime == remainingTime){
                    sendCodeState = false
                    binding.sendCodeButton.text=getString(R.string.restart_send_code)
                }
            }
        }

    }

    private fun isValidData(){
        val mobileInput = binding.emailInputLayout
        // The mobile and password fields are checked when they lose focus; the confirmation field
        // is checked on every edit.
        mobileInput.setOnFocusChangeListener{_, hasFocus->
            if (!hasFocus){
                val inputText = mobileInput.text.toString()
                when{
                    // An empty number gets its own message before the format check runs.
                    inputText.isEmpty()-> mobileInput.error = getString(R.string.dialogFragmentChangeMob2)
                    !ValidationUtils.isValidMobile(inputText)-> mobileInput.error = getString(R.string.invalid_mobile)
                    else-> mobileInput.error = null
                }
            }
        }

        val pwInput = binding.passwordInputLayout
        pwInput.setOnFocusChangeListener{_, hasFocus->
            if (!hasFocus){
                val inputText = pwInput.text.toString()
                // There is no separate empty case here, so an empty password gets whatever result
                // isValidPassword gives.
                if (!ValidationUtils.isValidPassword(inputText)){
                    pwInput.error = getString(R.string.invalid_password)
                }else{
                    pwInput.error = null
                }
            }
        }


        val qrPwInput = binding.passwordConfirmInputLayout
        qrPwInput.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Compares against the password text at the moment the confirmation is edited. A
                // later change to the password field does not run this check again.
                when{
                    qrPwInput.text.toString().isEmpty()->{ qrPwInput.error = null}
                    pwInput.text.toString() != qrPwInput.text.toString() ->{
                        qrPwInput.error = this@RegisterActivity.getString(R.string.pw_do_not_match)
                    }
                    else->{
                        qrPwInput.error = null
                    }
                }
            }

        })
    }

    private fun anRegister(){
        // The checks run in order, and only the first failure is reported with an alert and a
        // field error. For example, an empty code is reported only once both password fields are
        // filled.
        when{
            userLoginID == "" -> {
                IOTApplication.showAlert(this@RegisterActivity, this@RegisterActivity.getString(R.string.cardSDFragment1),
                    warnMessage)
                binding.emailInputLayout.error = getString(R.string.xml_register_Phone1)
            }
            userLoginPW == "" -> { IOTApplication.showAlert(this@RegisterActivity, this@RegisterActivity.getString(R.string.warn),getString(R.string.dialogFragmentChangePassword))
                binding.passwordInputLayout.error = getString(R.string.xml_register_pw1)
            }
            confPw == "" -> { IOTApplication.showAlert(this@RegisterActivity, this@RegisterActivity.getString(R.string.warn),getString(R.string.dialogFragmentChangePassword2))
                binding.passwordConfirmInputLayout.error = getString(R.string.xml_register_pw1)

            }
            sendCode == "" -> { IOTApplication.showAlert(this@RegisterActivity, this@RegisterActivity.getString(R.string.warn),getString(R.string.xml_register_code_null))
                binding.PhoneYZText.error = getString(R.string.xml_register_code1)
            }
            // Counts UTF-8 bytes rather than characters: "abcde" (5 bytes) is rejected, but two
            // CJK characters (6 bytes) pass.
            userLoginPW.toByteArray().size < 6   ->{  //密码长度为  如果注册时  密码小于6位长度不然注册。
                IOTApplication.showAlert(this@RegisterActivity, this@RegisterActivity.getString(R.string.warn),getString(R.string.xml_register_rpw_length))
                binding.passwordInputLayout.error = getString(R.string.xml_register_rpw_length)

            }
            userLoginPW != confPw->{
                IOTApplication.showAlert(this@RegisterActivity, this@RegisterActivity.getString(R.string.warn),getString(R.string.pw_do_not_match))
                binding.passwordConfirmInputLayout.error = getString(R.string.pw_do_not_match)
            }
            else->{
                // The dialog is shown before the request, and every branch below dismisses it.
                loadingDialog.show()
                lifecycleScope.launch {
                    val result = ApiTools.mobileRegister(this@RegisterActivity,userLoginID,sendCode,
                        userLoginPW,null)
                    if (result ==null){
                        IOTApplication.showToast(2,this@RegisterActivity,getString(R.string.accountRegistrationFail))
                        loadingDialog.dismiss()
                        return@launch
                    }else{
                        // An error result, a finishing activity or a cancelled scope all come
                        // here. With no error object, none of the branches below shows anything.
                        if (result.error!=null || this@RegisterActivity.isFinishing || !this.isActive){
                            loadingDialog.dismiss()
                            // 1002, 1007 and 1005 have their own messages. Any other code shows
                            // the server's message.
                            when(result.error?.code){
                                1002->{
                                    IOTApplication.showAlert(this@RegisterActivity,getString(R.string.cardSDFragment1), getString(R.string.invalid_parameter))
                                }
                                1007->{
                                    IOTApplication.showAlert(this@RegisterActivity,getString(R.string.cardSDFragment1), getString(R.string.acccount_exist))
                                }
                                1005->{
                                    IOTApplication.showAlert(this@RegisterActivity,getString(R.string.accountRegistrationFail), getString(R.string.invalid_code))
                                }
                                else->{
                                    if (result.error != null){
                                        IOTApplication.showAlert(this@RegisterActivity,getString(R.string.accountRegistrationFail), result.error!!.message)
                                    }
                                }
                            }
                        }else{
                            loadingDialog.dismiss()
                            IOTApplication.showToast(2,this@RegisterActivity,getString(R.string.accountRegistrationSuccess))
                            // The one-second pause lets the success toast appear before the screen
                            // closes.
                            delay(1000)
                            this@RegisterActivity.finish()
                        }
                    }
                }
            }
        }
    }

    private fun setPrivacyCheckText(){
        // Sets the plain string on checkText along with link movement. setSpannableString later
        // replaces both.
        val str = this.getString(R.string.check_login_Yinsi)
        val spannableString = SpannableString(str)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/forum/provisions.html"))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 去掉下划线
                ds.color = -0xffff01 // 设置超链接颜色为蓝色
            }
        }
        binding.checkText.text=spannableString
        binding.checkText.movementMethod = LinkMovementMethod.getInstance()

    }

    private fun showPrivacyPolicyDialog() {
        val str = this@RegisterActivity.getString(R.string.main_personal_yinsi)
        val spannableString = SpannableString(str)
        val clickableSpan= object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.company.example/forum/provisions.html"))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 去掉下划线
                ds.color = -0xffff01 // 设置超链接颜色为蓝色
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home item closes the screen the same way the custom back button does.
        return  if (item.itemId == android.R.id.home){
            this@RegisterActivity.finish()
            true
        } else super.onOptionsItemSelected(item)
    }



    /**
     * Opens its URL with ACTION_VIEW through the given context and removes the underline. It sets
     * no color, so setSpannableString adds a ForegroundColorSpan over the same range.
     */
    private class UrlClickableSpan(private val context: Context, private val url: String) : ClickableSpan() {

        override fun onClick(widget: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false // 去掉下划线
        }
    }

    private fun setSpannableString() {
        // Both names are put into the terms template first; their positions are then found in the
        // formatted text.
        val termsAndConditions: String = getString(R.string.terms_and_conditions, getString(R.string.service_agreement), getString(R.string.privacy_policy))
        val spannableString = SpannableString(termsAndConditions)
        // 设置服务协议的点击效果
        val agreementStart: Int = termsAndConditions.indexOf(getString(R.string.service_agreement))
        val agreementEnd: Int = agreementStart + getString(R.string.service_agreement).length
        // Each link gets two spans over the same range: one for the click and one for the color.
        spannableString.setSpan(UrlClickableSpan(this, "http://www.company.example/forum/provisions.html"), agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(-0xffff01), agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置隐私政策的点击效果
        val privacyStart: Int = termsAndConditions.indexOf(getString(R.string.privacy_policy))
        val privacyEnd: Int = privacyStart + getString(R.string.privacy_policy).length
        spannableString.setSpan(UrlClickableSpan(this, "http://www.company.example/forum/privacy.html"), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(-0xffff01), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 将文本设置到TextView中
        binding.checkText.text = spannableString
        binding.checkText.movementMethod = LinkMovementMethod.getInstance()
    }

    /*********************计数*******************************/
    override fun onDestroy() {
        super.onDestroy()
        // startCountdown swaps in a new receiver each time, so this unregisters the latest one.
        // That is the only one still registered.
        unregisterReceiver(timeReceiver)
    }

    override fun onTimeUpdate(time: Long, countdownId: Long) {
        // At zero, the button becomes the resend label and sends are allowed again. Any other
        // value is shown on the button as a number of seconds.
        if (time.toInt() == 0){
            sendCodeState = false
            remainingTime = time
            binding.sendCodeButton.text=getString(R.string.restart_send_code)
        }else{
            remainingTime = time
            binding.sendCodeButton.text= "$time"+" 秒"
        }
    }

    fun startCountdown(time:Long) {
        // Both values are set before the service starts, so remainingTime equals targetTimer until
        // the first tick arrives; onStart relies on this.
        this.targetTimer = time
        remainingTime = time
        serviceIntent?.putExtra("countdownId", countdownId)
        serviceIntent?.putExtra("remainingTime", remainingTime)
        startService(serviceIntent)
        // The old receiver is unregistered before a new one with the same id and filter is
        // registered, so only one receiver is active at a time.
        unregisterReceiver(timeReceiver)
        timeReceiver = TimerReceiver(this, countdownId)
        val intentFilter = IntentFilter("com.ixviZa.myapplication.UPDATE_TIME")
        registerReceiver(timeReceiver, intentFilter,Context.RECEIVER_EXPORTED)
    }

    private fun resetCountdown() {
        remainingTime = targetTimer
        // Only the seconds are put again. The countdownId extra from startCountdown stays on the
        // same serviceIntent object and is sent as well.
        serviceIntent?.putExtra("remainingTime", remainingTime)
        startService(serviceIntent)
        unregisterReceiver(timeReceiver)
        timeReceiver = TimerReceiver(this, countdownId)
        val intentFilter = IntentFilter("com.ixviZa.myapplication.UPDATE_TIME")
        registerReceiver(timeReceiver, intentFilter,Context.RECEIVER_EXPORTED)
    }
}
