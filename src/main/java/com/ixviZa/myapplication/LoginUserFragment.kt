/*
 * Login screen that signs a user in with an account and password, or with a WeChat authorization
 * code, then saves the session and moves to the home screen. Each sign-in path puts new key and IV
 * values from generateRandomCode into a JSONObject with the credentials and sends it through
 * requestALL inside this fragment's MainScope. On errcode 0, the key, uid and IV from the reply
 * replace the shared MainActivity companion values. The WeChat path has two steps: WXlogin asks
 * the SDK for authorization, and WXloginCode sends the returned code when the fragment is created
 * with a WXcode argument.
 */
package com.ixviZa.myapplication

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixviZa.myapplication.MainActivity.Companion.generateRandomCode
import com.ixviZa.myapplication.MainActivity.Companion.meiJuACT
import com.ixviZa.myapplication.MainActivity.Companion.newIV
import com.ixviZa.myapplication.MainActivity.Companion.newKeys
import com.ixviZa.myapplication.MainActivity.Companion.newUid
import com.ixviZa.myapplication.MainActivity.Companion.requestALL
import com.ixviZa.myapplication.databinding.FragmentLoginUserBinding
import com.ixviZa.myapplication.utils.Check
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginUserFragment : Fragment() {
    /**
     * Scope on the main dispatcher, so the code after each requestALL call resumes on the UI
     * thread. It is cancelled in onDestroy so pending replies stop once the fragment is gone.
     */
    private val coroutineScope = MainScope()
    /**
     * Filled from the input fields only when the login button is pressed. The three login methods
     * read these values later.
     */
    var email = ""
    var password = ""
    lateinit var binding: FragmentLoginUserBinding
    lateinit var api: IWXAPI//微信登录初始化
    /**
     * The SDK handle is built here, before any view exists, so WXlogin and WXloginCode can use it
     * at any point after creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("TAG", "微信初始化: ")
        api =
            WXAPIFactory.createWXAPI(
                requireContext(),
                "YOUR_WX_APP_ID",
                false
            )
        api.registerApp("YOUR_WX_APP_ID")
        // A WXcode argument means this instance was opened to finish WeChat sign-in, so the server
        // login starts right away from onCreate.
        var wxCode= arguments?.getString("WXcode")
        if(wxCode!=null){
            WXloginCode(wxCode)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login_user,
            container,
            false
        )
        // Ticked by default, so a successful login is saved to my_prefs unless the user unticks
        // this box.
        binding.checkBox2.isChecked = true
        //从这里注册
        binding.textViewRAA.setOnClickListener {
            val fragment = RegisterFragment()
            parentFragmentManager
                .beginTransaction()
                .replace(R.id.myNavHostFragment, fragment)
                .addToBackStack("RegisterFragment")
                .commit()
        }
        //从这里登录
        binding.buttonLogin.setOnClickListener {
            email = binding.editTextTextEmailAddress2.text.toString()
            password = binding.editTextTextPassword2.text.toString()
            // The agreement checkbox gates both the password login here and the WeChat login
            // below. Without it, only a toast is shown and no request is sent.
            if (!binding.checkBoxYinsi.isChecked) {
                Toast.makeText(requireContext(), "请阅读并同意服务协议和隐私政策", Toast.LENGTH_SHORT)
                    .show()

            } else PhoneLogin()
        }

        //微信登录
        binding.imageWXLogin.setOnClickListener {
            if (!binding.checkBoxYinsi.isChecked) {
                Toast.makeText(requireContext(), "请阅读并同意服务协议和隐私政策", Toast.LENGTH_SHORT)
                    .show()

            } else WXlogin()

        }


        //服务协议超链接按钮
        val text = "我已阅读并同意《服务协议》和《隐私政策》"
        val spannable = SpannableString(text)

// 设置“服务协议”可点击跳转网页
        val serviceProtocolIndex = text.indexOf("《服务协议》")
        // The span covers the whole bracketed title, including the 《 and 》 marks. Its clicks reach
        // it only because the checkbox gets LinkMovementMethod at the end of this method.
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 跳转到网页
                val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/forum/provisions.html"))
                startActivity(urlIntent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 去掉下划线
                // The literal exceeds the Int range, so it is a Long. toInt keeps its bit pattern
                // as the ARGB colour int, which is -16776961.
                ds.color = 0xFF0000FF.toInt() // 链接颜色设置为蓝色
            }
        }
        // The fixed length 6 matches 《服务协议》. In this text the title starts at index 7, so the span
        // runs from 7 to 13.
        spannable.setSpan(clickableSpan1, serviceProtocolIndex, serviceProtocolIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

// 设置“隐私政策”可点击跳转网页
        val privacyPolicyIndex = text.indexOf("《隐私政策》")
        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 跳转到网页
                val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/forum/privacy.html"))
                startActivity(urlIntent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 去掉下划线
                ds.color =0xFF0000FF.toInt() // 链接颜色设置为蓝色
            }
        }
        // Same rule for 《隐私政策》. It starts at index 14, so the span runs from 14 to 20, which is
        // the end of the 20-character text.
        spannable.setSpan(clickableSpan2, privacyPolicyIndex, privacyPolicyIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

// 将文本和点击事件应用到复选框
        binding.checkBoxYinsi.text = spannable
        binding.checkBoxYinsi.movementMethod = LinkMovementMethod.getInstance() // 使文本可点击


        return binding.root
    }

    /**
     * Email-based login. It sends the email field as "email" to the Login request type, and an
     * errcode of 20001 opens BmbBindingFragment.
     */
    private fun Emlogin() {

        // A new key and IV pair is made for each attempt. The server reply then supplies the pair
        // kept in the companion fields and in prefs.
        newKeys = generateRandomCode(16)
        newIV = generateRandomCode(16)
        val jsonData = JSONObject().apply {
            put("email", email)
            put("pd", Check.md5Hex(password))
            put("key", newKeys)
            put("iv", newIV)
        }
        coroutineScope.launch {
            var jsonType = meiJuACT().getString("Login")
            val jsonGet = requestALL(jsonType, jsonData, true, true, requireContext())

            // Only errcode 0 counts as success. Any other code, apart from the 20001 branch,
            // leaves the screen unchanged with no message.
            if (jsonGet.getInt("errcode") == 0) {
                newKeys = jsonGet.getString("key")
                newUid = jsonGet.getString("uid")
                newIV = jsonGet.getString("iv")

                requireActivity().runOnUiThread {
                    // 更改 UI
                    if (binding.checkBox2.isChecked) {
                        // Keys written here are Email, uid, key and iv. All four are stored
                        // together, so a saved session always has its matching key and IV.
                        context?.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                            ?.edit()?.putString("Email", email)?.putString("uid", jsonGet.getString("uid"))
                            ?.putString("key", jsonGet.getString("key"))
                            ?.putString("iv", jsonGet.getString("iv"))
                            ?.apply()
                    }
                    // The back stack is popped before navigating, so Back from the home screen
                    // does not return to this login screen.
                    val navController = findNavController()
                    // 清除导航堆栈顶部的 Fragment
                    navController.popBackStack()
                    // 导航到首页
                    navController.navigate(R.id.titleFragment3)
                }

            } else {
                if (jsonGet.getInt("errcode") == 20001) {
                    val newFragment = BmbBindingFragment()
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.myNavHostFragment, newFragment)
                        .addToBackStack("BmbBindingFragment")
                        .commit()
                }

            }

        }
    }

    //手机登录
    private fun PhoneLogin() {

        newKeys = generateRandomCode(16)
        newIV = generateRandomCode(16)
        val jsonData = JSONObject().apply {
            // The text typed into the email field is sent under "mb" to the Mbl request type. The
            // password is sent only after Check.md5Hex.
            put("mb", email)
            put("pd", Check.md5Hex(password))
            put("key", newKeys)
            put("iv", newIV)
        }
        coroutineScope.launch {
            var jsonType = meiJuACT().getString("Mbl")
            val jsonGet = requestALL(jsonType, jsonData, true, true, requireContext())

            if (jsonGet.getInt("errcode") == 0) {
                newKeys = jsonGet.getString("key")
                newUid = jsonGet.getString("uid")
                newIV = jsonGet.getString("iv")

                requireActivity().runOnUiThread {
                    // 更改 UI
                    if (binding.checkBox2.isChecked) {
                        context?.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)?.edit()
                            ?.putString("Email", email)?.putString("uid", jsonGet.getString("uid"))
                            ?.putString("key", jsonGet.getString("key"))
                            ?.putString("iv", jsonGet.getString("iv"))
                            ?.apply()

                    }
                    val navController = findNavController()
                    // 清除导航堆栈顶部的 Fragment
                    navController.popBackStack()
                    // 导航到首页
                    navController.navigate(R.id.titleFragment3)
                }

            } else {
                // Unlike the other two paths, failures here always show a dialog. The 20001 case
                // gets a fixed message, and any other code shows the whole reply object.
                if (jsonGet.getInt("errcode") == 20001) {
                    val titleMessage = "提示"
                    val descMessage = "手机号码未绑定"
                    showAlertBindBMB(requireContext(), titleMessage, descMessage)
                } else {
                    val titleMessage = "提示"
                    val descMessage = "登录失败，错误吗：$jsonGet"
                    showAlertBindBMB(requireContext(), titleMessage, descMessage)

                }

            }

        }
    }

//微信登录
    private fun WXlogin() {
        // Without the client installed, no auth request is sent and the method returns after the
        // toast.
        if (!api.isWXAppInstalled) {
            Toast.makeText(requireContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show()
            return
        }

        // The request only starts authorization. No result is handled in this method, and the code
        // comes back through the WXcode argument read in onCreate.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api.sendReq(req)
    }

    //微信登录，用授权码向服务器登录
    fun WXloginCode(code:String) {
        newKeys = generateRandomCode(16)
        newIV = generateRandomCode(16)
        val jsonData = JSONObject().apply {
            put("code", code)
            // appv is always 1, alongside the code and the new key and IV for the Appl request
            // type.
            put("appv", 1)
            put("key", newKeys)
            put("iv", newIV)
        }
        coroutineScope.launch {
            var jsonType = meiJuACT().getString("Appl")
            val jsonGet = requestALL(jsonType, jsonData, true, true, requireContext())

            if (jsonGet.getInt("errcode") == 0) {
                newKeys = jsonGet.getString("key")
                newUid = jsonGet.getString("uid")
                newIV = jsonGet.getString("iv")

                requireActivity().runOnUiThread {
                    // 更改 UI
                    if (binding.checkBox2.isChecked) {
                        // This stores the email field, which stays at its initial empty string
                        // unless the login button was pressed on this instance.
                        context?.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                            ?.edit()?.putString("Email", email)?.putString("uid", jsonGet.getString("uid"))
                            ?.putString("key", jsonGet.getString("key"))
                            ?.putString("iv", jsonGet.getString("iv"))
                            ?.apply()
                    }
                    val navController = findNavController()
                    // 清除导航堆栈顶部的 Fragment
                    navController.popBackStack()
                    // 导航到首页
                    navController.navigate(R.id.titleFragment3)
                }

            } else {
                // As in Emlogin, 20001 opens BmbBindingFragment directly, and other nonzero codes
                // do nothing.
                if (jsonGet.getInt("errcode") == 20001) {
                    val newFragment = BmbBindingFragment()
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.myNavHostFragment, newFragment)
                        .addToBackStack("BmbBindingFragment")
                        .commit()
                }

            }

        }
    }

    /**
     * The title is set and then the action bar is hidden at once, so the title is not visible on
     * this screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).supportActionBar?.setTitle("Register An Account")
        (activity as MainActivity).supportActionBar?.hide()
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops login coroutines that would otherwise touch a
        // destroyed fragment.
        coroutineScope.cancel()
        super.onDestroy()
    }

    //提醒手机绑定未成功
    fun showAlertBindBMB(context: Context, title: String, message: String) {
        // 创建AlertDialog.Builder对象
        val builder = AlertDialog.Builder(context)

        // 设置标题和提示信息
        builder.setTitle(title)
            .setMessage(message)

        // 设置“确定”按钮
        builder.setPositiveButton("确定") { dialog, _ ->
            // 关闭对话框
            dialog.dismiss()
            // The confirm button does more than close the dialog: it always opens
            // BmbBindingFragment, for the 20001 message and for the general failure message alike.
            val newFragment = BmbBindingFragment()
            parentFragmentManager.beginTransaction().replace(R.id.myNavHostFragment, newFragment)
                .addToBackStack("BmbBindingFragment")
                .commit()
        }

        // 创建并显示AlertDialog
        val dialog = builder.create()
        dialog.show()
    }

    //提醒普通
    fun showAlertAll(context: Context, title: String, message: String) {
        // 创建AlertDialog.Builder对象
        val builder = AlertDialog.Builder(context)

        // 设置标题和提示信息
        builder.setTitle(title)
            .setMessage(message)

        // 设置“确定”按钮
        builder.setPositiveButton("确定") { dialog, which ->
            // 关闭对话框
            dialog.dismiss()

        }

        // 创建并显示AlertDialog
        val dialog = builder.create()
        // Unlike showAlertBindBMB, the confirm button here only dismisses the dialog and does not
        // navigate.
        dialog.show()
    }

}
