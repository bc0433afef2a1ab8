/*
 * Wires the WeChat login button. If the terms checkbox is unchecked, a popup is awaited first, the
 * checkbox is synced to its answer, and acceptance is recorded before login starts. setup() must
 * run before any click, because it creates the API object that login() uses.
 */
package com.ixviZa.myapplication.login

import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.databinding.ActivityLoginBinding
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.launch

/** 微信授权登录：未勾选隐私协议时先弹窗确认，再拉起微信 */
class WeChatLoginHandler(
    private val activity: LoginActivity,
    private val binding: ActivityLoginBinding
) {
    /**
     * Assigned only in setup(); using it before then throws because the lateinit is uninitialized.
     */
    private lateinit var api: IWXAPI
    fun setup() {
        api = WXAPIFactory.createWXAPI(activity, ApiTools.wxApi, false)
        binding.wxLogin.setOnClickListener {
            if (!binding.checkbox.isChecked) {
                // The popup is awaited in a coroutine, so the click handler returns at once, and
                // lifecycleScope cancels the wait if the activity is destroyed.
                activity.lifecycleScope.launch {
                    val checked = IOTApplication.permissiomPopup(
                        activity,
                        activity.getString(R.string.warn),
                        activity.getString(R.string.read_terms),
                        activity.getString(R.string.xml_changembl_btnN),
                        activity.getString(R.string.confirm_login)
                    )
                    binding.checkbox.isChecked = checked
                    if (checked) {
                        IOTApplication.markPrivacyPolicyAccepted()
                        login()
                    }
                }
            } else {
                login()
            }
        }
    }

    private fun login() {
        GlobalFlags.wxLoginActivity = 0
        // Returns with a toast before showLoading(), so no loading indicator is left showing when
        // WeChat is absent.
        if (!api.isWXAppInstalled) {
            Toast.makeText(activity, activity.getString(R.string.uninstalledWX), Toast.LENGTH_SHORT).show()
            return
        }
        activity.showLoading()
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api.sendReq(req)
    }
}
