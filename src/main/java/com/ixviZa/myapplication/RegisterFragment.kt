/*
 * Runs a registration screen that has two network actions. The code button reads the number in
 * EmailText and requests a verification code. The register button checks the agreement checkbox,
 * then copies all five inputs into fields and calls anRegister. anRegister validates the fields
 * and, only when they pass, launches a request on MainScope through requestALL. Before building
 * its JSON body, each request writes fresh 16-length values into MainActivity's companion newKeys
 * and newIV and also places them in the body. The checkbox label carries two clickable spans that
 * open the agreement and privacy pages.
 */
package com.ixviZa.myapplication

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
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

import com.ixviZa.myapplication.MainActivity.Companion.generateRandomCode
import com.ixviZa.myapplication.MainActivity.Companion.meiJuACT
import com.ixviZa.myapplication.MainActivity.Companion.newIV
import com.ixviZa.myapplication.MainActivity.Companion.newKeys
import com.ixviZa.myapplication.MainActivity.Companion.requestALL
import com.ixviZa.myapplication.databinding.FragmentRegisterBinding
import com.ixviZa.myapplication.utils.Check

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONObject

class RegisterFragment : Fragment() {
    /**
     * Assigned in onCreateView, so touching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRegisterBinding
    /**
     * MainScope uses the main dispatcher, so the launched request coroutines resume on the UI
     * thread.
     */
    private val coroutineScope = MainScope() // 协程作用域

    /**
     * These hold the inputs as read at click time; email is also overwritten by the code button.
     */
    private var usName = ""
    private var email = ""
    private var pw = ""
    private var confPw = ""
    private var sendCode = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?) : View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_register, container, false)
        binding.button4.setOnClickListener {
            email = binding.EmailText.text.toString()
            // Only an exactly empty string is rejected; whitespace-only input goes on to the
            // request.
            if ( email==""){
                showAlert(requireActivity(),"提醒","手机号不可为空")
            }else{
                // 生成随机 Key 和 IV
                newKeys = generateRandomCode(16)
                newIV = generateRandomCode(16)
                // The code request body holds the number under "mb" plus the key and iv just
                // stored in the companion.
                val dt = JSONObject()
                dt.put("mb", email)
                dt.put("key", newKeys)
                dt.put("iv", newIV)
                coroutineScope.launch {
                    val mbregact = meiJuACT().getString("Sendcode")
                    // The cast throws ClassCastException if requestALL returns anything other than
                    // a JSONObject.
                    val json = requestALL(mbregact, dt, true,true,requireContext()) as JSONObject
                    // org.json's getInt throws if "errcode" is absent, and any non-zero code
                    // leaves the button and UI untouched.
                    val errcode = json.getInt("errcode")
                    if (errcode == 0) {
                        activity?.runOnUiThread {

                            // 禁用按钮
                            binding.button4.isEnabled = false
                            binding.button4.text = "请稍后..."
                            // 60 秒后恢复按钮
                            Handler().postDelayed({
                                binding.button4.isEnabled = true
                                binding.button4.text = "获取验证码"
                            }, 60000)
                            Toast.makeText(requireContext(), "验证码发送成功", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
        binding.RegisterButton.setOnClickListener { view ->
            if (!binding.checkBoxYinsi.isChecked){
                Toast.makeText(requireContext(), "请阅读并同意服务协议和隐私政策", Toast.LENGTH_SHORT).show()
            }else{
                // All five fields are refreshed here so anRegister validates what is on screen
                // now, not earlier values.
                usName=binding.UserNameText.text.toString()
                email=binding.EmailText.text.toString()
                sendCode=binding.PhoneYZText.text.toString()
                pw=binding.PwText.text.toString()
                confPw=binding.PWAgainText.text.toString()
                anRegister(view)
            }
        }
        // 创建一个 SpannableString
        val text = "我已阅读并同意《服务协议》和《隐私政策》"
        val spannableString = SpannableString(text)
        // 为特定部分添加 ClickableSpan
// 创建并应用 ClickableSpan
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 处理点击事件
                val affairs = Uri.parse("http://www.company.example/forum/provisions.html")
                val intent = Intent(Intent.ACTION_VIEW,affairs)
                startActivity(intent)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false  // 去掉下划线
                ds.color = Color.BLUE       // 设置字体颜色
            }
        }
        // Worked range: in the label, 《服务协议》 starts at index 7 and is 6 chars long, giving span 7
        // to 13. The privacy span is 14 to 20.
        var startIndex = text.indexOf("《服务协议》")
        var endIndex = startIndex + "《服务协议》".length
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the clickable range.
        spannableString.setSpan(clickableSpan1, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 处理点击事件
                val affairs = Uri.parse("http://www.company.example/forum/privacy.html")
                val intent = Intent(Intent.ACTION_VIEW,affairs)
                startActivity(intent)
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false  // 去掉下划线
                ds.color = Color.BLUE       // 设置字体颜色
            }
        }
        startIndex = text.indexOf("《隐私政策》")
        endIndex = startIndex + "《隐私政策》".length
        spannableString.setSpan(clickableSpan2, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 将 SpannableString 设置到 CheckBox
        binding.checkBoxYinsi.text = spannableString

        // 使能 TextView 的点击事件
        binding.checkBoxYinsi.movementMethod = LinkMovementMethod.getInstance()
        return binding.root
    }
    //注册动作
    private fun anRegister(view: View) {
        // Checks run in this order and only the first failing one shows an alert; the request is
        // built only when all pass.
        if (usName == ""){
            showAlert(requireActivity(),"提醒","Username is not null")
        }else if (email == ""){
            showAlert(requireActivity(),"提醒","PhoneNumber is not null")
        }else if (pw == ""){
            showAlert(requireActivity(),"提醒","Password is not null")
        }else if (confPw == ""){
            showAlert(requireActivity(),"提醒","Confirm Password is not null")
        }else if (sendCode==""){
            showAlert(requireActivity(),"提醒","Confirm SendCode is not null")
        }else if (pw.toByteArray(Charsets.UTF_8).size<6){
            showAlert(requireActivity(),"提醒","Password is less than 6 characters")
        } else if (pw != confPw) {
            showAlert(requireActivity(),"提醒","Passwords Do Not Match")
        } else {
            // 生成随机 Key 和 IV
            newKeys = generateRandomCode(16)
            newIV = generateRandomCode(16)
            val dt = JSONObject()
            dt.put("nn", usName)
            dt.put("mb", email)
            dt.put("code", sendCode)
            // The password is sent as the output of Check.md5Hex, never as the typed text.
            dt.put("pd", Check.md5Hex(pw))
            dt.put("key", newKeys)
            dt.put("iv", newIV)
            coroutineScope.launch {
                val mbregact = meiJuACT().getString("Mbreg")
                val json = requestALL(mbregact, dt, true,true,requireContext()) as JSONObject
                val errcode = json.getInt("errcode")
                // Only two codes are handled: 0 pops this fragment off the back stack, and 20002
                // shows the user-exists alert. Any other code does nothing.
                if (errcode == 0) {
                    //关闭仅当前页面
                    requireActivity().supportFragmentManager.popBackStack()
                }else if (errcode == 20002){
                    requireActivity().runOnUiThread {
                        showAlert(requireActivity(),"提醒","用户已存在")
                    }
                }
            }
        }
    }
    //弹窗
    fun showAlert(context: Context, title: String, message: String) {
        // A plain dialog with one confirm button that just dismisses it; callers pass
        // requireActivity() as the context.
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton("确定") { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    //titlebar设置
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if this fragment is hosted by an activity other than
        // MainActivity.
        val supportActionBar = (activity as MainActivity).supportActionBar
        supportActionBar?.title = "账号注册"
        val supportActionBar1 = (activity as MainActivity).supportActionBar
        supportActionBar1?.show()
    }
}
