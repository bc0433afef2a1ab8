/*
 * Activity that receives results from the WeChat open SDK. onCreate creates the IWXAPI, and both
 * onCreate and onNewIntent pass the incoming intent to handleIntent, which calls back onReq or
 * onResp on this activity. onResp shows a toast for each payment outcome and then finishes the
 * activity. Other response types are ignored and leave the activity open.
 */
package com.ixviZa.myapplication.common.myview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class wxapiV2 : Activity(), IWXAPIEventHandler {

    /**
     * Set in onCreate before any handleIntent call; onNewIntent relies on onCreate having run
     * first.
     */
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return it rather than the launch intent.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Incoming requests are not handled.
     */
    override fun onReq(baseReq: BaseReq) {

    }

    override fun onResp(resp: BaseResp) {
        // Only payment responses are handled, and only they close the activity.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {    // 支付成功

                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show()
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {    // 支付取消

                    Toast.makeText(this, "用户已取消支付", Toast.LENGTH_SHORT).show()
                }
                BaseResp.ErrCode.ERR_COMM -> {    // 支付失败

                    Toast.makeText(this, "支付失败：${resp.errStr}", Toast.LENGTH_LONG).show()
                }
                else -> {
                    Toast.makeText(this, "未知错误：${resp.errCode}", Toast.LENGTH_SHORT).show()
                }
            }
            // Closes the activity after any payment result, including failure or cancel.
            finish()
        }
    }
}
