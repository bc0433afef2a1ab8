/*
 * Lets the user pick a cloud storage plan for the device whose serial arrives in the "sn"
 * argument, and pay for it through the WeChat Pay SDK. When the view is created, a coroutine
 * highlights the three-month plan and loads the price table once. Only if that load succeeds does
 * it wire the period buttons, the payment type radio group, the pay button and the duration boxes.
 * The chosen duration, period and type are kept in payMom, payDay and payType, and are joined into
 * the plan code sent with the prepay request. isBanPay, switched through changePayBtn, makes the
 * pay button ignore taps from the start of a payment until a failure, a declined dialog or the
 * next onResume re-enables it.
 */
package com.ixviZa.myapplication.main.device.settings.settingWXPayYunsave

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONArray
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.main.profile.cloudManage.divRound2
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.databinding.FragmentWxPayYunsaveBinding
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WXPayYunsaveFragment : Fragment() {
    /**
     * Durations listed in the same order as the four plan boxes, labels and price views, because
     * changeItemSelected uses the ordinal as the index into those lists; payMom is the code copied
     * into the field of the same name.
     */
    enum class Duration(val payMom: String) {
        ONE_MONTH("1m"),
        THREE_MONTH("3m"),
        SIX_MONTH("6m"),
        ONE_YEAR("1y")
    }

    private lateinit var binding: FragmentWxPayYunsaveBinding
    private lateinit var api: IWXAPI
    /**
     * While true, the pay button's click listener returns at once; changePayBtn is the usual way
     * it is set, and onDestroy clears it.
     */
    private var isBanPay = false
    /**
     * Device serial that is sent with both the package info request and the prepay request.
     */
    var sn = ""
    /**
     * The defaults "7d" and "3m" match the highlighted period and duration that onCreateView shows
     * first.
     */
    private  var payDay = "7d"
    private var payMom = "3m"
    /**
     * Stays "end" until the radio group reports radioType1, which switches it to "front".
     */
    private var payType = "end"
    /**
     * Expected to hold twelve price objects, with index = duration ordinal * 3 + period, where the
     * periods are 3d = 0, 7d = 1 and 30d = 2.
     */
    private var priceInfos = JSONArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app id is registered with WeChat here, before payProgress can call sendReq on this
        // api.
        api = WXAPIFactory.createWXAPI(requireContext(), ApiTools.wxApi, false)
        api.registerApp(ApiTools.wxApi)
        sn = arguments?.getString("sn").toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        isBanPay = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wx_pay_yunsave,
            container,
            false
        )

        // 设置字体大小为12dp
        val textSizeInDp = 12f
        // Converts dp to pixels by hand, so at density 3.0, 12dp becomes 36px; sizes given in
        // COMPLEX_UNIT_PX are not scaled by the user's font size setting.
        val textSizeInPx = textSizeInDp * resources.displayMetrics.density
        binding.radioButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
        binding.radioButton3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
        binding.radioButton4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
        binding.radioButton5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)

        binding.money1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
        binding.money2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
        binding.money3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
        binding.money4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)

        binding.sign01.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
        binding.sign02.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
        binding.sign03.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
        binding.sign04.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)

        // 设置字体大小为18dp
        val textSizeInDp2 = 18f
        val textSizeInPx2 = textSizeInDp2 * resources.displayMetrics.density
        binding.textView29.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx2)
        binding.textView31.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx2)
        binding.textView32.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx2)
        binding.buttonPaywx.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx2)

        // Lines up the children of linearLayout12 so they all have the widest child's width.
        unifyChildrenWidth(binding.linearLayout12)

        lifecycleScope.launch {
            // The default selection is drawn before the network call, so the boxes show a choice
            // while prices load.
            changeItemSelected(Duration.THREE_MONTH)
            // If the table or its priceInfos list is null, the coroutine shows a toast and
            // returns; nothing after that point runs, including listenClickEvent.
            val priceTable = ApiTools.tcCsPriceInfo(requireContext())
            val priceInfos = priceTable?.priceInfos
            if (priceInfos == null) {
                IOTApplication.showToast(
                    2,
                    requireContext(),
                    getString(R.string.getPriceTableFail)
                )
                return@launch
            }
            // The local val shadows the field, so the field has to be assigned through the
            // qualified this.
            this@WXPayYunsaveFragment.priceInfos = priceInfos
            // On an empty list no period, type or pay listeners are set, and only listenClickEvent
            // runs.
            if (!this@WXPayYunsaveFragment.priceInfos.isEmpty()) {
                changeParentSelected(false, true, false)
                // The 7d column uses indices 1, 4, 7 and 10. The price is integer-divided by 100,
                // so a price of 2990 shows as 29.
                var money1 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(1).toString()).getInteger("price")/100
                var money2 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(4).toString()).getInteger("price")/100
                var money3 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(7).toString()).getInteger("price")/100
                var money4 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(10).toString()).getInteger("price")/100
                renderPrice(
                    money1,
                    money2,
                    money3,
                    money4
                )

                // 切换付款周期
                binding.pay3d.setOnClickListener {
                    // The 3d column uses indices 0, 3, 6 and 9; the listener reassigns the
                    // captured money vars and then redraws.
                    payDay = "3d"
                    money1 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(0).toString()).getInteger("price")/100
                    money2 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(3).toString()).getInteger("price")/100
                    money3 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(6).toString()).getInteger("price")/100
                    money4 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(9).toString()).getInteger("price")/100
                    renderPrice(
                        money1,
                        money2,
                        money3,
                        money4
                    )
                    changeParentSelected(true, false, false)
                }
                binding.pay7d.setOnClickListener {
                    payDay = "7d"
                    money1 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(1).toString()).getInteger("price")/100
                    money2 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(4).toString()).getInteger("price")/100
                    money3 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(7).toString()).getInteger("price")/100
                    money4 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(10).toString()).getInteger("price")/100
                    renderPrice(
                        money1,
                        money2,
                        money3,
                        money4
                    )
                    changeParentSelected(false, true, false)
                }
                binding.pay30d.setOnClickListener {
                    // The 30d column uses indices 2, 5, 8 and 11; 11 is the highest index read,
                    // which is why twelve entries are expected.
                    payDay = "30d"
                    money1 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(2).toString()).getInteger("price")/100
                    money2 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(5).toString()).getInteger("price")/100
                    money3 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(8).toString()).getInteger("price")/100
                    money4 = JSON.parseObject(this@WXPayYunsaveFragment.priceInfos.get(11).toString()).getInteger("price")/100
                    renderPrice(
                        money1,
                        money2,
                        money3,
                        money4
                    )
                    changeParentSelected(false, false, true)
                }

                // 切换付款类型
                binding.radioGroupType.setOnCheckedChangeListener { group, checkedId ->
                    when (checkedId) {
                        // "front" sends the pay flow through a check of the current package before
                        // prepay; "end" skips that check.
                        R.id.radioType1 -> {
                            payType = "front"
                        }
                        R.id.radioType2 -> {
                            payType = "end"
                        }
                    }
                }

                // 启动微信支付
                binding.buttonPaywx.setOnClickListener {
                    // Ignores taps while a payment is already in progress.
                    if (isBanPay) {
                        return@setOnClickListener
                    }
                    // For example, "3m" and "7d" give "lye3m7d". Both values are copied here, so
                    // changing the selection later cannot alter a request that is already running.
                    val cloudStorage = "lye$payMom$payDay"
                    val packAgeQueue = payType

                    lifecycleScope.launch {
                        // The button is disabled before any request is made, so a second tap
                        // during the network calls is ignored.
                        changePayBtn(true)
                        if (packAgeQueue == "front") {
                            val resp = ApiTools.tcCsPackageInfo(requireContext(), sn)
                            // A null response and a response that carries an error are handled the
                            // same way: the button is re-enabled and a toast shows the error as
                            // JSON when one is present.
                            if (resp?.error != null || resp == null) {
                                changePayBtn(false)
                                IOTApplication.showToast(
                                    2,
                                    requireContext(),
                                    (if (resp != null) "CsPackageInfo," + getString(R.string.request_false) + ": " + JSON.toJSONString(
                                        resp.error
                                    ) else "CsPackageInfo," + getString(R.string.request_false))
                                )
                                return@launch
                            } else if (resp.expire > System.currentTimeMillis() / 1000) {
                                IOTApplication.showDialog(
                                    requireContext(),
                                    R.string.notice,
                                    R.string.cloud_service_warn,
                                    R.string.xml_changembl_btnY,
                                    { _, _ ->
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            payProgress(cloudStorage, packAgeQueue)
                                        }
                                    },
                                    R.string.xml_changembl_btnN,
                                    { _, _ ->
                                        lifecycleScope.launch(Dispatchers.Main) {
                                            changePayBtn(false)
                                        }
                                    },
                                    Color.BLACK,
                                    Color.BLACK
                                )
                                return@launch
                            }
                            // With no active package, payment goes ahead straight away.
                            lifecycleScope.launch(Dispatchers.Main) {
                                payProgress(cloudStorage, packAgeQueue)
                            }

                            return@launch
                        }

                        // The "end" type goes directly to payProgress on the main dispatcher.
                        lifecycleScope.launch(Dispatchers.Main) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                payProgress(cloudStorage, packAgeQueue)
                            }
                        }
                    }
                }
            }

            listenClickEvent()
        }
        return binding.root
    }

    /**
     * 将容器内子控件宽度统一为最大宽度
     */
    private fun unifyChildrenWidth(container: ViewGroup) {
        // post defers the work until after layout, when measuredWidth holds real values; before
        // measuring, every width would be 0 and the maxWidth guard would skip the resize.
        container.post {
            val childCount = container.childCount
            var maxWidth = 0

            // 找到最大宽度
            for (i in 0 until childCount) {
                val child = container.getChildAt(i)
                // Children marked GONE do not count toward the maximum, but the second loop still
                // gives them the same width.
                if (child.visibility != View.GONE) {
                    maxWidth = maxWidth.coerceAtLeast(child.measuredWidth)
                }
            }

            if (maxWidth > 0) {
                for (i in 0 until container.childCount) {
                    val child = container.getChildAt(i)
                    val params = child.layoutParams
                    params.width = maxWidth  // 设置为控件最大宽度
                    child.layoutParams = params
                }
            }
        }
    }

    private fun renderPrice(money1: Int, money2: Int, money3: Int, money4: Int) {
        // The language comes from the system configuration, not the app's resources. "zh" puts the
        // number before the yuan string; any other language puts the yuan string first.
        val phoneLanguage = Resources.getSystem().getConfiguration().locales[0].language
        // The per-day figure is ExtendTools.divRound2 applied to the price and the duration's day
        // count; the counts are 30, 90, 180 and 365 for the four boxes.
        val money1Text =
            if (phoneLanguage == "zh") "$money1" + getString(R.string.yuan) + "(" + ExtendTools.divRound2(
                money1,
                30
            ) + getString(R.string.yuan) + "/" + getString(R.string.day) + ")"
            else getString(R.string.yuan) + "$money1(" + getString(R.string.yuan) + ExtendTools.divRound2(
                money1,
                30
            ) + "/" + getString(R.string.day) + ")"
        val money2Text =
            if (phoneLanguage == "zh") "$money2" + getString(R.string.yuan) + "(" + ExtendTools.divRound2(
                money2,
                90
            ) + getString(R.string.yuan) + "/" + getString(R.string.day) + ")"
            else getString(R.string.yuan) + "$money2(" + getString(R.string.yuan) + ExtendTools.divRound2(
                money2,
                90
            ) + "/" + getString(R.string.day) + ")"
        val money3Text =
            if (phoneLanguage == "zh") "$money3" + getString(R.string.yuan) + "(" + ExtendTools.divRound2(
                money3,
                180
            ) + getString(R.string.yuan) + "/" + getString(R.string.day) + ")"
            else getString(R.string.yuan) + "$money3(" + getString(R.string.yuan) + ExtendTools.divRound2(
                money3,
                180
            ) + "/" + getString(R.string.day) + ")"
        val money4Text =
            if (phoneLanguage == "zh") "$money4" + getString(R.string.yuan) + "(" + ExtendTools.divRound2(
                money4,
                365
            ) + getString(R.string.yuan) + "/" + getString(R.string.day) + ")"
            else getString(R.string.yuan) + "$money4(" + getString(R.string.yuan) + ExtendTools.divRound2(
                money4,
                365
            ) + "/" + getString(R.string.day) + ")"

        binding.money1.text = money1Text
        binding.money2.text = money2Text
        binding.money3.text = money3Text
        binding.money4.text = money4Text
    }

    private fun changeParentSelected(
        selected1: Boolean,
        selected2: Boolean,
        selected3: Boolean
    ) {
        // Every call site passes exactly one true, so exactly one period button gets the
        // border_adevice background.
        binding.pay3d.setBackgroundResource(if (selected1) R.drawable.border_adevice else R.drawable.border_setting)
        binding.pay7d.setBackgroundResource(if (selected2) R.drawable.border_adevice else R.drawable.border_setting)
        binding.pay30d.setBackgroundResource(if (selected3) R.drawable.border_adevice else R.drawable.border_setting)
    }

    private fun changeItemSelected(selected: Duration) {
        val selectedInt = selected.ordinal
        var textArray4 = listOf<ConstraintLayout>(
            binding.oneMonthBox,
            binding.threeMonthBox,
            binding.sixMonthBox,
            binding.oneYearBox
        )
        var tvArray1 = listOf<TextView>(
            binding.radioButton2,
            binding.radioButton3,
            binding.radioButton4,
            binding.radioButton5
        )
        var tvArray2 = listOf<TextView>(binding.money1, binding.money2, binding.money3, binding.money4)
        for (i in textArray4.indices) {
            val textView = textArray4[i]
            // The selected box gets the selected border. The three-month and one-year boxes use a
            // lighter unselected border than the other two.
            textView.setBackgroundResource(
                if (i == selectedInt) R.drawable.border_shape_selected else if (i == Duration.THREE_MONTH.ordinal || i == Duration.ONE_YEAR.ordinal) R.drawable.border_shape_unselected_light else R.drawable.border_shape_unselected
            )
        }
        // This is the only place payMom changes, so the plan code always matches the highlighted
        // box.
        payMom = selected.payMom
        updateTextColor(tvArray1, selectedInt)
        updateTextColor(tvArray2, selectedInt)
    }

    /**
     * selectedIndex is a Duration ordinal, so only the view at that position turns red and the
     * rest turn gray.
     */
    private fun updateTextColor(views: List<TextView>, selectedIndex: Int) {
        for (i in views.indices) {
            views[i].setTextColor(
                requireContext().getColor(
                    if (i == selectedIndex) R.color.my_red else R.color.gray
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from WeChat after sendReq, which is the point
        // where a started payment releases the disabled button.
        lifecycleScope.launch(Dispatchers.Main) {
            changePayBtn(false)
        }
    }

    /**
     * Asks the server for a prepay order using the captured plan code and type, then either hands
     * the order to WeChat or reports the failure.
     */
    suspend fun payProgress(cloudStorage: String, packAgeQueue: String) {
        val reqPrepay = ApiTools.tcCsAppWechatPrepay(
            requireContext(),
            sn,
            cloudStorage,
            packAgeQueue
        )
        // If there is no response, the flow stops here: the button is re-enabled and a generic
        // toast is shown.
        if (reqPrepay == null) {
            // 结束流程
            changePayBtn(false)
            IOTApplication.showToast(
                2,
                requireContext(),
                getString(R.string.request_false)
            )
            return
        }

        // Set only when a response arrived, whether or not that response leads to sendReq.
        GlobalFlags.resetBack = true
        // A non-null appid is treated as success; otherwise the response's error message is shown
        // in an alert.
        if (reqPrepay.appid != null) {
            val req = PayReq()
            req.appId = reqPrepay.appid
            req.partnerId = reqPrepay.partnerId
            req.prepayId = reqPrepay.prepayId
            // Unlike the other fields, which come from the prepay response, the package value is a
            // fixed string.
            req.packageValue = "Sign=WXPay"
            req.nonceStr = reqPrepay.nonceStr
            req.timeStamp = reqPrepay.timeStamp
            req.sign = reqPrepay.sign
            // The button stays disabled after sendReq; onResume re-enables it.
            api.sendReq(req)  // 发起支付
        } else {
            IOTApplication.showAlert(requireContext(), getString(R.string.callPaymentFail), reqPrepay.error.message)
            // After a failed prepay the button is unlocked so the user can try again.
            changePayBtn(false)
        }
    }

    /**
     * Called only after a non-null price table has loaded, so the duration boxes respond to taps
     * only in that case.
     */
    private fun listenClickEvent() {
        binding.oneMonthBox.setOnClickListener {
            changeItemSelected(Duration.ONE_MONTH)
        }
        binding.threeMonthBox.setOnClickListener {
            changeItemSelected(Duration.THREE_MONTH)
        }
        binding.sixMonthBox.setOnClickListener {
            changeItemSelected(Duration.SIX_MONTH)
        }
        binding.oneYearBox.setOnClickListener {
            changeItemSelected(Duration.ONE_YEAR)
        }
    }

    suspend fun changePayBtn(isBan: Boolean) {
        // Switches to the main thread, so coroutines on any dispatcher can call this and still
        // touch the views and isBanPay safely.
        withContext(Dispatchers.Main) {
            isBanPay = isBan
            // Disabled shows a gray background with black text; enabled shows orange with white
            // text.
            if (isBan) {
                binding.buttonPaywx.setBackgroundResource(R.drawable.border_shape_gray)
                binding.buttonPaywx.setTextColor(requireContext().getColor(R.color.black))
            } else {
                binding.buttonPaywx.setBackgroundResource(R.drawable.border_shape_orange)
                binding.buttonPaywx.setTextColor(requireContext().getColor(R.color.white))
            }
        }
    }
}
