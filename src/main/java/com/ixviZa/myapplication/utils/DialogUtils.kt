/*
 * Shows a privacy consent dialog pinned to the bottom of the screen: agreeing stores a preferences
 * flag and closes it, and disagreeing exits the process. showBottomDialog builds and shows the
 * dialog, then fills its protocol text through getSpannableString. That helper makes the two
 * agreement titles tappable, and each tap calls openWebView to load the matching agreement page in
 * a second dialog stacked on top. Every method needs a live Activity to inflate views and create
 * dialogs.
 */
package com.ixviZa.myapplication.utils

import android.app.Activity
import android.app.Dialog
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.TextView
import com.ixviZa.myapplication.R

object DialogUtils {
    /**
     * 底部弹框
     * @param activity
     */
    fun showBottomDialog(activity: Activity) { //创建对象
        val dialog = Dialog(activity, R.style.DialogAnimationBottom)
        // Back presses and outside taps cannot close the dialog, so the user must pick one of the
        // two buttons.
        dialog.setCancelable(false)
        // Android accepts window features only before content is set, so this must stay ahead of
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater = LayoutInflater.from(activity)
        val view = layoutInflater.inflate(R.layout.cmcc_dialog_bottom, null)
        //用户点击同意
        view.findViewById<View>(R.id.btn_agree).setOnClickListener {
            // Only the agree path writes this flag; exiting through disagree leaves it unset.
            SpUtils.putBoolean(
                activity,
                Constant.SHOWED_PRIVACY_DIALOG,
                true
            )
            dialog.dismiss()
        }
        //用户点击不同意，直接退出APP
        view.findViewById<View>(R.id.btn_disagree)
            .setOnClickListener { System.exit(0) }
        dialog.setContentView(view)
        val window = dialog.window
        if (window != null) {
            val attributes = window.attributes
            // 底部对齐，并在水平方向裁剪
            attributes.gravity = 88
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.attributes = attributes
        }
        dialog.show()
        val tvProtocol = view.findViewById<TextView>(R.id.protocol)
        tvProtocol.text = getSpannableString(
            "\t\t\t\t号码认证SDK属于认证类SDK,SDK的基本功能包含一键登录和本机号码校验功能，为实现一键登录/本机号码校验功能，需要获取以下必要个人信息：您的网络类型、网络地址（ip地址）、运营商类型、本机号码信息、SIM卡状态，用于一键获取您的手机号码；同时，使用手机设备类型、手机操作系统、硬件厂商、OAID用于问题查询、分析、风险控制。\n" +
                    "\t\t\t\t请您仔细阅读并充分理解《中国移动认证服务协议》及《中国移动认证隐私政策》，如您同意全部内容，请点击“同意”开始使用我们的服务", activity
        )
        // Without this movement method, the ClickableSpan objects get no tap events and the titles
        // stay inert.
        tvProtocol.movementMethod = LinkMovementMethod.getInstance()
    }



    /**
     * 将文本中的协议名称转为可点击的富文本
     * @param text
     * @param activity
     * @return
     */
    private fun getSpannableString(text: String, activity: Activity): SpannableString {
        val spannableString = SpannableString(text)
        // The text must contain each title exactly as written, and only the first occurrence gets
        // a span.
        var start =
            text.indexOf("《中国移动认证服务协议》")
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWebView(
                    "https://wap.cmpassport.com/resources/html/contract1.html",
                    activity
                )
            }
        }, start, start + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start =
            text.indexOf("《中国移动认证隐私政策》")
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openWebView(
                    "https://wap.cmpassport.com/resources/html/contract2.html",
                    activity
                )
            }
        }, start, start + 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    //在dialog中加载webview显示协议内容
    fun openWebView(url: String, activity: Activity) {
        // Each call creates a new dialog, so repeated taps open separate stacked dialogs.
        val dialog = Dialog(activity, R.style.privacyWebDialog)
        val layoutInflater = LayoutInflater.from(activity)
        val view = layoutInflater.inflate(R.layout.cmcc_dialog_webview, null)
        dialog.setContentView(view)
        val webView = view.findViewById<WebView>(R.id.webview)
        webView.loadUrl(url)
        dialog.show()
    }
}
