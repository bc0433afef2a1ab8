/*
 * Resets a user's password by phone number in three network steps. All of them run on a
 * main-thread coroutine scope and read fields that the two button listeners copy from the form.
 * The code button posts appid and mobile under "Sendcode" and then locks itself for 60 seconds.
 * The submit button, once the policy checkbox is ticked, validates the form in anRetrievePw and
 * posts mobile and code under "Mbl". A reply without "error" supplies secretId and secretKey,
 * which are stored on MainActivity before changePw posts the MD5 of the new password; success
 * closes the activity and each failure shows an alert.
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
import com.ixviZa.myapplication.databinding.ActivityRetrievePwBinding
import com.ixviZa.myapplication.utils.Check
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class RetrievePwActivity : AppCompatActivity() {
    lateinit var binding: ActivityRetrievePwBinding
    /**
     * MainScope dispatches on the main thread, so the launched blocks below can touch views and
     * show dialogs directly.
     */
    private val coroutineScope = MainScope()
    /**
     * These four fields are overwritten from the text boxes on each click and read later by
     * anRetrievePw and changePw, so changePw hashes the password captured at the last submit
     * click.
     */
    private var userLoginID = ""
    private var userLoginPW = ""
    private var confPw = ""
    private var sendCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_retrieve_pw)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.background = ColorDrawable(Color.TRANSPARENT)
        supportActionBar?.title = "更改密码"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must come after setContentView because it writes to binding.textViewFW.
        showPrivacyPolicyDialog()
        binding.button4.setOnClickListener {
            userLoginID = binding.EmailText.text.toString()
            // Only an empty string is rejected here; the phone number is sent exactly as typed,
            // with no format check.
            if (userLoginID == "") {
                MainActivity.showAlert(this, "提醒", "手机号不可为空")
            } else {
                val json = JSONObject()
                json.put("appid", MainActivity.sscAppID)
                json.put("mobile", userLoginID)
                coroutineScope.launch {
                    val resString = MainActivity.meiJuACT().getString("Sendcode")
                    val res = MainActivity.requestALL(
                        resString,
                        json,
                        true,
                        true,
                        this@RetrievePwActivity,
                        this@RetrievePwActivity
                    )
                    // A reply containing "error" leaves the button enabled so the user can try
                    // again at once.
                    if (res.has("error")) {
                        val error = res.getString("error")
                        MainActivity.showAlert(this@RetrievePwActivity, "验证码发送失败", error)
                    } else {
                        // The coroutine already runs on the main thread, so runOnUiThread executes
                        // this block immediately instead of queuing it.
                        runOnUiThread {
                            // Disabling the button blocks repeat sends; the delayed callback below
                            // re-enables it and restores its label after 60000 ms, that is 60
                            // seconds.
                            binding.button4.isEnabled = false

                            // 更新按钮文本
                            binding.button4.text = "请稍后..."

                            // 设置60秒后重新启用按钮
                            Handler().postDelayed({
                                binding.button4.isEnabled = true
                                // 还原按钮文本
                                binding.button4.text = "获取验证码"
                            }, 60000)
                            Toast.makeText(this@RetrievePwActivity, "验证码发送成功", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        binding.RegisterButton.setOnClickListener {
            // Nothing is read, validated or sent until the agreement checkbox is ticked.
            if (!binding.checkBoxYinsi.isChecked) {
                Toast.makeText(this, "请阅读并同意服务协议和隐私政策", Toast.LENGTH_SHORT).show()
            } else {
                userLoginID = binding.EmailText.text.toString()
                sendCode = binding.PhoneYZText.text.toString()
                userLoginPW = binding.PwText.text.toString()
                confPw = binding.PWAgainText.text.toString()
                anRetrievePw()
            }
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty phone, password,
     * confirmation, code, then length, then match, so only one alert is ever shown per click.
     */
    private fun anRetrievePw() {
        if (userLoginID == "") {
            MainActivity.showAlert(this, "提醒", "PhoneNumber is not null")
        } else if (userLoginPW == "") {
            MainActivity.showAlert(this, "提醒", "Password is not null")
        } else if (confPw == "") {
            MainActivity.showAlert(this, "提醒", "Confirm Password is not null")
        } else if (sendCode == "") {
            MainActivity.showAlert(this, "提醒", "Confirm SendCode is not null")
        } else if (userLoginPW.toByteArray().size < 6) {
            MainActivity.showAlert(this, "提醒", "Password is less than 6 characters")
        } else if (userLoginPW != confPw) {
            MainActivity.showAlert(this, "提醒", "Passwords Do Not Match")
        } else {
            // Only phone and code are sent in this step; the new password is held back until
            // changePw.
            val json = JSONObject().put("appid", MainActivity.sscAppID)
                .put("mobile", userLoginID)
                .put("code", sendCode)
            coroutineScope.launch {
                val resString = MainActivity.meiJuACT().getString("Mbl")
                val res = MainActivity.requestALL(
                    resString,
                    json,
                    true,
                    true,
                    this@RetrievePwActivity,
                    this@RetrievePwActivity
                )
                if (res.has("error")) {
                    // Code 1008 gets a fixed account-not-found message, and any other code shows
                    // the raw "error" value.
                    val error = res.getJSONObject("error").getInt("code")
                    if (error == 1008) {
                        // 当用户信息不存在时
                        MainActivity.showAlert(
                            this@RetrievePwActivity,
                            "更改失败",
                            "当前账户不存在，请检查账户信息"
                        )
                    } else {
                        // 其他错误时
                        MainActivity.showAlert(
                            this@RetrievePwActivity,
                            "更改失败",
                            res.getString("error")
                        )
                    }
                } else {
                    // Both values are stored on MainActivity before changePw runs, and changePw is
                    // reached only from this success branch.
                    MainActivity.secretId = res.getString("secretId")
                    MainActivity.secretKey = res.getString("secretKey")
                    changePw()
                }
            }

        }
    }

    fun changePw() {
        // The password leaves this screen only as the hex MD5 from Check.md5Hex, never as typed.
        val json = JSONObject().put("password", Check.md5Hex(userLoginPW))
        coroutineScope.launch {
            val resString = MainActivity.meiJuACT().getString("ChangePassword")
            val res = MainActivity.requestALL(
                resString,
                json,
                false,
                true,
                this@RetrievePwActivity,
                this@RetrievePwActivity
            )
            if (!res.has("error")) {
                Toast.makeText(this@RetrievePwActivity, "密码修改成功", 0).show()
                // The screen closes only on success; on error the user stays on the form to retry.
                finish()
            } else {
                MainActivity.showAlert(
                    this@RetrievePwActivity,
                    "更改密码失败",
                    res.getString("error")
                )
            }
        }
    }

    private fun showPrivacyPolicyDialog() {
        // The span offsets below come from indexOf on this string. "服务协议" covers 0 to 4 and "隐私政策"
        // covers 7 to 11; each is 4 characters, which is why +4 is added.
        val dialogText = "服务协议 ｜ 隐私政策"

        val spannableString = SpannableString(dialogText)

        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 在这里打开服务协议的链接
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://www.provider.example/forum/provisions.html"))
                // Opens the agreement page in whatever app handles ACTION_VIEW for the URL.
                startActivity(browserIntent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Drops the default link underline and colours the text blue; clickableSpan2
                // repeats the same styling.
                ds.isUnderlineText = false
                ds.color = Color.BLUE // 设置链接颜色
            }
        }

        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 在这里打开隐私政策的链接
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://www.provider.example/forum/privacy.html"))
                startActivity(browserIntent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.BLUE // 设置链接颜色
            }
        }

        // 设置点击事件和样式
        spannableString.setSpan(
            clickableSpan1, dialogText.indexOf("服务协议"), dialogText.indexOf("服务协议") + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the clickable range.
        spannableString.setSpan(
            clickableSpan2, dialogText.indexOf("隐私政策"), dialogText.indexOf("隐私政策") + 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textViewFW.text = spannableString
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpan
        // onClick handlers.
        binding.textViewFW.movementMethod = LinkMovementMethod.getInstance()

    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This is the up arrow enabled in onCreate; it behaves like the system back key and
            // leaves any running request unfinished on screen.
            android.R.id.home -> {
                // 标题栏返回按钮的点击事件处理
                onBackPressed() // 返回上一个活动
                true
            }
            // 其他菜单项的处理
            else -> super.onOptionsItemSelected(item)
        }
    }


}
