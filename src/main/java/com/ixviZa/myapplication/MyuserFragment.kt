/*
 * Builds the user page: it shows or hides the account-clear entry based on MainActivity.newUid,
 * wires both logout routes and the entry into DemoActivity, and turns one TextView into two
 * tappable links that open web pages. The exit button and the confirm button in showAlertTow
 * repeat the same reset, so the preference keys and MainActivity fields cleared in one must be
 * kept in step with the other.
 */
package com.ixviZa.myapplication

import android.app.AlertDialog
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

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixviZa.myapplication.databinding.FragmentMyuserBinding

/**
 * User page. Both logout paths clear the login keys from "my_prefs", reset
 * MainActivity's newUid, newKeys and newIV, then select navigation_item1.
 */
class MyuserFragment : Fragment() {
    private lateinit var binding:FragmentMyuserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
         // attachToRoot is false because the fragment manager adds the returned root to the
         // container itself.
         binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myuser, container, false)
        requireActivity().actionBar?.setDisplayHomeAsUpEnabled(false)

        // Both logout paths write an empty newUid back, so the clear entry only shows while a uid
        // is held, and tapping it only offers the logout dialog.
        if(MainActivity.newUid==""){
            binding.userClear.visibility=View.GONE
        }else{
            binding.userClear.visibility=View.VISIBLE
            binding.userClear.setOnClickListener {
                showAlertTow(requireContext(),"提示","此账号为内部测试账号，无法注销，是否退出登录")
            }
        }
        binding.buttonEXIT.setOnClickListener {
            // A null context leaves the editor null, so the safe calls skip the removals, but the
            // MainActivity fields below are still reset.
            var sharedPreferences=context?.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences?.edit()

            editor?.remove("Email")
            editor?.remove("Password")
            editor?.remove("uid")
            editor?.remove("key")
            editor?.remove("iv")
            // apply writes to disk asynchronously, but the in-memory preferences already lack the
            // keys when it returns.
            editor?.apply()

            MainActivity.newUid=""
            MainActivity.newKeys=""
            MainActivity.newIV=""
            // Switching the bottom navigation to its first item moves the user off this page once
            // logged out.
            requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_item1


        }

        binding.appAllMess.setOnClickListener {
            var intent=Intent(context,DemoActivity::class.java)
            startActivity(intent)
        }
        var text="服务协议 ｜ 隐私政策"
        var spannableString = SpannableString(text)
        // 设置点击事件
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val uri = Uri.parse("http://www.vendor.example/forum/provisions.html")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 不显示下划线
                ds.color = Color.BLUE // 设置颜色为蓝色
            }
        }
        // indexOf gives 0 here, so the span covers characters 0 to 4, exactly the first title.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        var indexStart=text.indexOf("服务协议")
        spannableString.setSpan(clickableSpan, indexStart, indexStart+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val uri = Uri.parse("http://www.vendor.example/forum/privacy.html")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false // 不显示下划线
                ds.color = Color.BLUE // 设置颜色为蓝色
            }
        }
        // The first title, a space, the bar and a space take 7 characters, so this span runs from
        // 7 to 11. The fixed +4 holds only while both titles stay four characters long.
        var indexStart2=text.indexOf("隐私政策")
        spannableString.setSpan(clickableSpan2, indexStart2, indexStart2+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)



        binding.textViewFW.text=spannableString
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so
        // neither link would react.
        binding.textViewFW.movementMethod= LinkMovementMethod.getInstance()

        return binding.root
    }



    /**
     * Confirm runs the same reset as the exit button, reading preferences through the passed
     * context; cancel only dismisses.
     */
    fun showAlertTow(context:Context,title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("确定") { dialog, which ->
                dialog.dismiss()
                val sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                val editor = sharedPreferences?.edit()
                editor?.remove("Email")
                editor?.remove("Password")
                editor?.remove("uid")
                editor?.remove("key")
                editor?.remove("iv")
                editor?.apply()
                MainActivity.newUid=""
                MainActivity.newKeys=""
                MainActivity.newIV=""
                requireActivity().findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_item1
            }
            .setNegativeButton("取消") { dialog, which ->
                dialog.dismiss()
            }
            .create()
            .show()
    }


}
