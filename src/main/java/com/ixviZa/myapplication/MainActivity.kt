/*
 * Shows a one-time privacy consent dialog before anything else. Once consent is stored, it loads
 * the layout, switches between two fragments from the bottom navigation bar, and sends the user to
 * LoginActivity when no stored credentials exist. The companion object holds process-wide state
 * (credentials, device info, a one-shot network-error flag) and shared helpers: action and command
 * tables, a random code generator, a chained HMAC-SHA256 signer and requestALL. requestALL posts
 * JSON to one fixed endpoint with signed headers and logs in again once on an expired session.
 * Failures come back as JSONObjects with an "error" key, or as a thrown CancellationException
 * after navigating away.
 */
package com.ixviZa.myapplication

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController

import com.huawei.hms.push.HmsMessaging
import com.ixviZa.myapplication.databinding.ActivityMainBinding
import com.ixviZa.myapplication.utils.PreferenceManager

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.security.SecureRandom

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class MainActivity : AppCompatActivity() {
    /**
     * Assigned only on the consent-accepted branch of onCreate, so reading it while the privacy
     * dialog is showing throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Has two mutually exclusive paths. Without consent, only the dialog is shown and no layout is
     * set. Accepting calls recreate(), which runs onCreate again and takes the else branch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 先检查隐私政策是否已经被接受
        if (!PreferenceManager.isPrivacyPolicyAccepted()) {
            showPrivacyPolicyDialog()
        }
        else{
            // Must come before findNavController, because the navigation host view with id
            // MainFragment exists only once this layout is inflated.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
            //获取系统信息用于推送用
            manufacturer= Build.MANUFACTURER
            model= Build.MODEL
            // equals is case-sensitive, so only an exact "HUAWEI" manufacturer string turns on
            // automatic push initialization. Other devices leave the HMS setting untouched.
            if (manufacturer.equals("HUAWEI")){
                //推送初始化
                HmsMessaging.getInstance(this).isAutoInitEnabled = true;
            }

            //底部按钮切换功能
            val host = this.findNavController(R.id.MainFragment)
            // Returning true marks the tapped item as selected. The else branch returns false, so
            // unknown ids leave the selection unchanged.
            binding.bottomNavigationView.setOnItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.navigation_item1 -> {
                        val currentDestination = host.currentDestination
                        //确保导航目标是不同的
                        if (currentDestination == null || currentDestination.id != R.id.mainHomeFragment) {
                            // Popping before navigating keeps a single tab fragment on the back
                            // stack instead of piling tabs up. Reselecting the current tab skips
                            // both calls, so its fragment is not rebuilt. Example: on
                            // mainHomeFragment, tapping item2 pops home and pushes
                            // mainPersonalFragment.
                            host.popBackStack()
                            host.navigate(R.id.mainHomeFragment)
                        }
                        true
                    }
                    R.id.navigation_item2 -> {
                        val currentDestination = host.currentDestination
                        if (currentDestination == null || currentDestination.id != R.id.mainPersonalFragment) {
                            host.popBackStack()
                            host.navigate(R.id.mainPersonalFragment)
                        }
                        true
                    }
                    else -> false
                }
            }
            //检查登录状态
            val sharedPreferences=getSharedPreferences("my_user",0)
            // Missing keys default to "", so a fresh install reads sharedSecretId as "" and takes
            // the login branch below.
            var sharedSecretId=sharedPreferences?.getString("secretId","")
            var sharedSecretKey=sharedPreferences?.getString("secretKey","")
            //未登录则跳转登录页面
            if(sharedSecretId==""){
                // finish() removes this activity, so pressing back from the login screen does not
                // return to an unauthenticated main screen.
                startActivity(Intent(this,LoginActivity::class.java))
                finish()
            }else if (sharedSecretId!=null&&sharedSecretKey!=null){
                //登录后保存登录状态到静态里方便整个App访问
                secretId=sharedSecretId
                secretKey=sharedSecretKey
            }

        }



    }
    //隐私政策弹窗
    private fun showPrivacyPolicyDialog() {
        // Inflated with a null parent because AlertDialog supplies its own container through
        // setView.
        val dialogView = layoutInflater.inflate(R.layout.privacy_policy_dialog, null)
        val acceptButton = dialogView.findViewById<Button>(R.id.acceptButton)
        val declineButton = dialogView.findViewById<Button>(R.id.declineButton)
        val tv=dialogView.findViewById<TextView>(R.id.textView36)
        // The span positions are found by searching this text for the bracketed titles. Edits must
        // keep each bracketed title exactly as written. The first sentence quotes the titles with
        // different marks, so indexOf lands on the bracketed occurrences in the second sentence.
        val prText="请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了更好的向你提供服务，示例科技有限公司需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。\n你可阅读《服务协议》和《隐私政策》了解详细信息。\n如果你同意，请点击下面按钮开始接受示例科技有限公司的服务。"
        val spannableString = SpannableString(prText)
        //服务协议
        val clickableSpanService = object : ClickableSpan() {
            // Opens the link in whatever app handles ACTION_VIEW. If no app can, startActivity
            // throws ActivityNotFoundException.
            override fun onClick(widget: View) {
                // 当点击时，这里是点击事件的处理逻辑
                val intent= Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/forum/provisions.html"))
                startActivity(intent)
            }
            // 可选的，重写这个方法可以更改其他样式属性
            override fun updateDrawState(ds: TextPaint) {
                // super applies the default link color and underline, which the next two lines
                // then override.
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 不显示下划线
                ds.color = Color.BLUE
            }
        }
        val startIndexService = prText.indexOf("《服务协议》")
        // The end offset of start+6 covers the two brackets plus the four characters between them.
        // If the marker were missing, indexOf would return -1 and setSpan would throw.
        spannableString.setSpan(clickableSpanService, startIndexService, startIndexService + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //隐私政策
        val clickableSpanPrivacy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 当点击时，这里是点击事件的处理逻辑
                val intent= Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/forum/privacy.html"))
                startActivity(intent)
            }
            // 可选的，重写这个方法可以更改其他样式属性
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 不显示下划线
                ds.color = Color.BLUE
            }
        }
        val startIndexPrivacy = prText.indexOf("《隐私政策》")
        // Same six-character span rule as the service link, applied to the second bracketed title.
        spannableString.setSpan(clickableSpanPrivacy, startIndexPrivacy, startIndexPrivacy + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = spannableString
        // 设置 TextView 的 MovementMethod 为 LinkMovementMethod 以启用点击
        tv.movementMethod = LinkMovementMethod.getInstance()

        // Accepting stores consent, recreates the activity and dismisses the dialog. Declining
        // finishes the activity without storing anything, so the dialog appears again on the next
        // launch.
        val builder = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(false) // 确保用户不能忽略对话框，必须做出选择
        // 创建对话框
        val alertDialog = builder.create()

        // 同意按钮的监听器
        acceptButton.setOnClickListener {
            // 设置隐私政策已接受
            PreferenceManager.setPrivacyPolicyAccepted(true)
            // 重新创建界面
            recreate()
            // 关闭弹窗
            alertDialog.dismiss()
        }

        // 不同意按钮的监听器
        declineButton.setOnClickListener {
            // 关闭界面
            finish()
        }

        // 显示对话框
        alertDialog.show()

    }


    //json对象，以键值方式储存动作操作
    companion object{
        var OFFLineNet=false
        var reqDevList=false
        /**
         * Every action is posted to this single URL. Requests are told apart by the Action header
         * when headers are signed.
         */
        val SSCurl="https://iot.vendor.example/"
        /**
         * Sent as "appid" in the body of the automatic re-login request.
         */
        val sscAppID="YOUR_APP_ID"
        val productId="YOUR_PRODUCT_ID"
        /**
         * Sent as the Version header on every signed request.
         */
        val Version="20240220"
        /**
         * secretId and secretKey hold the current session credentials; an empty secretKey means
         * logged out, and requestALL redirects to login for non-login calls in that case.
         * headerConcat overwrites both with the same nonce for login requests.
         */
        var secretId=""
        var secretKey=""
        //网络异常提示只会出现一次，解决刷新或连续网络错误导致大量AlertDialog的问题
        var ExceptionNet=true
        var wxLoginActivity=-1
        /**
         * Filled from Build in onCreate on the consent-accepted path, and empty until then.
         */
        var manufacturer=""
        var model=""
        var HMSToken=""
        //接口动作名
        fun meiJuACT():JSONObject{
            // Keys are short names used by callers. Values are the action strings sent in the
            // Action header and fed into the signature; for example, "Mbl" maps to "MobileLogin",
            // which the re-login path uses. A new object is built on every call, so a caller
            // changing it does not affect later calls.
            val ACT =JSONObject()
                .put("WechatLogin","WechatLogin")
                .put("BindWeChat","BindWeChat")
                .put("Sendcode","SMSCode")
                .put("Mbreg","MobileRegister")
                .put("Mbl","MobileLogin")
                .put("Logout","Logout")
                .put("DeleteAccount","DeleteAccount")
                .put("ChangeMobile","ChangeMobile")
                .put("AccountInfo","AccountInfo")
                .put("ChangePassword","ChangePassword")
                .put("AppSubscribe","AppSubscribe")
                .put("TcCsInfo","TcCsInfo")
                .put("TcCsPackageInfo","TcCsPackageInfo")
                .put("TcCsGift","TcCsGift")
                .put("TcCsEvents","TcCsEvents")
                .put("TcCsDate","TcCsDate")
                .put("TcCsTime","TcCsTime")
                .put("TcCsSignedVideoURL","TcCsSignedVideoURL")
                .put("TcCsAppWechatPrepay","TcCsAppWechatPrepay")
                //设备相关
                .put("DeviceList","DeviceList")
                .put("DeviceCheck","DeviceCheck")
                .put("DeviceKey","DeviceKey")
                .put("DeviceState","DeviceState")
                .put("DeviceBind","DeviceBind")
                .put("DeviceCommand","DeviceCommand")
                .put("DeviceCommands","DeviceCommands")
                .put("DeviceNameModify","DeviceNameModify")
                .put("DeviceUnbind","DeviceUnbind")
                .put("DeviceDelete","DeviceDelete")
                .put("DeviceFwInfo","DeviceFwInfo")
                .put("DeviceFwUpgrade","DeviceFwUpgrade")
                .put("DeviceInfo","DeviceInfo")
                .put("DeviceSubscribeInfo","DeviceSubscribeInfo")
                .put("DeviceSubscribeModify","DeviceSubscribeModify")
            return ACT
        }
        //设备动作枚举
        fun meiJuDev():JSONObject{
            // Maps command names to integer codes, grouped by the existing comments into a
            // 100-range and a 200-range. A new object is built on every call.
            val meiJu= JSONObject()
            meiJu.put("HUANXING",100)
            meiJu.put("XIUMIAN",101)
            meiJu.put("SHENSHUI",102)
            meiJu.put("CHONGQI",103)
            meiJu.put("XINXIMIN",104)
            //信息
            meiJu.put("XINXI",105)
            meiJu.put("GETJIANCE",106)
            meiJu.put("JIANCE",107)
            meiJu.put("GETDIANYUAN",108)
            meiJu.put("DIANYUAN",109)
            meiJu.put("GETWIFI",110)
            meiJu.put("WIFI",111)
            meiJu.put("GETZIDINGYI",112)
            meiJu.put("ZIDINGYI",113)
            //设置
            meiJu.put("CHONGZHI",200)
            meiJu.put("GESHIHUASD",201)
            meiJu.put("SDSELECT",202)
            meiJu.put("SHENGJITONGZHI",203)
            meiJu.put("SHENGJIZHUANGTAI",204)
            meiJu.put("SHENGJISTOP",205)
            meiJu.put("GETSHIPIN",206)
            meiJu.put("SHIPIN",207)
            meiJu.put("GETOSDSTRING",208)
            meiJu.put("OSDSTRING",209)
            meiJu.put("GETMOSAICSTR",210)
            meiJu.put("MOSAICSTR",211)
            meiJu.put("GETLUXIANG",212)
            meiJu.put("LUXIANG",213)
            meiJu.put("GETDENGGUANG",214)
            meiJu.put("DENGGUANG",215)
            meiJu.put("GETYUYIN",216)
            meiJu.put("YUYIN",217)
            meiJu.put("GETSD",218)
            meiJu.put("SETINDEXLITE",219)
            meiJu.put("SETPTZ",220)
            meiJu.put("BackLiveDel",221)

            return meiJu
        }
        //生成随机码
        fun generateRandomCode(length: Int): String {
            // Each character is drawn independently and uniformly from the 62-character alphabet
            // by SecureRandom. A length of zero or less gives "". With 16 characters, as
            // headerConcat uses, there are 62^16 possible codes, about 95 bits.
            var code = ""
            val characters = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
            val random = SecureRandom()
            repeat(length) {
                code += characters[random.nextInt(characters.length)]
            }
            return code
        }

        //签名生成
        fun createSsc1HmacSha256(credential: String,secretKey: String, nonce: String,action: String,timestamp: String): String {
            // Chains three HMAC-SHA256 stages. secretKey keys a MAC over the timestamp, that
            // digest keys a MAC over the nonce, and that digest keys a MAC over the fixed string.
            // init resets the single Mac instance before each stage. Swapping any inputs or stage
            // order gives a different signature.
            val mac = Mac.getInstance("HmacSHA256")
            val secretKeySpec = SecretKeySpec(secretKey.toByteArray(),"HmacSHA256")
            mac.init(secretKeySpec)
            val Signature = mac.doFinal(timestamp.toByteArray())
            val SignatureKey = SecretKeySpec(Signature, "HmacSHA256")
            mac.init(SignatureKey)
            val Signing = mac.doFinal(nonce.toByteArray())
            // The last stage signs only the type label, the credential and the action, separated
            // by newlines.
            val fixedPart = "SSC1-HMAC-SHA256\n${credential}\n${action}"
            val Request = fixedPart
            val RequestKey = SecretKeySpec(Signing, "HmacSHA256")
            mac.init(RequestKey)
            val hmac256 = mac.doFinal(Request.toByteArray())
            // The 32-byte digest becomes 64 hex characters, lowercased because bytesToHex emits
            // uppercase.
            val signature = bytesToHex(hmac256).lowercase()
            return signature
        }
        //转换
        fun bytesToHex(bytes: ByteArray): String {
            // Writes two characters per byte, high nibble first; for example, 0x0A gives "0A".
            val HEX_CHARS = "0123456789ABCDEF".toCharArray()
            val result = CharArray(bytes.size * 2)
            for (i in bytes.indices) {
                val b = bytes[i]
                // Masking is required because toInt sign-extends: byte -1 becomes -1, and without
                // the mask, -1 ushr 4 would give an out-of-range index. After masking it is 255,
                // which gives "FF".
                val v = b.toInt() and 0xFF
                result[i * 2] = HEX_CHARS[v ushr 4]
                result[i * 2 + 1] = HEX_CHARS[v and 0x0F]
            }
            return String(result)
        }
        //http请求头组合
        fun headerConcat(isHeader:Boolean,action: String,isLogin: Boolean):HashMap<String, String>{
            // When isHeader is false, only a JSON Content-Type is sent, with no credentials or
            // signature.
            if (isHeader){
                // Seconds since the epoch. The same value feeds the signature and the Timestamp
                // header, so the two always match.
                val timestamp=System.currentTimeMillis()/1000
                val nonce=generateRandomCode(16)
                // For login requests both credentials become the nonce and are written to the
                // shared fields. This leaves secretId equal to secretKey until a login result
                // replaces them, which is the condition requestALL later checks to clear the
                // session.
                if (isLogin){
                    secretId=nonce
                    secretKey=nonce
                }
                val authorization = createSsc1HmacSha256(secretId.toString(), secretKey.toString(),nonce.toString(),action.toString(),timestamp.toString())
                // Produces, for example, "Type=SSC1-HMAC-SHA256,Credential=<secretId>,Nonce=<16
                // chars>,Signature=<64 hex chars>".
                val choshi="Type=SSC1-HMAC-SHA256,Credential=${secretId},Nonce=${nonce},Signature=${authorization}"
                val header=hashMapOf(
                    "Content-Type" to "application/x-www-form-urlencoded;charset=UTF-8",
                    "Authorization" to choshi,
                    "Action" to action,
                    "Version" to Version,
                    "Timestamp" to timestamp.toString()
                )
                return header
            }
            val header=hashMapOf(
                "Content-Type" to "application/json"
            )
            return header
        }
        // HTTP 请求全部函数
        suspend fun requestALL(action: String, jsonData: JSONObject,isLogin:Boolean,isHeader:Boolean,context: Context, activity: Activity):JSONObject {
            Log.d("TAG", "requestALL: 请求ACT："+action)
            // Runs on the IO dispatcher because execute() below blocks the thread until the
            // response or a 20-second timeout.
            return withContext(Dispatchers.IO) {
                //非登录请求且secretKey为空，代表已经登出，跳转登录界面
                if(secretKey==""&& !isLogin){
                    val intent = Intent(context, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("Invalid",1)
                    context.startActivity(intent)
                    activity.finish()
                    throw CancellationException("AlertDialog shown")
                }
                // Builds a fresh client per call, with 20-second connect, read and write timeouts.
                val client = OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build()
                val JSON = "application/json; charset=utf-8".toMediaType()
                val body =jsonData.toString().toRequestBody(JSON)
                val request = Request.Builder()
                    .url(SSCurl)
                    .headers(headerConcat(isHeader,action,isLogin).toHeaders())
                    .post(body)
                    .build()

                //为true时表示网络请求异常，需返回网络错误提示
                var netErr=true
                // Any exception inside, including CancellationException (a java.util.concurrent
                // subclass of IllegalStateException), is caught and falls through to the cleanup
                // below. So the result depends on netErr and the credential state.
                try {
                    val response = client.newCall(request).execute()
                    if (response.isSuccessful) {
                        val result=response.body?.string()
                        Log.d("TAG", "requestALL: 请求成功："+action)
                        // Only a 2xx response is parsed as the result, so the caller gets the
                        // server's JSON as-is.
                        return@withContext JSONObject(result)
                    } else {
                        //签名错误请求重新登录，只执行一次
                        if (response.code==401){
                            // Cleared so that, if anything in the 401 handling throws, the tail of
                            // requestALL throws CancellationException instead of reporting a
                            // network error.
                            netErr=false
                            //获取当前账号密码进行重新登录，只执行一次
                            val sharedPreferences=context.getSharedPreferences("my_user",0)
                            val sharedPhone=sharedPreferences?.getString("mobile","")
                            val sharedPassword=sharedPreferences?.getString("password","")
                            // The body can be read only once, so it is kept both for the
                            // comparison and for the errMess extra.
                            val errBody=response.body?.string()

                            // Re-login happens only when the body is exactly "Login expired", a
                            // mobile and password are stored, and the current coroutine is not
                            // already named "reLogin". The login and the retry both run under that
                            // name, so a second 401 inside them goes to the wipe branch instead of
                            // recursing again.
                            if (errBody=="Login expired"&&sharedPhone!=""&&sharedPassword!=""&&coroutineContext[CoroutineName]?.name!="reLogin"){
                                println("重新登录")
                                val jsonBody=JSONObject()
                                    .put("appid", sscAppID)
                                    .put("mobile",sharedPhone)
                                    .put("password",sharedPassword)
                                val actLogin= meiJuACT().getString("Mbl")
                                //登录请求
                                val loginData=withContext(CoroutineName("reLogin")){requestALL(actLogin,jsonBody,true,true,context,activity)}
                                //保存登录结果
                                secretId=loginData.getString("secretId")
                                secretKey=loginData.getString("secretKey")
                                // Saved so the next cold start finds the session in onCreate.
                                val editor=sharedPreferences?.edit()
                                editor?.putString("secretId",loginData.getString("secretId"))
                                editor?.putString("secretKey",loginData.getString("secretKey"))
                                editor?.putString("mobile",sharedPhone)
                                editor?.putString("password",sharedPassword)
                                editor?.apply()
                                //重新请求
                                return@withContext withContext(CoroutineName("reLogin")){requestALL(action,jsonData,isLogin,isHeader,context,activity)}
                            }
                            // Clears the stored session, the cached device list and the settings
                            // cache on the main thread, then resets the shared credentials.
                            return@withContext withContext(Dispatchers.Main){
                                val editor=sharedPreferences?.edit()
                                editor?.remove("secretId")
                                editor?.remove("secretKey")
                                editor?.remove("mobile")
                                editor?.remove("password")
                                editor?.apply()
                                //page缓存
                                val sharedPreferencesPage=context.getSharedPreferences("dev_list",0)
                                val editorPage=sharedPreferencesPage?.edit()
                                editorPage?.remove("DeviceList")
                                editorPage?.apply()
                                //setting 缓存
                                val sharedPreferencesDev=context.getSharedPreferences("dev_setting",0)
                                val editorDev=sharedPreferencesDev?.edit()
                                editorDev?.remove("settingData")
                                editorDev?.apply()
                                secretId=""
                                secretKey=""
                                // On the login screen itself, a fixed error message is returned
                                // instead of navigating to LoginActivity again.
                                if (activity is LoginActivity) {
                                    JSONObject().put("error", "系统时间错误：当前系统时间不正确，请同步系统时间")
                                }else{
                                    val intent = Intent(context, LoginActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    intent.putExtra("Invalid",1)
                                    // Passes the raw 401 body to LoginActivity along with the
                                    // Invalid flag.
                                    intent.putExtra("errMess",errBody)
                                    context.startActivity(intent)
                                    activity.finish()
                                    throw CancellationException("AlertDialog shown")
                                }
                            }


                        }
                        // Reached for non-2xx codes other than 401; the message includes the
                        // status code, for example 500.
                        return@withContext JSONObject().put("error", "连接错误：${response.code}，请检查网络连接后重试")
                    }

                } catch (e: Exception) {
                    // 请求异常时继续往下处理
                }

                //清除本地缓存在UI线程中执行
                if (secretId==secretKey) {
                    // Reached only after an exception. The credentials are equal when both are ""
                    // or when a failed login request left both set to the nonce. Example: a login
                    // request times out, both fields hold the nonce, and everything is cleared to
                    // "".
                    withContext(Dispatchers.Main){
                        val sharedPreferences=context.getSharedPreferences("my_user",0)
                        val editor=sharedPreferences?.edit()
                        editor?.remove("secretId")
                        editor?.remove("secretKey")
                        editor?.remove("mobile")
                        editor?.remove("password")
                        editor?.apply()
                        //page缓存
                        val sharedPreferencesPage=context.getSharedPreferences("dev_list",0)
                        val editorPage=sharedPreferencesPage?.edit()
                        editorPage?.remove("DeviceList")
                        editorPage?.apply()
                        //setting 缓存
                        val sharedPreferencesDev=context.getSharedPreferences("dev_setting",0)
                        val editorDev=sharedPreferencesDev?.edit()
                        editorDev?.remove("settingData")
                        editorDev?.apply()
                        secretId=""
                        secretKey=""
                    }

                }
                //网络异常且ExceptionNet有效时才返回错误，保证AlertDialog只实例一次
                if(netErr&&ExceptionNet){
                    // The first failure returns an error object and clears the flag. Failures
                    // after that throw CancellationException until showAlert's OK button restores
                    // it, so only one network alert is shown at a time.
                    ExceptionNet=false
                    val message="网络连接异常，请检查网络连接后重试"
                    JSONObject().put("error", message)
                }else{
                    // Also reached whenever netErr is false, meaning an exception was thrown after
                    // a 401 was handled.
                    throw CancellationException("AlertDialog shown")
                }


            }
        }
        // 显示警告框
        fun showAlert(context: Context, title: String, message: String)  {
            // Building and showing a dialog needs a thread with a Looper, normally the main
            // thread, and a context that can host a window.
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定") { dialog, _ ->
                    //保证AlertDialog只实例一次
                    ExceptionNet=true
                    // Dismissing the dialog with back or an outside touch skips this listener, so
                    // ExceptionNet stays false.
                    dialog.dismiss()
                }
                .create()
                .show()
        }

        /**
         * Suspends until the user chooses: true for OK, false for Cancel. Back or an outside touch
         * also resumes with false through the cancel listener.
         */
        suspend fun showAlertExt(context: Context, title: String, message: String): Boolean = suspendCoroutine { continuation ->
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    // Resumes once; dismissing from the button handler does not trigger the cancel
                    // listener, so the continuation is not resumed twice.
                    continuation.resume(true) // 用户点击确定
                }
                .setNegativeButton("取消") { dialog, _ ->
                    dialog.dismiss()
                    continuation.resume(false) // 用户点击取消
                }
                .setOnCancelListener { continuation.resume(false) }
                .create()
                .show()
        }

        /**
         * Same suspend-until-tap pattern as showAlertExt, but the second button is Retry. A false
         * result tells the caller to repeat the operation.
         */
        suspend fun showAlertRest(context: Context, title: String,message:String): Boolean = suspendCoroutine { continuation ->
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定") { dialog, _ ->
                    dialog.dismiss()
                    continuation.resume(true) // 用户点击确定
                }
                .setNegativeButton("重试") { dialog, _ ->
                    dialog.dismiss()
                    continuation.resume(false) // 用户点击重试
                }
                .create()
                .show()
        }


    }

}
