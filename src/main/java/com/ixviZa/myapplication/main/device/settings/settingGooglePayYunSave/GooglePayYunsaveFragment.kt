/*
 * Runs a paid-package purchase screen: it loads a price table from the server, lets the user pick
 * a duration, a period and a queue position, creates a server order and then starts a Google Play
 * Billing flow for it. Purchases reported by the billing listener or by polling go to
 * handlePurchase, which keeps asking the server to verify the purchase token until it gets a
 * reply. The isBanPay and hasHandledPurchase flags, set through changePayBtn, payProduct and
 * handlePurchase, block repeated taps and repeated verification of one purchase. The expected
 * order is onCreate for arguments, onCreateView for the binding, onStart to fill the layout and
 * wire listeners, then payProgress, payProduct and the purchase handling.
 */
package com.ixviZa.myapplication.main.device.settings.settingGooglePayYunSave

import android.content.Context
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
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.CsGooglePayVerifyResponse
import com.ixviZa.myapplication.common.dialog.loadingDialog.LoadingDialog
import com.ixviZa.myapplication.databinding.FragmentGooglePayYunsaveBinding
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All UI work and network calls run in lifecycleScope coroutines, so they stop when the fragment
 * is destroyed.
 */
class GooglePayYunsaveFragment : Fragment() {
    private var sn = ""
    /**
     * Set by getGoogleProduct to the last entry of the returned list; payProduct will not open the
     * billing flow while this is null.
     */
    var productDetails: ProductDetails? = null
    private lateinit var context: Context
    private val tag: String = this.javaClass.toString()
    /**
     * These three selections are joined by payProgress into the product code
     * "lye"+payMom+payDay+"_ssc", so the defaults give "lye1m3d_ssc"; the "3d" default matches
     * pay3d being highlighted first.
     */
    private var payDay: String = "3d"
    private var payMom: String = "1m"
    private var payType: String = "end"
    /**
     * A flat table read only by fixed indices: the index is labelRow*3 + dayColumn, with columns
     * 3d=0, 7d=1 and 30d=2, so the third label under 7d reads entry 2*3+1 = 7.
     */
    private var priceInfos = JSONArray()
    var consumePurchaseStateJob: Job? = null
    var checkPurchaseStateJob: Job? = null
    var obfuscatedId: String = ""
    /**
     * Set to false when the listener passes on a purchase and back to true in handlePurchase's
     * finally block.
     */
    private var payState = true
    var billingClient: BillingClient? = null
    lateinit var binding: com.ixviZa.myapplication.databinding.FragmentGooglePayYunsaveBinding
    lateinit var loadingDialog: LoadingDialog
    //支付处理中，屏蔽交易
    private var isBanPay = false
    private var purchasesUpdatedListener: PurchasesUpdatedListener?=null
    //防止 handlePurchase 重复调用
    private var hasHandledPurchase = false

    /**
     * Creates the loading dialog here because it needs a context, which is available only once the
     * fragment is attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog(requireContext(),getString(R.string.solve_order))
        // If there are no arguments or no "sn" entry, toString() on the null result stores the
        // literal text "null".
        sn = arguments?.getString("sn").toString()
        context = requireContext()
        payState = true

    }
    override fun onStart() {
        super.onStart()
        sharedLayout()
    }
    /**
     * Handles billing results: on OK each purchase is passed to handlePurchase, though its guard
     * lets only the first one through per flow; on any other code the button is unlocked and the
     * toast shows "pay_fail," followed by the numeric code.
     */
    private fun onStartPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // An OK result with a null list runs nothing, so the button keeps whatever state it
            // had.
            purchases?.forEach { purchase ->
                payState = false
                handlePurchase(purchase)
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                changePayBtn(false)
                IOTApplication.showToast(2, context, getString(R.string.pay_fail) + "," + billingResult.responseCode)
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_google_pay_yunsave, container, false)
        // Unlocks the button and gives it its blue background as soon as the view exists.
        lifecycleScope.launch {
            changePayBtn(false)
        }
        return binding.root
    }

    /**
     * Runs on every onStart: it makes all choices visible, fetches the price table and only then
     * attaches the click and check listeners, so each restart replaces them.
     */
    fun sharedLayout(produceID: String?=null) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.buttonPaywx.text = getString(R.string.pay_content10) // 替换按钮文本
            binding.pay30d.visibility = View.VISIBLE
            binding.radioButton5.visibility = View.VISIBLE
            binding.money4.visibility = View.VISIBLE
            binding.pay3d.visibility = View.VISIBLE
            binding.pay7d.visibility = View.VISIBLE
            binding.money1.visibility = View.VISIBLE
            binding.money2.visibility = View.VISIBLE
            binding.money3.visibility = View.VISIBLE
            binding.radioButton2.visibility = View.VISIBLE
            binding.radioButton3.visibility = View.VISIBLE
            binding.radioButton4.visibility = View.VISIBLE
            val response = ApiTools.csPriceInfo(context)
            if (response?.priceInfos != null) {
                priceInfos = response.priceInfos!!
                binding.pay3d.setBackgroundResource(R.drawable.border_adevice)
                // Once the table is non-empty it must hold at least 12 entries, because indices up
                // to 11 are read.
                if (priceInfos.size > 0) {
                    // Prices are divided with integer division, so a stored price of 1999 is shown
                    // as "19".
                    binding.money1.text = (JSON.parseObject(priceInfos[0].toString()).getInteger("price") / 100).toString()
                    binding.money2.text = (JSON.parseObject(priceInfos[3].toString()).getInteger("price") / 100).toString()
                    binding.money3.text = (JSON.parseObject(priceInfos[6].toString()).getInteger("price") / 100).toString()
                    binding.money4.text = (JSON.parseObject(priceInfos[9].toString()).getInteger("price") / 100).toString()
                    // The 3d column uses entries 0, 3, 6 and 9 and highlights pay3d while
                    // resetting the other two backgrounds.
                    binding.pay3d.setOnClickListener {
                        payDay = "3d"
                        binding.money1.text = (JSON.parseObject(priceInfos[0].toString()).getInteger("price") / 100).toString()
                        binding.money2.text = (JSON.parseObject(priceInfos[3].toString()).getInteger("price") / 100).toString()
                        binding.money3.text = (JSON.parseObject(priceInfos[6].toString()).getInteger("price") / 100).toString()
                        binding.money4.text = (JSON.parseObject(priceInfos[9].toString()).getInteger("price") / 100).toString()
                        binding.pay3d.setBackgroundResource(R.drawable.border_adevice)
                        binding.pay7d.setBackgroundResource(R.drawable.border_setting)
                        binding.pay30d.setBackgroundResource(R.drawable.border_setting)
                    }
                    binding.pay7d.setOnClickListener {
                        payDay = "7d"
                        binding.money1.text = (JSON.parseObject(priceInfos[1].toString()).getInteger("price") / 100).toString()
                        binding.money2.text = (JSON.parseObject(priceInfos[4].toString()).getInteger("price") / 100).toString()
                        binding.money3.text = (JSON.parseObject(priceInfos[7].toString()).getInteger("price") / 100).toString()
                        binding.money4.text = (JSON.parseObject(priceInfos[10].toString()).getInteger("price") / 100).toString()
                        binding.pay3d.setBackgroundResource(R.drawable.border_setting)
                        binding.pay7d.setBackgroundResource(R.drawable.border_adevice)
                        binding.pay30d.setBackgroundResource(R.drawable.border_setting)
                    }
                    binding.pay30d.setOnClickListener {
                        payDay = "30d"
                        binding.money1.text = (JSON.parseObject(priceInfos[2].toString()).getInteger("price") / 100).toString()
                        binding.money2.text = (JSON.parseObject(priceInfos[5].toString()).getInteger("price") / 100).toString()
                        binding.money3.text = (JSON.parseObject(priceInfos[8].toString()).getInteger("price") / 100).toString()
                        binding.money4.text = (JSON.parseObject(priceInfos[11].toString()).getInteger("price") / 100).toString()
                        binding.pay3d.setBackgroundResource(R.drawable.border_setting)
                        binding.pay7d.setBackgroundResource(R.drawable.border_setting)
                        binding.pay30d.setBackgroundResource(R.drawable.border_adevice)
                    }
                }
                // A checked id that matches none of the four buttons leaves the previous payMom
                // unchanged.
                binding.radioGroupPay.setOnCheckedChangeListener { group, checkedId ->
                    if (checkedId == R.id.radioButton2) {
                        payMom = "1m"
                    } else if (checkedId == R.id.radioButton3) {
                        payMom = "3m"
                    } else if (checkedId == R.id.radioButton4) {
                        payMom = "6m"
                    } else if (checkedId == R.id.radioButton5) {
                        payMom = "1y"
                    }
                }
                binding.radioGroupType.setOnCheckedChangeListener { group, checkedId ->
                    if (checkedId == R.id.radioType1) {
                        payType = "front"
                    } else if (checkedId == R.id.radioType2) {
                        payType = "end"
                    }
                }
                // Taps are ignored while a payment is in progress; payProgress sets the lock
                // before its first network call.
                binding.buttonPaywx.setOnClickListener {
                    if (isBanPay) {
                        return@setOnClickListener
                    }
                    payProgress()
                }
            } else {
                // With no price table no listeners are attached, so tapping the pay button does
                // nothing.
                IOTApplication.showToast(2, context, getString(R.string.getPriceTableFail))
            }

        }
    }

    //查看产品SKU是否存在，不存在不允许支付
    private fun getGoogleProduct(produceID:String){
        // Starts a single purchase query first, so purchases that already exist reach
        // handlePurchase before a new flow begins.
        checkPurchaseState(1)
        val queryParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(produceID)
                            .setProductType(BillingClient.ProductType.INAPP).build()
                    )
                )
                .build()
        // On OK the button is enabled and the last product in the list is kept; on failure the
        // button is disabled, which is separate from the isBanPay lock.
        billingClient?.queryProductDetailsAsync(
            queryParams
        ) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // An empty list leaves productDetails at its previous value.
                productDetailsList.productDetailsList.forEach {
                    productDetails = it
                }
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.buttonPaywx.isEnabled = true
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.buttonPaywx.isEnabled = false
                }
            }
        }
    }

    /**
     * Builds the product code from the current selections, for example payMom "6m" and payDay
     * "30d" give "lye6m30d_ssc", locks the button, then calls payProduct either directly or, for
     * the "front" type, after checking the existing package.
     */
    private fun payProgress() {
        var cloudStorage = "lye"+payMom+payDay+"_ssc"
        val paymentPlatform = "WX"
        val packAgeQueue = payType
        
        lifecycleScope.launch {
            binding.buttonPaywx.setBackgroundResource(R.drawable.border_shape_gray)
            changePayBtn(true)
            // "front" first asks the server for the current package; any other type goes straight
            // to payProduct.
            if (packAgeQueue == "front") {
                val response = ApiTools.csPackageInfo(context, sn)
                if (response != null && response.error == null){
                    // expire is compared with the current time in seconds, so a package still
                    // running triggers a confirmation dialog, and declining it unlocks the button.
                    if(response.expire > System.currentTimeMillis() / 1000) {
                        IOTApplication.showDialog(context, R.string.notice, R.string.cloud_servic_warn,
                            R.string.xml_changembl_btnY,
                            { _, _ ->
                                // 确认付款
                                lifecycleScope.launch(Dispatchers.Main) {
                                    payProduct(cloudStorage, paymentPlatform, packAgeQueue)
                                }
                            },
                            R.string.xml_changembl_btnN,
                            { _, _ ->
                                // 取消交易
                                lifecycleScope.launch(Dispatchers.Main) {
                                    changePayBtn(false)
                                }
                            },
                            Color.BLACK, Color.BLACK
                        )
                    }else{
                        lifecycleScope.launch(Dispatchers.Main) {
                            payProduct(cloudStorage, paymentPlatform, packAgeQueue)
                        }
                    }
                }else{
                    // If the package request fails, the button is unlocked and the toast adds the
                    // server error as JSON when a response exists.
                    changePayBtn(false)
                    val str: String = if (response != null) {
                        "CsPackageInfo," + getString(R.string.request_false) + ": " + JSON.toJSONString(response.error)
                    } else {
                        "CsPackageInfo," + getString(R.string.request_false)
                    }
                    IOTApplication.showToast(2, context, str)
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    payProduct(cloudStorage,paymentPlatform,packAgeQueue)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Cancels both jobs first so only one polling loop runs, then sends count purchase queries one
     * second apart; each query is asynchronous, so its callback may reach handlePurchase after the
     * loop has moved on.
     */
    private fun checkPurchaseState(count: Int) {
        checkPurchaseStateJob?.cancel()
        checkPurchaseStateJob = null
        consumePurchaseStateJob?.cancel()
        consumePurchaseStateJob = null
        checkPurchaseStateJob = lifecycleScope.launch {
            repeat(count) {
                billingClient?.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                ) { billingResult, purchases ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        purchases.forEach { handlePurchase(it) }
                    }
                }
                // With count 1000 this polls for about 1000 seconds unless the job is cancelled by
                // a later call or by onDestroyView.
                delay(1000)
            }
        }
    }
    /**
     * Creates the server order; only with a tradeNo and loaded productDetails does it open the
     * billing flow, and every failure branch unlocks the button and shows a message.
     */
    suspend fun payProduct(
        cloudStorage: String,
        paymentPlatform: String,
        packAgeQueue: String
    ) {
        val response = ApiTools.csPayOrder(context, paymentPlatform, sn, cloudStorage, packAgeQueue)
        if (response != null) {
            if (response.tradeNo != null){
                obfuscatedId = response.tradeNo!!
                if (productDetails != null) {
                    val productDetailsParamsList = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                            .setProductDetails(productDetails!!)
                            .build()
                    )
                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .setObfuscatedAccountId(obfuscatedId)
                        .build()


// Launch the billing flow
                    billingClient?.launchBillingFlow(requireActivity(), billingFlowParams)
                    // Clears the handled flag after the flow is launched, so the purchase this
                    // flow reports to the listener can be handled once.
                    hasHandledPurchase = false
                } else {
                    lifecycleScope.launch {
                        changePayBtn(false)
                        IOTApplication.showToast(
                            2,
                            context,
                            getString(R.string.pay_produce_error)
                        )
                    }
                }
            }else{
                val msg = getString(R.string.callPaymentFail)
                // This branch assumes error is set whenever tradeNo is null, because its message
                // is read directly.
                IOTApplication.showAlert(context, msg, response.error.message)
                changePayBtn(false)
            }
        } else {
            changePayBtn(false)
            IOTApplication.showToast(2, context, getString(R.string.request_false))
        }
    }


    /**
     * Verifies one purchase at a time: it shows the loading dialog, keeps calling
     * csGooglePayVerify on the IO dispatcher until it gets a non-null reply or the coroutine is
     * cancelled, then shows the result and unlocks the button.
     */
    private fun handlePurchase(purchase: Purchase) {
        // 1. 先做基础检查
        if (!isAdded || hasHandledPurchase) return
        hasHandledPurchase = true
        LogUtil.d(tag, "有效购买，订单ID: ${purchase.orderId}")
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                loadingDialog.show()
                // 循环请求校验，直到拿到响应
                var validationResponse: CsGooglePayVerifyResponse? = null

                // 只要协程还活着，且没拿到响应，就继续刷
                while (validationResponse == null && isActive) {
                    // A thrown exception is logged and retried after 500 ms, while a null reply
                    // without an exception is retried at once with no delay.
                    try {
                        // 【关键点】在 IO 线程执行网络请求
                        validationResponse = withContext(Dispatchers.IO) {
                            ApiTools.csGooglePayVerify(context, sn, purchase.purchaseToken)
                        }
                    } catch (e: Exception) {
                        // 捕获所有异常后重试
                        LogUtil.e(tag, "请求异常: ${e.message}")
                        // 稍微歇 500ms 再重试
                        delay(500)
                    }
                }

                // --- 流程走到这里，说明拿到了响应或协程已不再活跃 ---

                if (validationResponse == null) {
                    // This branch is reached only when the loop ended because the coroutine
                    // stopped being active.
                    IOTApplication.showToast(
                        2,
                        context,
                        getString(R.string.pay_fail)
                    )
                } else if (validationResponse.error != null) {
                    // 提示支付失败及错误码
                    val msg = getString(R.string.pay_fail) + "," + validationResponse.error.code
                    IOTApplication.showToast(
                        2,
                        context,
                        msg
                    )

                } else {
                    // 校验成功：显示成功 -> 重新检查购买状态(checkPurchaseState)
                    IOTApplication.showToast(
                        2,
                        context,
                        getString(R.string.pay_success)
                    )
                    // Replaces any running poll with a 1000-iteration one; the handled flag is
                    // still true, so those polls do not verify again.
                    checkPurchaseState(1000)
                }

            } catch (e: Exception) {
                // 捕获异常，防止 App 崩溃
                LogUtil.e(tag, "异常: ${e.message}")
            } finally {
                // Runs on every exit from the try block, so the dialog closes and the button
                // unlocks even after a failed verification.
                loadingDialog.dismiss()
                payState = true
                changePayBtn(false)
            }
        }
    }

    //禁止多次交易管理
    suspend fun changePayBtn(isBan: Boolean) {
        withContext(Dispatchers.Main) {
            // 这里运行在主线程，改 UI 绝对安全
            isBanPay = isBan
            if (isBan) {
                binding.buttonPaywx.setBackgroundResource(R.drawable.border_shape_gray)
            } else{
                binding.buttonPaywx.setBackgroundResource(R.drawable.border_shape_blue)
            }
        }
    }

    /**
     * Stops both polling jobs, clears the payment flags so a recreated view starts unlocked, ends
     * the billing connection and drops the listener reference.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        consumePurchaseStateJob?.cancel()
        consumePurchaseStateJob = null
        checkPurchaseStateJob?.cancel()
        checkPurchaseStateJob = null
        isBanPay = false
        hasHandledPurchase = false
        billingClient?.endConnection()
        billingClient = null
        purchasesUpdatedListener = null // 切断回调引用
    }
}
