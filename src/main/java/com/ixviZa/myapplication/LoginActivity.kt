/*
 * Handles account sign-in, either by mobile number and password or by sending an authorization
 * request to the WeChat client. A successful password login puts the returned secretId and
 * secretKey into MainActivity's shared static fields. If the remember box is ticked, it also saves
 * them to the my_user preferences. It then posts a subscription request and opens MainActivity.
 * onResume reads the same preferences, so a saved pair skips this screen whenever
 * MainActivity.wxLoginActivity is 0. Both login paths stay blocked until the agreement checkbox is
 * ticked.
 */
package com.ixviZa.myapplication

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.ixviZa.myapplication.databinding.ActivityLoginBinding
import com.ixviZa.myapplication.utils.Check
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginActivity : AppCompatActivity() {

    private val TAG = "LoginActivity"
    private lateinit var api: IWXAPI
    lateinit var binding: ActivityLoginBinding

    /**
     * Main-thread scope, so both launched blocks can touch views and start activities directly.
     */
    private val coroutineScope = MainScope()
    /**
     * Set from the input fields on each login tap, before ToPhoneLogin reads them.
     */
    var userLoginID: String = ""
    var userLoginPW: String = ""

    // App返回到当前界面的时候，自动判断是否跳转到主界面----------------------------
    override fun onResume() {
        super.onResume()
        val pref: SharedPreferences? = this.getSharedPreferences("my_user", MODE_PRIVATE)
        val secId = pref?.getString("secretId", "")
        val secKey = pref?.getString("secretKey", "")
        // Redirects only when the flag is 0 and both stored values are non-empty; a missing key
        // reads as the default "" and keeps the user here.
        if (MainActivity.wxLoginActivity == 0) {
            if (secId != "" && secKey != "") {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        setSupportActionBar(binding.toolbar)
        // 修改ToolBar背景为透明
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        binding.toolbar.background = colorDrawable
        supportActionBar?.title = ("账户登录")

        // 获取到跳转标记，判断当前secrectId、secretKey是否有效
        val isInvalid = intent.getIntExtra("Invalid", 0)
        // Any other value, including the default 0 when the extra is absent, shows no alert.
        if (isInvalid == 1) {
            val invalidError = intent.getStringExtra("errMess")
            // The elvis binds before ==, so a null message falls to the expired-account alert;
            // only an exact match gives the clock alert.
            if (invalidError?:"" == "Invalid timestamp") {
                MainActivity.showAlert(this, "系统时间错误", "当前系统时间不正确，请同步系统时间")
            } else {
                MainActivity.showAlert(this, "账户过期", "登录账户已过期，请重新登录")
            }
        }

        // 微信登录需要填入用户自己的appid
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID")

        // 跳转到、手机号及账号注册界面
        this.binding.textViewRAA.setOnClickListener{
            startActivity(Intent(this, RegisterActivity::class.java))
        }

        // 跳转到、找回密码界面
        this.binding.textViewRetPw.setOnClickListener{
            startActivity(Intent(this, RetrievePwActivity::class.java))
        }

        // 手机号登录
        this.binding.buttonLogin.setOnClickListener {
            userLoginID = this.binding.editTextPhoneAddress.text.toString()
            userLoginPW = this.binding.editTextPassword.text.toString()
            if (!this.binding.checkBoxYinsi.isChecked) {
                Toast.makeText(this, "请阅读并同意服务协议和隐私政策", Toast.LENGTH_SHORT).show()
            } else {
                ToPhoneLogin()
            }
        }

        // 跳转到微信登录界面
        binding.imageWXLogin.setOnClickListener {
            if (!this.binding.checkBoxYinsi.isChecked) {
                Toast.makeText(this, "请阅读并同意服务协议和隐私政策", Toast.LENGTH_SHORT).show()
            } else {
                wxLogin()
            }
        }
    }



    /**
     * The password is sent as its MD5 hex, and the same hash is what gets stored, never the plain
     * text.
     */
    private fun ToPhoneLogin() {
        // 手机号密码登录

        val loginJSON = JSONObject()
            .put("appid", MainActivity.sscAppID)
            .put("mobile", this.userLoginID)
            .put("password", Check.md5Hex(this.userLoginPW))

        coroutineScope.launch{
            val outPoint= MainActivity.meiJuACT().getString("Mbl")
            // The cast assumes requestALL yields a JSONObject here; any other result throws.
            // Success is judged only by the absence of an "error" key.
            val outJson = MainActivity.requestALL(outPoint, loginJSON, true, true, this@LoginActivity, this@LoginActivity) as JSONObject
            if (!outJson.has("error"))
            {
                runOnUiThread {
                    MainActivity.secretId = outJson.getString("secretId")
                    MainActivity.secretKey = outJson.getString("secretKey")

                    // Unticked, the keys live only in the static fields for this process, so
                    // onResume finds nothing saved on the next launch.
                    if(binding.checkBox2.isChecked == true) {
                        val pref:SharedPreferences? = this@LoginActivity.getSharedPreferences("my_user",
                            MODE_PRIVATE)
                        val editor = pref?.edit()
                        editor?.putString("secretId",outJson.getString("secretId"))
                        editor?.putString("secretKey",outJson.getString("secretKey"))
                        editor?.putString("mobile", this@LoginActivity.userLoginID)
                        editor?.putString("password", Check.md5Hex(this@LoginActivity.userLoginPW))
                        editor?.apply()
                    }
                    // Runs after the keys are assigned, so the subscription request goes out with
                    // the new credentials.
                    setAppSubScribe()
                }
            }
            else
            {
                when (outJson.getJSONObject("error").getInt("code")) {
                    1009 -> MainActivity.showAlert(this@LoginActivity, "登录失败", "账户密码错误")
                    1008 -> MainActivity.showAlert(this@LoginActivity, "登录失败", "当前账户不存在，请检查登录信息")
                    1002 -> MainActivity.showAlert(this@LoginActivity, "登录失败", "账户或密码错误")
                    else -> {
                        // Codes other than the three above show the error entry's own text as the
                        // alert message.
                        var errT = outJson.getString("error")
                        MainActivity.showAlert(this@LoginActivity, "登录失败", errT)
                    }
                }
            }
        }
    }


    fun setAppSubScribe()
    {
        coroutineScope.launch {

            val token = JSONObject()
            // For any other manufacturer the posted body is an empty JSON object.
            if(MainActivity.manufacturer == "HUAWEI") {
                token.put("platform", MainActivity.manufacturer)
                token.put("appSign", MainActivity.HMSToken)
            }

            val strandOutPoint = MainActivity.meiJuACT().getString("AppSubscribe")
            // The result is ignored: navigation below happens whether or not this request
            // succeeds.
            MainActivity.requestALL(
                strandOutPoint,
                token,
                false,
                true,
                this@LoginActivity,
                this@LoginActivity
            )

            // post结束 跳转到APP主界面
            val intent = Intent(this@LoginActivity, MainActivity::class.java)
            startActivity(intent)
            // Finishing removes the login screen, so back from MainActivity does not return here.
            finish()
        }
    }


    private fun wxLogin() {
        // 修改微信登录标志为主动登录0
        MainActivity.wxLoginActivity = 0
        if (!api.isWXAppInstalled) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show()
        } else {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            // The state string is sent with the request unchanged; nothing in this class checks it
            // afterwards.
            req.state = "wechat_sdk_demo_test"
            api.sendReq(req)
        }
    }

}
