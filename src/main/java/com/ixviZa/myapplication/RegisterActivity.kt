/*
 * Registers a new account by phone number, SMS code and password, and shows tappable
 * service-agreement and privacy-policy links. The code button reads only the phone field and posts
 * it with the action named "Sendcode" from meiJuACT(). On success it locks itself for 60 seconds.
 * The register button requires the privacy checkbox, copies all four inputs into the private
 * fields, and calls anRegister. anRegister validates them locally, then posts the phone, code and
 * MD5 hex of the password with the "Mbreg" action. Both requests run in coroutines on the
 * main-thread scope and treat any "error" key in the reply as failure.
 */
package com.ixviZa.myapplication

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.ixviZa.myapplication.MainActivity.Companion.meiJuACT
import com.ixviZa.myapplication.MainActivity.Companion.requestALL
import com.ixviZa.myapplication.MainActivity.Companion.secretId
import com.ixviZa.myapplication.MainActivity.Companion.secretKey
import com.ixviZa.myapplication.MainActivity.Companion.showAlert
import com.ixviZa.myapplication.MainActivity.Companion.sscAppID
import com.ixviZa.myapplication.databinding.ActivityRegisterBinding
import com.ixviZa.myapplication.utils.Check

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class RegisterActivity : AppCompatActivity() {
    // 使用 Data Binding 绑定到 activity_register.xml
    lateinit var binding: ActivityRegisterBinding
    // 协程作用域：使用主线程调度器
    private val coroutineScope = MainScope()

    /**
     * These four fields are copied from the input views by the click handlers just before use, and
     * anRegister reads only these fields, never the views.
     */
    private var userLoginID: String = "" //手机号
    private var userLoginPW: String = "" //密码
    private var confPw: String = "" //确认密码
    private var sendCode: String = "" //验证码

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(   // 设置视图
            this,
            R.layout.activity_register
        )

        setSupportActionBar(binding.toolbar)           //支持工具栏
        binding.toolbar.background = ColorDrawable(0)  //设置工具栏透明
        supportActionBar?.title = "账户注册"             //设置页面标题
        // The Up arrow this enables is handled in onOptionsItemSelected under android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        //设置服务协议和隐私政策链接
        showPrivacyPolicyDialog()

        binding.button4.setOnClickListener {    //按钮：获取验证码
            userLoginID = binding.EmailText.text.toString()
            // Only an exactly empty string is rejected; input is not trimmed, so a lone space
            // passes this check.
            if (userLoginID == "") {
                showAlert(this, "提醒", "手机号不可为空")
                return@setOnClickListener
            }

            // 发送验证码给手机号
            val data = JSONObject()
            data.put("appid", sscAppID)
            data.put("mobile", userLoginID)
            // requestALL runs inside the main-thread scope, and its reply is cast to JSONObject,
            // so any other reply type throws a ClassCastException here.
            coroutineScope.launch {
                //发送验证码....
                val act_sendcode = meiJuACT().getString("Sendcode")
                val result =
                    requestALL(act_sendcode, data, true, true, this@RegisterActivity, this@RegisterActivity) as JSONObject
                // The presence of an "error" key alone marks failure, and its string value is
                // shown to the user as the message.
                if (result.has("error")) {
                    val erro = result.getString("error")
                    showAlert(this@RegisterActivity, "验证码发送失败", erro)
                } else {
                    runOnUiThread {// 如果成功，更新按钮文本并禁用按钮60秒
                        binding.button4.isEnabled = false
                        binding.button4.text = "请稍后..."
                        // 60秒后恢复按钮
                        Handler().postDelayed( {
                                binding.button4.isEnabled = true
                                binding.button4.text = "获取验证码"
                            }, 60000
                        )
                        // A duration of 0 is the value of Toast.LENGTH_SHORT.
                        Toast.makeText(this@RegisterActivity, "验证码发送成功", 0).show()
                    }
                }
            }
        }

        binding.RegisterButton.setOnClickListener {        //按钮：注册
            if (!binding.checkBoxYinsi.isChecked) {        //确认同意隐私政策
                Toast.makeText(
                    this,
                    "请阅读并同意服务协议和隐私政策",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // All four values are re-read on every tap, so edits made after a failed attempt
                // are picked up.
                userLoginID = binding.EmailText.text.toString()
                sendCode = binding.PhoneYZText.text.toString()
                userLoginPW = binding.PwText.text.toString()
                confPw = binding.PWAgainText.text.toString()
                anRegister()
            }
        }
    }

    //注册函数
    private fun anRegister(){
        // Only the first failing check is shown: empty fields in order, then password length, then
        // the match with the confirmation.
        if (userLoginID == "") {
            showAlert(this, "提醒", "PhoneNumber is not null")
        }else if (userLoginPW == "") {
            showAlert(this, "提醒", "Password is not null")
        }else if (confPw == ""){
            showAlert(this, "提醒", "Confirm Password is not null")
        }else if (sendCode == ""){
            showAlert(this, "提醒", "Confirm SendCode is not null")
        }else if(userLoginPW.toByteArray().size < 6){
            showAlert(this, "提醒", "Password is less than 6 characters")
        }else if(userLoginPW != confPw){
            showAlert(this, "提醒", "Passwords Do Not Match")
        }else{

            // 上传数据
            val postData = JSONObject()
                .put("appid", sscAppID)
                .put("mobile", userLoginID)
                .put("code", sendCode)
                .put("password", Check.md5Hex(userLoginPW))

            coroutineScope.launch {
                val act_register = meiJuACT().getString("Mbreg")
                val result = requestALL(act_register, postData, true, true, this@RegisterActivity, this@RegisterActivity) as JSONObject
                // Both shared credentials are cleared as soon as the reply arrives, whether
                // registration succeeded or failed.
                secretId = ""
                secretKey = ""
                if (result.has("error")) {
                    val erro = result.getString("error")
                    showAlert(this@RegisterActivity, "注册失败", erro)
                } else {
                    Toast.makeText(this@RegisterActivity, "账号注册成功", 0).show()
                    // On success the activity closes and returns to the screen that started it.
                    finish()
                }
            }
        }
    }

    //设置服务协议和隐私政策链接
    private fun showPrivacyPolicyDialog() {
        val text = "服务协议 ｜ 隐私政策"
        val spannableString = SpannableString(text)

        val serviceAgreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = "http://www.vendor.example/forum/provisions.html"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 禁用下划线
                ds.color = Color.BLUE // 设置文本颜色为蓝色
            }
        }
        // The text starts with "服务协议", so this span covers indices 0 to 4.
        val serviceAgreementStartIndex = text.indexOf("服务协议")
        val serviceAgreementEndIndex = serviceAgreementStartIndex + "服务协议".length
        spannableString.setSpan(serviceAgreementSpan, serviceAgreementStartIndex, serviceAgreementEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacyPolicySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = "http://www.vendor.example/forum/privacy.html"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 禁用下划线
                ds.color = Color.BLUE // 设置文本颜色为蓝色
            }
        }
        // Four characters, a space, "｜" and a space come first, so this span covers indices 7 to
        // 11. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
        val privacyPolicyStartIndex = text.indexOf("隐私政策")
        val privacyPolicyEndIndex = privacyPolicyStartIndex + "隐私政策".length
        spannableString.setSpan(privacyPolicySpan, privacyPolicyStartIndex, privacyPolicyEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textViewFW.text = spannableString
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan
        // onClick handlers.
        binding.textViewFW.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar Up arrow acts exactly like the system back action.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
