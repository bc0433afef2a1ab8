/*
 * Shows a price table for cloud-storage plans and starts a WeChat Pay order for the plan the user
 * picks. The price request runs in a lifecycle coroutine, and only a non-null result wires the
 * tier tabs, radio groups and pay button. The fields payDay, payMom and payType hold the current
 * choice, and a click combines them into the order request. isBanPay, set only through
 * changePayBtn, locks the pay button while a request or the WeChat handoff is in progress;
 * onResume unlocks it.
 */
package com.ixviZa.myapplication.main.device.settings

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONArray
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.databinding.FragmentPayYunsaveBinding
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayYunsaveFragment:  Fragment(){
    /**
     * WeChat API handle, created and registered in onCreate; payProgress sends the payment request
     * through it.
     */
    private lateinit var api: IWXAPI
    lateinit var binding: FragmentPayYunsaveBinding
    /**
     * True while a payment is in progress; the pay click returns at once while it is set.
     */
    private var isBanPay = false
    /**
     * Device serial number from the fragment arguments; it is sent with both the package query and
     * the prepay request.
     */
    var sn = ""
    /**
     * Day tier chosen with the pay3d, pay7d and pay30d tabs; it starts at "3d", which matches the
     * tab highlighted when prices load.
     */
    private var payDay = "3d"
    /**
     * Period code from radioGroupPay; radio buttons outside the four handled ids leave it
     * unchanged.
     */
    private var payMom = "1m"
    /**
     * "front" makes the click first check whether a package is still active; any other value goes
     * straight to prepay.
     */
    private var payType = "end"
    /**
     * Price rows from the server; each row's "price" integer is divided by 100 for display.
     */
    private var priceInfos = JSONArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        val appId = "YOUR_WECHAT_APP_ID" // 替换为您的应用ID
        api = WXAPIFactory.createWXAPI(requireContext(), appId, false)
        api.registerApp(appId)
        // Kotlin's toString on a null String gives the text "null", so a missing "sn" argument
        // becomes that literal value instead of staying empty.
        sn = arguments?.getString("sn").toString()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clears the lock so a later instance of this fragment does not start disabled.
        isBanPay = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_pay_yunsave,container,false)
        // The price request runs in the fragment's lifecycle scope, so the listeners below exist
        // only once it returns a table.
        lifecycleScope.launch {
            val ctx = requireContext()
            val resp = ApiTools.tcCsPriceInfo(ctx)
            // A null response or a null table only shows a toast, and the tabs and pay button stay
            // without listeners.
            if (resp?.priceInfos == null ) {
                IOTApplication.showToast(2, ctx,getString(R.string.getPriceTableFail))
            } else {
                resp.priceInfos.let { priceInfos = it }
                // The rows are read as a grid of three columns: index = row × 3 + column, with
                // column 0, 1 and 2 for 3d, 7d and 30d. money1–money4 show rows 0–3 of the active
                // column.
                if (priceInfos.size > 0) {
                    binding.pay3d.setBackgroundResource(R.drawable.border_adevice)
                    // Integer division drops the remainder, so a price of 1999 shows as 19
                    // followed by the yuan text.
                    binding.money1.text = "${(JSON.parseObject(priceInfos[0].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                    binding.money2.text = "${(JSON.parseObject(priceInfos[3].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                    binding.money3.text = "${(JSON.parseObject(priceInfos[6].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                    binding.money4.text = "${(JSON.parseObject(priceInfos[9].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                    // Each tab stores its day tier, refills the four prices from its own column,
                    // and makes itself the only highlighted tab.
                    binding.pay3d.setOnClickListener {
                        payDay = "3d"
                        binding.money1.text = "${(JSON.parseObject(priceInfos[0].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                        binding.money2.text = "${(JSON.parseObject(priceInfos[3].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                        binding.money3.text = "${(JSON.parseObject(priceInfos[6].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                        binding.money4.text = "${(JSON.parseObject(priceInfos[9].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                        binding.pay3d.setBackgroundResource(R.drawable.border_adevice)
                        binding.pay7d.setBackgroundResource(R.drawable.border_setting)
                        binding.pay30d.setBackgroundResource(R.drawable.border_setting)
                    }
                    // The 7d column is 1, 4, 7, 10, that is, the 3d indices plus one.
                    binding.pay7d.setOnClickListener {
                        payDay = "7d"
                        binding.money1.text = "${(JSON.parseObject(priceInfos[1].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                        binding.money2.text = "${(JSON.parseObject(priceInfos[4].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                        binding.money3.text = "${(JSON.parseObject(priceInfos[7].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                        binding.money4.text = "${(JSON.parseObject(priceInfos[10].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                        binding.pay3d.setBackgroundResource(R.drawable.border_setting)
                        binding.pay7d.setBackgroundResource(R.drawable.border_adevice)
                        binding.pay30d.setBackgroundResource(R.drawable.border_setting)
                    }
                    // The 30d column is 2, 5, 8, 11.
                    binding.pay30d.setOnClickListener {
                        payDay = "30d"
                        binding.money1.text = "${(JSON.parseObject(priceInfos[2].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                        binding.money2.text = "${(JSON.parseObject(priceInfos[5].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                        binding.money3.text = "${(JSON.parseObject(priceInfos[8].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                        binding.money4.text = "${(JSON.parseObject(priceInfos[11].toString()).getInteger("price") / 100)}" + getString(R.string.yuan)
                        binding.pay3d.setBackgroundResource(R.drawable.border_setting)
                        binding.pay7d.setBackgroundResource(R.drawable.border_setting)
                        binding.pay30d.setBackgroundResource(R.drawable.border_adevice)
                    }

                    binding.radioGroupPay.setOnCheckedChangeListener { _, checkedId ->
                        when (checkedId) {
                            R.id.radioButton2 -> payMom = "1m"
                            R.id.radioButton3 -> payMom = "3m"
                            R.id.radioButton4 -> payMom = "6m"
                            R.id.radioButton5 -> payMom = "1y"
                        }
                    }

                    binding.radioGroupType.setOnCheckedChangeListener { _, checkedId ->
                        when (checkedId) {
                            R.id.radioType1 -> payType = "front"
                            R.id.radioType2 -> payType = "end"
                        }
                    }

                    binding.buttonPaywx.setOnClickListener {
                        if(isBanPay) return@setOnClickListener
                        // Builds the storage code from the period and the tier; for example, "3m"
                        // and "7d" give "lye3m7d".
                        val storage = "lye" + payMom + payDay
                        // The choices are copied at click time, so later changes to the radio
                        // groups do not affect this order.
                        var packageJ = payType
                        lifecycleScope.launch {
                            binding.buttonPaywx.setBackgroundResource(R.drawable.border_shape_gray)
                            // Locks the button before any network call, so repeated taps are
                            // ignored until a failure path or onResume unlocks it.
                            changePayBtn(true)
                            if (packageJ == "front") {
                                val c = requireContext()
                                val resp = ApiTools.tcCsPackageInfo(c, sn)
                                val err = resp?.error
                                // A missing response or a reported error unlocks the button and
                                // shows the error text, or a generic message when there was no
                                // response.
                                if (resp == null || err != null) {
                                    changePayBtn(false)
                                    val errMsg = if (resp != null)
                                        "CsPackageInfo," + getString(R.string.request_false) + ": " + JSON.toJSONString(err)
                                    else
                                        "CsPackageInfo," + getString(R.string.request_false)
                                    IOTApplication.showToast(2, c, errMsg)
                                    return@launch
                                }
                                // expire is compared with the current time in whole seconds, so a
                                // value later than now counts as a package still in force, and the
                                // user must confirm before paying.
                                if (resp.expire > (System.currentTimeMillis() / 1000)) {
                                    IOTApplication.showDialog(
                                        c,
                                        R.string.notice,
                                        R.string.cloud_service_warn,
                                        R.string.xml_changembl_btnY, { _, _ ->
                                            lifecycleScope.launch(Dispatchers.Main) {
                                                // Confirming goes on to prepay; the button stays
                                                // locked.
                                                payProgress(storage, packageJ)
                                            }
                                        },
                                        R.string.xml_changembl_btnN,
                                        { _, _ ->
                                            lifecycleScope.launch(Dispatchers.Main) {
                                                // Declining only unlocks the button.
                                                changePayBtn(false)
                                            }
                                        },
                                        Color.BLACK,
                                        Color.BLACK
                                    )
                                } else {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        payProgress(storage, packageJ)
                                    }
                                }
                            } else {
                                // Any type other than "front" requests prepay without the package
                                // check.
                                lifecycleScope.launch(Dispatchers.Main) {
                                    lifecycleScope.launch(Dispatchers.Main) {
                                        payProgress(storage, packageJ)
                                    }
                                }
                            }
                        }
                    }


                }
                }
            }
        return binding.root
    }
    override fun onResume() {
        super.onResume()
        // Coming back to the fragment, for example after the WeChat app returns, unlocks the pay
        // button; a successful send is not unlocked anywhere else.
        lifecycleScope.launch(Dispatchers.Main){
            changePayBtn(false)
        }
    }
    /**
     * Asks the server for prepay parameters, then hands them to WeChat. Every failure path unlocks
     * the button, while a successful send leaves it locked.
     */
    suspend fun payProgress(cloudStorage:String,packAgeQueue:String) {
        val c = requireContext()
        // The tier, period and type all reach the server here, as the storage code and the queue
        // value.
        val resp = ApiTools.tcCsAppWechatPrepay(c, sn, cloudStorage, packAgeQueue)
        if (resp == null) {
            changePayBtn(false)
            IOTApplication.showToast(2, c, getString(R.string.request_false))
            return
        }
        // The flag is set once any response arrives, before it is known whether the response
        // carries payment data.
        GlobalFlags.resetBack = true
        // A response without appid is treated as a server rejection, and its error message is
        // shown in an alert.
        if (resp.appid == null) {
            IOTApplication.showAlert(c, getString(R.string.callPaymentFail), resp.error.message)
            changePayBtn(false)
            return
        }
        // 构建支付请求对象，并设置参数
        val payRequest = PayReq()
        payRequest.appId = resp.appid
        payRequest.partnerId = resp.partnerId
        payRequest.prepayId = resp.prepayId
        // Fixed package value for a WeChat app payment; the other fields are copied unchanged from
        // the prepay response.
        payRequest.packageValue = "Sign=WXPay"
        payRequest.nonceStr = resp.nonceStr
        payRequest.timeStamp = resp.timeStamp
        payRequest.sign = resp.sign
        // 调用微信支付API发起支付请求
        api.sendReq(payRequest)
    }

    /**
     * The only place that changes isBanPay: true shows the gray button and blocks clicks, while
     * false shows the blue one and allows them.
     */
    suspend fun changePayBtn(isBan: Boolean){
        // Switches to the main thread so the flag and the button background change together,
        // whichever dispatcher the caller is on.
        withContext(Dispatchers.Main){
            isBanPay = isBan
            if(isBan){
                binding.buttonPaywx.setBackgroundResource(R.drawable.border_shape_gray)
            }else{
                binding.buttonPaywx.setBackgroundResource(R.drawable.border_shape_blue)
            }
        }
    }
}
