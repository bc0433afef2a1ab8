/*
 * Shows whether the account is linked to WeChat and lets the user start linking through a switch.
 * onCreate registers the app with the WeChat SDK. onResume reads the wcapp flag from the cached
 * user info, detaches the listener so that setting the switch does not fire it, and then
 * reattaches it. Turning the switch on sends an authorization request. Turning it off only shows a
 * notice and flips the switch back, with isProgrammaticChange guarding that change.
 */
package com.ixviZa.myapplication.main.profile.accountManage

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityConnectThirdPartyPlatformnBinding
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch

class ConnectThirdPartyPlatformnActivity: AppCompatActivity() {

    private lateinit var api: IWXAPI
    /**
     * Set around code-driven isChecked changes so that the listener ignores them.
     */
    private var isProgrammaticChange = false
    private lateinit var binding: ActivityConnectThirdPartyPlatformnBinding
    private lateinit var myToolbar: MyToolBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectThirdPartyPlatformnBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)

        // Created with checkSignature set to false, then registered with the same app id before
        // any request is sent.
        api= WXAPIFactory.createWXAPI(this, ApiTools.wxApi,false)
        api.registerApp(ApiTools.wxApi)

        myToolbar = binding.myToolBar
        myToolbar.setTitle(getString(R.string.connect_third_party_platform))
        myToolbar.setOnBackClick { finish() }
    }

    override fun onResume() {
        super.onResume()
        // The == true comparison makes a null result count as unbound.
        val isBind = GlobalFlags.userInfo.getBoolean("wcapp") == true
        // Removed first so that setting isChecked in setBindState does not start a login or show
        // the notice.
        binding.connectStateSwitch.setOnCheckedChangeListener(null)
        setBindState(isBind)
    }

    private fun setBindState(isBind: Boolean) {
        binding.connectStateSwitch.isChecked = isBind
        ExtendTools.changeSwitch(this@ConnectThirdPartyPlatformnActivity,binding.connectStateSwitch,isBind)
        binding.connectStateSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isProgrammaticChange) return@setOnCheckedChangeListener
            lifecycleScope.launch {
                if (isChecked) {
                    wxLogin()
                } else {
                    val title = this@ConnectThirdPartyPlatformnActivity.getString(R.string.notice)
                    val text = this@ConnectThirdPartyPlatformnActivity.getString(R.string.xml_changembl_btnY)
                    val leftText = this@ConnectThirdPartyPlatformnActivity.getString(R.string.xml_changembl_btnY)
                    IOTApplication.permissiomPopup(
                        this@ConnectThirdPartyPlatformnActivity,
                        title,
                        "请通过注销账号方式解除账号融合",
                        text,
                        leftText,
                        null,
                        true
                    )
                    // Unbinding is not allowed here, so switch back on without re-triggering the listener
                    isProgrammaticChange = true
                    binding.connectStateSwitch.isChecked = true
                    isProgrammaticChange = false
                }
            }
        }
    }

    private fun wxLogin() {
        // Set before the installation check, so it changes even when no request is sent.
        GlobalFlags.wxLoginActivity = 2
        if (!api.isWXAppInstalled) {
            Toast.makeText(this@ConnectThirdPartyPlatformnActivity, getString(R.string.uninstalledWX), Toast.LENGTH_SHORT).show()
            return
        }
        val req = SendAuth.Req()
        // Asks WeChat for an authorization with the snsapi_userinfo scope. The state value travels
        // with the request, and this activity does not handle the response.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_sdk_demo_test"
        api.sendReq(req)
    }
}
