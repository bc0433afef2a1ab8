/*
 * Receives WeChat SDK callbacks: onCreate builds the API object and hands it the launching intent,
 * and the SDK then calls back onResp on this activity. A successful login response gives an
 * authorization code. Depending on GlobalFlags.wxLoginActivity, that code is sent to bind WeChat
 * to the account (2) or to log in (0), and other flag values start no request. Share results and
 * denied or cancelled requests just finish the activity. Network calls run in a MainScope
 * coroutine.
 */
package com.ixviZa.myapplication.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.MainActivity
import com.ixviZa.myapplication.utils.LogUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private  val TAG = "TAG"
    /**
     * Compared against resp.type in onResp to tell login responses from share responses.
     */
    private val RETURN_MSG_TYPE_LOGIN = 1 //登录
    private val RETURN_MSG_TYPE_SHARE = 2 //分享结果
    private lateinit var api: IWXAPI
    private val coroutineScope = MainScope()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        // handleIntent parses the intent and calls onReq or onResp on this handler.
        api.handleIntent(intent, this)

    }
    
    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> when (resp.type) {
                RETURN_MSG_TYPE_LOGIN -> {
                    // The cast relies on login-type responses being SendAuth.Resp.
                    val authResp = resp as SendAuth.Resp
                    val code = authResp.code // 获取授权码
                    LogUtil.d(TAG, "onResp: 微信登录 Code: $code")

                    // Flag 2 means bind: a bind error shows its numeric code in a toast, success
                    // shows an alert, and both then finish.
                    when (GlobalFlags.wxLoginActivity) {
                        2 -> {
                            coroutineScope.launch {
                                val bind = ApiTools.bindWeChat(this@WXEntryActivity, code)
                                if (bind?.error != null) {
                                    IOTApplication.showToast(0,this@WXEntryActivity,bind?.error!!.code.toString())
                                    finish()
                                }else{
                                    IOTApplication.showAlertExt(this@WXEntryActivity,getString(R.string.notice),getString(R.string.bind_wx_success))
                                    finish()
                                }
                            }
                        }
                    }
                    // Flag 0 means log in; this check is separate from the one above, and only one
                    // of the two can match.
                    if(GlobalFlags.wxLoginActivity == 0){
                        coroutineScope.launch {
                            val res = ApiTools.wechatLogin(this@WXEntryActivity,code)
                            // A null result shows a toast and returns without finishing, but only
                            // while the activity is alive and the coroutine active. Otherwise it
                            // falls through to the error alert below.
                            if (res == null && !this@WXEntryActivity.isFinishing && isActive) {
                                IOTApplication.showToast(2, this@WXEntryActivity, R.string.operation_failed)
                                return@launch
                            }
                            // MainScope already runs on the main dispatcher, so this switch keeps
                            // the same thread.
                            withContext(Dispatchers.Main) {
                                if (res?.error == null && res != null) {
                                    val intent = Intent(this@WXEntryActivity, MainActivity::class.java)
                                    // NEW_TASK with CLEAR_TASK removes existing activities, so
                                    // MainActivity starts as the root of a fresh task.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    this@WXEntryActivity.startActivity(intent)
                                    // Zero animations make the jump to the main screen look
                                    // instant.
                                    overridePendingTransition(0, 0)
                                    this@WXEntryActivity.finish()
                                } else {
                                    // Error code 1004 is shown as the account not being bound to
                                    // WeChat; any other error adds the server message to the
                                    // alert.
                                    if (res?.error?.code == 1004) {
                                        IOTApplication.showAlertExt(this@WXEntryActivity,getString(R.string.notice),getString(R.string.not_bound_to_wechat))
                                        finish()
                                    } else {
                                        IOTApplication.showAlertExt(this@WXEntryActivity,getString(R.string.notice),getString(R.string.wx_login_fail) +"，"+ res?.error?.message)
                                        finish()
                                    }
                                }
                            }
                        }
                    }
                }
                RETURN_MSG_TYPE_SHARE -> {
                    LogUtil.d(TAG, "onResp: 微信分享成功")
                    finish()
                }
            }
            // Both branches finish, so share and login denials behave the same.
            BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL -> {
                if (RETURN_MSG_TYPE_SHARE == resp.type) {
                    finish()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Requests coming in from WeChat are not handled.
     */
    override fun onReq(req: BaseReq) {
    }
}
