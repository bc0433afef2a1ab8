/*
 * Receives the WeChat SDK's payment result. onCreate builds the API object and passes the
 * launching intent to handleIntent, which calls back onResp on this activity. onResp treats the
 * response as a PayResp and acts only on pay commands. It reacts to success, general error and
 * user cancel by alerting or toasting and then finishing.
 */
package com.ixviZa.myapplication.common.wechat

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import com.ixviZa.myapplication.IOTApplication
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * <p>微信支付返回的页面</p>
 */
class WXPayEntryActivity: Activity(), IWXAPIEventHandler {

    // 微信api
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID", true) //1.appid  2.是否校验签名
        // Must follow the assignment above, since api is lateinit and handleIntent delivers the
        // result to onResp through this handler.
        api.handleIntent(intent, this)
    }
    override fun onReq(baseResp: BaseReq) {

    }

    /**
     * <p>微信支付的回调</p>
     *
     * @param baseResp 返回结构
     */
    override fun onResp(baseResp: BaseResp) {
        println("微信支付回调--".plus(baseResp))
        val payResp = baseResp as PayResp
        // 回调自定义字段
        val extData = payResp.extData
        if (payResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) { // 判断是不是微信的支付
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_OK -> { // 支付成功
                    // The alert is shown from a main-thread coroutine, and finish runs in the same
                    // block once that call returns.
                    MainScope().launch {
                        IOTApplication.showAlertExt(this@WXPayEntryActivity, "提示","支付成功")
                        finish()
                    }
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    Toast.makeText(this,"支付错误", Toast.LENGTH_LONG).show()
                    finish()
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    Toast.makeText(this,"用户取消了订单", Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
    }
}
