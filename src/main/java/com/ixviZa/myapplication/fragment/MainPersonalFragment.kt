/*
 * Runs the personal settings screen: it shows whether the account is bound to WeChat and can start
 * WeChat authorization, logs out, deletes the account, and opens dialogs to change the phone
 * number or password. Each server action follows one path: look up an endpoint name in the map
 * from MainActivity.meiJuACT, send it through MainActivity.requestALL inside coroutineScope, then
 * branch on whether the JSON reply has an "error" key. Dialog results come back through onDialog,
 * which routes by the type string set in setDialogData. Logout and deletion clear the same stored
 * credentials and device data, blank the secrets held by MainActivity, and return to
 * LoginActivity.
 */
package com.ixviZa.myapplication.fragment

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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.ixviZa.myapplication.LoginActivity
import com.ixviZa.myapplication.MainActivity
import com.ixviZa.myapplication.MainActivity.Companion.meiJuACT
import com.ixviZa.myapplication.MainActivity.Companion.requestALL
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.databinding.FragmentMainPersonalBinding
import com.ixviZa.myapplication.dialog.DialogCallbackChangeMob
import com.ixviZa.myapplication.dialog.DialogFragmentChangeMob
import com.ixviZa.myapplication.utils.Check
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * The same id is used both to create and to register the WeChat API client in onCreate.
 */
private const val WX_APPID = "YOUR_WECHAT_APP_ID"

class MainPersonalFragment: Fragment(), DialogCallbackChangeMob {
    private lateinit var binding: FragmentMainPersonalBinding
    /**
     * Main-dispatcher scope for every request in this fragment except the delete confirmation; it
     * is cancelled in onDestroy, so pending requests stop when the fragment is destroyed, not when
     * its view is.
     */
    private val coroutineScope = MainScope()
    /**
     * Set in onCreate, so wxLogin depends on onCreate having run before any click can reach it.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The client is created and registered before any view exists, so it is ready by the time
        // the bind row can be tapped.
        api = WXAPIFactory.createWXAPI(requireContext(), WX_APPID, false)
        api.registerApp(WX_APPID)
    }

    /**
     * Runs on every resume, so the binding label is read again whenever the user returns to this
     * screen.
     */
    override fun onResume() {
        super.onResume()

        // 获取用户信息
        getUserInfo()
    }

    override fun onDestroy() {
        // Cancelling first stops pending requests before the fragment is torn down.
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_personal, container, false)


        // 设置服务协议与隐私政策链接
        showPrivacyPolicyDialog()

        //  退出登录
        binding.buttonEXIT.setOnClickListener {
            loginEXIT()
        }

        // 修改手机号
        binding.appAllChangeMob.setOnClickListener {
            // The fragment is passed as the callback, and the second argument of setDialogData is
            // the type string that onDialog later checks.
            val dialog = DialogFragmentChangeMob(this).apply {
                setDialogData(
                    "修改手机号",
                    "changeMob",
                    ""
                )
            }
            dialog.show(parentFragmentManager, "customDialog")
        }
        // 修改密码
        binding.appAllChangePw.setOnClickListener {
            // Same dialog class as above; only the title and the "changePw" type differ, and that
            // type sends the result to changePw.
            val dialog = DialogFragmentChangeMob(this).apply {
                setDialogData(
                    "修改密码",
                    "changePw",
                    ""
                )
            }
            dialog.show(parentFragmentManager, "customDialog")
        }
        // 注销
        binding.userClear.setOnClickListener {
            // showAlertExt is called inside a coroutine, and its Boolean result alone decides
            // whether deleteAccount runs; a false answer does nothing.
            val scope = MainScope()
            scope.launch {
                val showAlertExt = MainActivity.showAlertExt(
                    requireContext(),
                    "提示",
                    "确认注销当前账号，注销后数据将被清空！"
                )
                if (showAlertExt) {
                    deleteAccount()
                }
            }
        }

        return binding.root
    }

    /**
     * Requests account info with an empty JSON body and sets the WeChat label from the reply's
     * wcapp flag; the bind click handler is attached only in the unbound case.
     */
    private fun getUserInfo() {

        // 使用协程
        coroutineScope.launch {
            val accountUrl = meiJuACT().getString("AccountInfo")

            // The result is cast to JSONObject, and every call in this fragment passes runLoop,
            // view, context and activity in this same way.
            val accountResult = requestALL(
                accountUrl,
                JSONObject(),
                runLoop = false,
                view = true,
                mContext = requireContext(),
                mActivity = requireActivity()
            ) as JSONObject

            // A reply with an "error" key counts as failure and shows its message; otherwise
            // getBoolean throws a JSONException if wcapp is missing.
            if (!accountResult.has("error")) {
                val wcapp = accountResult.getBoolean("wcapp")
                if (wcapp) {
                    binding.SettingTextCenterBindWX.text = "已绑定"
                } else {
                    binding.SettingTextCenterBindWX.text = "未绑定"
                    binding.appAllBindWX.setOnClickListener {

                        wxLogin()
                    }

                }
            } else {
                val error = accountResult.getString("error")
                MainActivity.showAlert(requireContext(),"获取账户信息失败",error)
            }
        }
    }

    /**
     * The login flag is set before the install check, so it changes even when no request is sent.
     * sendReq hands the request to the installed WeChat app, and this method returns without
     * waiting for any result.
     */
    private fun wxLogin() {


        // 设置登录标识，用于微信登录的标识，可以用来区分不同的登录状态
        MainActivity.setWxLoginActivity(2)

        // 检查微信是否已安装
        if (!api.isWXAppInstalled) {
            // 如果未安装微信，给出提示信息
            Toast.makeText(requireContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show()
            return // 提前返回，不执行后续操作
        }

        // snsapi_userinfo asks for the user's basic profile, not only a silent login.
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo" // 请求用户信息权限范围：用于获取用户基本信息和个人数据
            state = "wechat_sdk_demo_test" // state 标识符
        }
        // 发送登录请求
        api.sendReq(req)

    }

    /**
     * Calls the logout endpoint first and clears local data only when the reply has no error, so a
     * failed request leaves local credentials in place.
     */
    private fun loginEXIT() {

        // 使用协程
        coroutineScope.launch {

            val devListUrl = meiJuACT().getString("Logout")

            val devListResult = requestALL(
                devListUrl,
                JSONObject(),
                runLoop = false,
                view = true,
                mContext = requireContext(),
                mActivity = requireActivity()
            ) as JSONObject

            if (!devListResult.has("error")) {
                // 第一个 SharedPreferences: my_user
                context?.getSharedPreferences("my_user", Context.MODE_PRIVATE)?.edit()?.apply {
                    remove("secretId")
                    remove("secretKey")
                    remove("mobile")
                    remove("password")
                    // apply commits in memory at once and writes to disk in the background, so the
                    // next screen already sees the removals.
                    apply()
                }

                // 第二个 SharedPreferences: dev_list
                context?.getSharedPreferences("dev_list", Context.MODE_PRIVATE)?.edit()?.apply {
                    remove("DeviceList")
                    apply()
                }

                // 第三个 SharedPreferences: dev_setting
                context?.getSharedPreferences("dev_setting", Context.MODE_PRIVATE)?.edit()?.apply {
                    remove("settingData")
                    apply()
                }

                // Blanks the copies held in MainActivity as well, so in-memory state matches the
                // cleared preferences.
                MainActivity.setSecretId("")
                MainActivity.setSecretKey("")

                val intent = Intent(requireContext(), LoginActivity::class.java)
                startActivity(intent)

                // Finishing the host activity after starting LoginActivity keeps Back from
                // returning to the signed-in screen.
                requireActivity().finish()
            } else {
                val error = devListResult.getString("error")
                MainActivity.showAlert(requireContext(),"退出登录失败",error)
            }
        }
    }

    /**
     * Any type other than the two shown is ignored. For "changePw" the new password is read from
     * the dialog's "mobile" key.
     */
    override fun onDialog(inputText: JSONObject, type: String) {
        if (type == "changeMob"){
            changeMobile(inputText)
        } else if (type == "changePw") {
            val mob = inputText.getString("mobile")
            changePw(mob)
        }
    }


    /**
     * getString throws if the dialog result lacks "mobile" or "code", and that happens before any
     * request is launched.
     */
    private fun changeMobile(inputText: JSONObject) {

        val data = JSONObject()
            .put("mobile", inputText.getString("mobile"))
            .put("code", inputText.getString("code"))
        // 使用协程
        coroutineScope.launch {
            val changeMobUrl = meiJuACT().getString("ChangeMobile")

            val changeMobResult = requestALL(
                changeMobUrl,
                data,
                runLoop = false,
                view = true,
                mContext = requireContext(),
                mActivity = requireActivity()
            ) as JSONObject

            if (changeMobResult.has("error")) {
                val error = changeMobResult.getString("error")
                MainActivity.showAlert(requireContext(),"修改失败",error)
            } else {
                Toast.makeText(requireContext(), "修改成功", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun changePw(npw: String) {
        // The password leaves this method only as the Check.md5Hex output.
        val data = JSONObject()
            .put("password", Check.md5Hex(npw))

        // 使用协程
        coroutineScope.launch {
            val changePasswordUrl = meiJuACT().getString("ChangePassword")

            val changePasswordResult = requestALL(
                changePasswordUrl,
                data,
                runLoop = false,
                view = true,
                mContext = requireContext(),
                mActivity = requireActivity()
            ) as JSONObject

            if (!changePasswordResult.has("error")) {
                Toast.makeText(
                    requireContext(), "密码修改成功", Toast.LENGTH_SHORT
                ).show()
            } else {
                val error = changePasswordResult.getString("error")
                MainActivity.showAlert(requireContext(),"更改密码失败",error)
            }
        }

    }
    /**
     * Called from the delete confirmation in onCreateView; it does the same cleanup and navigation
     * as loginEXIT, differing only in the endpoint name and the failure title.
     */
    internal fun deleteAccount() {

        // 使用协程
        coroutineScope.launch {
            val deleteAccountUrl = meiJuACT().getString("DeleteAccount")

            val deleteAccountResult = requestALL(
                deleteAccountUrl,
                JSONObject(),
                runLoop = false,
                view = true,
                mContext = requireContext(),
                mActivity = requireActivity()
            ) as JSONObject

            if (!deleteAccountResult.has("error")) {
                // 第一个 SharedPreferences: my_user
                context?.getSharedPreferences("my_user", Context.MODE_PRIVATE)?.edit()?.apply {
                    remove("secretId")
                    remove("secretKey")
                    remove("mobile")
                    remove("password")
                    apply()
                }

                // 第二个 SharedPreferences: dev_list
                context?.getSharedPreferences("dev_list", Context.MODE_PRIVATE)?.edit()?.apply {
                    remove("DeviceList")
                    apply()
                }

                // 第三个 SharedPreferences: dev_setting
                context?.getSharedPreferences("dev_setting", Context.MODE_PRIVATE)?.edit()?.apply {
                    remove("settingData")
                    apply()
                }

                MainActivity.setSecretId("")
                MainActivity.setSecretKey("")

                val intent = Intent(requireContext(), LoginActivity::class.java)
                startActivity(intent)

                requireActivity().finish()
            } else {
                val error = deleteAccountResult.getString("error")
                MainActivity.showAlert(requireContext(),"删除账户失败",error)
            }
        }

    }
    /**
     * Shows no dialog: it turns the footer text into two clickable links, and each one opens a web
     * page through an ACTION_VIEW intent.
     */
    private fun showPrivacyPolicyDialog() {
        // 创建 SpannableString
        val text = "服务协议 ｜ 隐私政策"
        val spannableString = SpannableString(text)

        // 定义第一个部分的点击事件“服务协议”（蓝色且无下划线）
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/forum/provisions.html"))
                startActivity(intent)
            }

            // super runs first so the default link styling applies, and then the underline is
            // turned off and the colour set to blue.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 不显示下划线
                ds.color = Color.BLUE // 设置文本为蓝色
            }
        }

        // 设置第一个部分（“服务协议”）的样式和点击事件
        val start1 = text.indexOf("服务协议")
        // The bounds come from indexOf on the same text, so the first label spans 0 to 4; if the
        // label were changed and indexOf returned -1, setSpan would get an invalid range.
        val end1 = start1 + "服务协议".length
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the clickable span.
        spannableString.setSpan(clickableSpan1, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 定义第二个部分的点击事件“隐私政策”（蓝色且无下划线）
        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/forum/privacy.html"))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 不显示下划线
                ds.color = Color.BLUE // 设置文本为蓝色
            }
        }

        // 设置第二个部分（“隐私政策”）的样式和点击事件
        val start2 = text.indexOf("隐私政策")
        // In this text the second label starts after "服务协议", a space, the bar and another space,
        // giving 7 to 11, which is the full length of the text.
        val end2 = start2 + "隐私政策".length
        spannableString.setSpan(clickableSpan2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置到 TextView 中
        binding.textViewFW.text = spannableString
        // Without this movement method the spans would still be drawn, but taps would never reach
        // onClick.
        binding.textViewFW.movementMethod = LinkMovementMethod.getInstance() // 使点击可用
    }
}
