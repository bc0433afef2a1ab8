/*
 * Lets the user buy a cloud-storage package for one camera and start a WeChat payment for it.
 * onCreate either takes a serial number from the intent or calls initPopup to collect eligible
 * devices into a side panel. getPriceData then loads the price table, renders the prices and wires
 * the package, duration and pay buttons. The pay click builds a product code from payMom and
 * payDay and calls payProgress, which asks the server for a prepay order and hands it to the
 * WeChat SDK. isCheckState, isBanPay and sn are shared by the listeners, so their current values
 * decide whether a click pays.
 */
package com.ixviZa.myapplication.main.profile.cloudManage

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONArray
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityCloudManageBinding
import com.ixviZa.myapplication.main.device.add.AddDeviceStep1Activity
import com.ixviZa.myapplication.main.profile.cloudManage.SidePopupLayoutView.DeviceAdapter
import com.ixviZa.myapplication.main.profile.cloudManage.SidePopupLayoutView.SidePopupLayout
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudManageActivity : AppCompatActivity() {
    /**
     * WeChat SDK handle, created and registered with ApiTools.wxApi in onCreate before any PayReq
     * is sent through it.
     */
    private lateinit var api: IWXAPI
    private lateinit var binding: ActivityCloudManageBinding
    private lateinit var myToolbar: MyToolBar
    private lateinit var selectMore: TextView
    private lateinit var devHead: ImageView
    /**
     * Serial number of the device being paid for; set from the intent, from the first eligible
     * device, or by a side-panel pick, and read at pay time.
     */
    var sn: String? = null
    /**
     * Mirrors the terms checkbox; while false the pay click shows payPrompt instead of paying.
     */
    private var isCheckState = false
    /**
     * Duration part of the product code; "3m" matches the THREE_MONTH item selected once prices
     * load.
     */
    private var payMom = "3m"
    /**
     * Set only through changePayBtn; while true the pay click returns without paying.
     */
    private var isBanPay = false
    /**
     * Package part of the product code; "7d" matches package02, which getPriceData selects first.
     */
    private var payDay = "7d"
    private var payType = "end"
    /**
     * Devices that pass the filter in initPopup; an empty list with sn null sends the pay click to
     * addDevicePrompt.
     */
    private var complianceData: MutableList<Device> = mutableListOf()
    /**
     * Price table from the server, read by fixed index as laid out in getPriceData.
     */
    private var priceInfos: JSONArray = JSONArray()

    /**
     * Duration items in the same order as the four duration views, so ordinal doubles as the view
     * index in changeItemSelected.
     */
    enum class Duration(val payMom: String) {
        ONE_MONTH("1m"),
        THREE_MONTH("3m"),
        SIX_MONTH("6m"),
        ONE_YEAR("1y");
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        api = WXAPIFactory.createWXAPI(this, ApiTools.wxApi, false)
        api.registerApp(ApiTools.wxApi)
        binding = ActivityCloudManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.cloud_text11))
        myToolbar.setOnBackClick {
            finish()
        }
        devHead=binding.devHead
        selectMore=binding.selectMore
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            isCheckState = isChecked
            changePayBtnByCheckBox()
        }
        // A serial number from the caller skips the device side panel, and no device list is
        // built.
        sn = intent.getStringExtra("sn")
        if (sn==null){
            initPopup()
        }else{
            // compoundDrawablesRelative is start, top, end, bottom; index 2 is left out so the end
            // drawable is removed. No click listener is set on selectMore in this branch.
            val drawable0 = binding.selectMore.compoundDrawablesRelative[0]
            val drawable1 = binding.selectMore.compoundDrawablesRelative[1]
            val drawable3 = binding.selectMore.compoundDrawablesRelative[3]
            binding.selectMore.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable0, drawable1, null, drawable3)
            val device= CacheTools.getDevice(sn!!)
            device?.baseModel?.let { changedevHead(it) }
            device?.name?.let{ binding.selectMore.text=it }
        }
        // Runs before prices load, while isCheckState is still false, so the clickable terms span
        // is attached.
        setSpannableString()
        getPriceData()
    }
    override fun onResume() {
        super.onResume()
        // On return from the WeChat app, this hides the mask left up by payProgress and reapplies
        // the pay button state from the checkbox.
        hindLoading()
        changePayBtnByCheckBox()
    }
    private fun getPriceData(){
        lifecycleScope.launch {
            val priceData= ApiTools.tcCsPriceInfo(this@CloudManageActivity)
            // A null result or a missing price list shows a toast and returns, so the listeners
            // below are never wired and the duration items stay unselected.
            if (priceData?.priceInfos==null){
                IOTApplication.showToast(2,
                    this@CloudManageActivity,
                    getString(R.string.getPriceTableFail)
                )
                return@launch
            }else{
                priceInfos = priceData.priceInfos!!
                if (priceInfos.isNotEmpty()){
                    changeParentSelected(false,true,false)
                    // The table is read as duration times three plus package: package01 uses 0, 3,
                    // 6, 9, package02 uses 1, 4, 7, 10, package03 uses 2, 5, 8, 11. So it needs at
                    // least twelve entries. Prices are integers divided by 100 with the remainder
                    // dropped, so 1999 becomes 19.
                    var priceOneMonth= (JSON.parseObject(priceInfos.get(1).toString()))!!.getInteger("price").toInt()/100
                    var priceThreeMonth= (JSON.parseObject(priceInfos.get(4).toString()))!!.getInteger("price").toInt()/100
                    var priceSixMonth= (JSON.parseObject(priceInfos.get(7).toString()))!!.getInteger("price").toInt()/100
                    var priceOneYear= (JSON.parseObject(priceInfos.get(10).toString()))!!.getInteger("price").toInt()/100
                    renderPrice(priceOneMonth,priceThreeMonth, priceSixMonth,priceOneYear)
                    binding.package01.setOnClickListener(View.OnClickListener {
                        // Each package click sets payDay, re-reads the four prices for its column,
                        // and redraws the highlight.
                        payDay="3d"
                        priceOneMonth= (JSON.parseObject(priceInfos.get(0).toString()))!!.getInteger("price").toInt()/100
                        priceThreeMonth= (JSON.parseObject(priceInfos.get(3).toString()))!!.getInteger("price").toInt()/100
                        priceSixMonth= (JSON.parseObject(priceInfos.get(6).toString()))!!.getInteger("price").toInt()/100
                        priceOneYear= (JSON.parseObject(priceInfos.get(9).toString()))!!.getInteger("price").toInt()/100
                        renderPrice(priceOneMonth,priceThreeMonth, priceSixMonth,priceOneYear)
                        changeParentSelected(true,false,false)
                    })
                    binding.package02.setOnClickListener(View.OnClickListener {
                        payDay="7d"
                        priceOneMonth= (JSON.parseObject(priceInfos.get(1).toString()))!!.getInteger("price").toInt()/100
                        priceThreeMonth= (JSON.parseObject(priceInfos.get(4).toString()))!!.getInteger("price").toInt()/100
                        priceSixMonth= (JSON.parseObject(priceInfos.get(7).toString()))!!.getInteger("price").toInt()/100
                        priceOneYear= (JSON.parseObject(priceInfos.get(10).toString()))!!.getInteger("price").toInt()/100
                        renderPrice(priceOneMonth,priceThreeMonth, priceSixMonth,priceOneYear)
                        changeParentSelected(false,true,false)
                    })
                    binding.package03.setOnClickListener(View.OnClickListener {
                        payDay="30d"
                        priceOneMonth= (JSON.parseObject(priceInfos.get(2).toString()))!!.getInteger("price").toInt()/100
                        priceThreeMonth= (JSON.parseObject(priceInfos.get(5).toString()))!!.getInteger("price").toInt()/100
                        priceSixMonth= (JSON.parseObject(priceInfos.get(8).toString()))!!.getInteger("price").toInt()/100
                        priceOneYear= (JSON.parseObject(priceInfos.get(11).toString()))!!.getInteger("price").toInt()/100
                        renderPrice(priceOneMonth,priceThreeMonth, priceSixMonth,priceOneYear)
                        changeParentSelected(false,false,true)
                    })
                    binding.buttonPaywx.setOnClickListener(View.OnClickListener {
                        // Checks run in order: no device at all, then the unchecked terms box,
                        // then isBanPay. Only a click that passes all three reaches payment.
                        if (complianceData.isEmpty() && sn==null) {
                            lifecycleScope.launch {
                                addDevicePrompt()
                            }
                            return@OnClickListener
                        }else{
                            if (!isCheckState){
                                lifecycleScope.launch(Dispatchers.Main) {
                                    payPrompt()
                                }
                                return@OnClickListener
                            }
                        }
                        if (isBanPay){
                            return@OnClickListener
                        }
                        // With the defaults this is "lye3m7d"; payType is passed unchanged as the
                        // package queue.
                        val cloudStorage = "lye$payMom$payDay"
                        lifecycleScope.launch {
                            payProgress(cloudStorage,payType)
                        }
                    })
                }
            }
            // Wired after a successful fetch, even when the table is empty; the initial
            // THREE_MONTH pick matches the default payMom.
            listenClickEvent()
            changeItemSelected(Duration.THREE_MONTH)
        }
    }
    /**
     * The button is greyed out and banned exactly while the terms box is unchecked.
     */
    private fun changePayBtnByCheckBox(){
        this@CloudManageActivity.lifecycleScope.launch(Dispatchers.Main) {
            if (isCheckState){
                changePayBtn(false)
            }else{
                changePayBtn(true)
            }
        }
    }
    private fun listenClickEvent(){
        binding.oneMonth.setOnClickListener {
            changeItemSelected(Duration.ONE_MONTH)
        }
        binding.threeMonth.setOnClickListener {
            changeItemSelected(Duration.THREE_MONTH)
        }
        binding.sixMonth.setOnClickListener {
            changeItemSelected(Duration.SIX_MONTH)
        }
        binding.oneYear.setOnClickListener {
            changeItemSelected(Duration.ONE_YEAR)
        }
    }
    /**
     * Highlights the view at the item's ordinal and clears the other three, then stores its code
     * in payMom. For example, SIX_MONTH has ordinal 2, so sixMonthLinear gets the selected border
     * and payMom becomes "6m".
     */
    private fun changeItemSelected(selected:Duration){
        val ordinal= selected.ordinal
        val linears= listOf(
            binding.oneMonthLinear, binding.threeMonthLinear,
            binding.sixMonthLinear, binding.oneYearLinear,
        )
        linears.forEachIndexed{ index, selectedLinear ->
            selectedLinear.setBackgroundResource(
                when (index) {
                    ordinal -> R.drawable.border_shape_selected
                    ordinal+2 -> R.drawable.border_shape_unselected
                    ordinal-2 -> R.drawable.border_shape_unselected
                    else -> R.drawable.border_shape_unselected
                }
            )
        }
        payMom = selected.payMom
    }
    /**
     * Needs a serial number; without one it shows a notice and returns before any request. The
     * loading mask shown here is removed only on failure or by onResume.
     */
    suspend fun payProgress(cloudStorage:String,packAgeQueue:String){
        val currentSn = sn
        if (currentSn==null) {
            IOTApplication.permissiomPopup(
                this,getString(R.string.notice),
                getString(R.string.cloud_service_warn),
                getString(R.string.xml_changembl_btnY),
                getString(R.string.xml_changembl_btnY),
                null,
                true
            )
            return
        }else{
            showLoading()
            // Asks the server for a prepay order; a null result means the request failed, and it
            // re-enables the button so the user can retry.
            val checkPackageQueue=ApiTools.tcCsAppWechatPrepay(this,currentSn,cloudStorage,packAgeQueue)
            if (checkPackageQueue==null){
                hindLoading()
                changePayBtn(false)
                IOTApplication.showToast(2,this, getString(R.string.request_false))
            }else{
                // Set on any server reply, before the reply is checked for an appid.
                GlobalFlags.resetBack = true
                // A reply with no appid carries an error, whose message is shown in an alert.
                if (checkPackageQueue.appid==null){
                    val tips=checkPackageQueue.error.message
                    IOTApplication.showAlert(this,getString(R.string.callPaymentFail),
                        tips
                    )
                    changePayBtn(false)
                    hindLoading()
                }else{
                    val req = PayReq()
                    req.appId = checkPackageQueue?.appid
                    req.partnerId = checkPackageQueue?.partnerId
                    req.prepayId = checkPackageQueue?.prepayId
                    // packageValue is the fixed literal the WeChat SDK expects; the other fields
                    // are copied from the server reply.
                    req.packageValue = "Sign=WXPay"
                    req.nonceStr = checkPackageQueue?.nonceStr
                    req.timeStamp = checkPackageQueue?.timeStamp
                    req.sign = checkPackageQueue?.sign
                    api.sendReq(req)
                }
            }
        }
    }
    /**
     * The first true flag wins, and all false falls back to the first layout. The edge backgrounds
     * of package01Right and package03Left change with the selected tab.
     */
    private fun changeParentSelected(selectedItem1:Boolean, selectedItem2:Boolean, selectedItem3:Boolean){
        if (selectedItem1){
            binding.package01.setBackgroundResource(R.drawable.white_left)
            binding.package01Right.setBackgroundResource(R.drawable.bottom_left_white_left)
            binding.package02.background=null
            binding.package03.background=null
            binding.package03Left.background=null
        }else if (selectedItem2){
            binding.package01.background=null
            binding.package03.background=null
            binding.package02.setBackgroundResource(R.drawable.white_center)
            binding.package01Right.setBackgroundResource(R.drawable.top_right_white_left)
            binding.package03Left.setBackgroundResource(R.drawable.top_left_white_right)
        }else if (selectedItem3){
            binding.package01.background=null
            binding.package02.background=null
            binding.package01Right.background=null
            binding.package03.setBackgroundResource(R.drawable.white_right)
            binding.package03Left.setBackgroundResource(R.drawable.botton_right_white_right)
        }else{
            binding.package01.setBackgroundResource(R.drawable.white_left)
            binding.package01Right.setBackgroundResource(R.drawable.bottom_left_white_left)
            binding.package02.background=null
            binding.package03.background=null
            binding.package03Left.background=null
        }
    }
    /**
     * Switches to the main thread so it can be called from any coroutine; it updates isBanPay and
     * the button colours together so they stay in step.
     */
    internal suspend fun changePayBtn(isBan:Boolean){
        withContext(Dispatchers.Main){
            isBanPay=isBan
            if (isBan){
                binding.buttonPaywx.setArcBackgroundColor(ContextCompat.getColor( this@CloudManageActivity,R.color.dark_gray_transparent_20))
                binding.buttonPaywx.setArcTextColor(ContextCompat.getColor( this@CloudManageActivity,R.color.gray))
            }else{
                binding.buttonPaywx.setArcBackgroundColor(ContextCompat.getColor( this@CloudManageActivity,R.color.ssc_color))
                binding.buttonPaywx.setArcTextColor(ContextCompat.getColor( this@CloudManageActivity,R.color.white))
            }
        }
    }
    @SuppressLint("SetTextI18n")
    private fun renderPrice(one:Int, three:Int, six:Int, oneYear:Int){
        // Reads the device-wide locale from Resources.getSystem(), not the app's configuration;
        // both branches below build the same text.
        val currentLanguage = Resources.getSystem().configuration.locales.get(0).language
        // Each label is the price followed by the value from divRound2 for that term's day count
        // (30, 90, 180 or 365) and the per-day unit string.
        val oneMonth:String = if (currentLanguage=="zh"){
            "$one(${ExtendTools.divRound2(one,30)}/${getString(R.string.day)})"
        }else{
            "$one(${ExtendTools.divRound2(one, 30)}/${getString(R.string.day)})"
        }
        val threeMonth:String = if (currentLanguage=="zh"){
            "$three(${ExtendTools.divRound2(three,90)}/${getString(R.string.day)})"
        }else{
            "$three(${ExtendTools.divRound2(three, 90)}/${getString(R.string.day)})"
        }
        val sixMonth:String = if (currentLanguage=="zh"){
            "$six(${ExtendTools.divRound2(six,180)}/${getString(R.string.day)})"
        }else{
            "$six(${ExtendTools.divRound2(six, 180)}/${getString(R.string.day)})"
        }
        val oneYearText:String = if (currentLanguage=="zh"){
            "$oneYear(${ExtendTools.divRound2(oneYear,365)}/${getString(R.string.day)})"
        }else{
            "$oneYear(${ExtendTools.divRound2(oneYear, 365)}/${getString(R.string.day)})"
        }
        binding.oneMonthText03.text = oneMonth
        binding.threeMonthText03.text = threeMonth
        binding.sixMonthText03.text = sixMonth
        binding.oneYearText03.text = oneYearText
    }
    /**
     * Loads the product config if needed, then keeps devices that have cs above zero and a
     * permission other than 1, and that either have no mobile value or have both mobile and pir.
     * For example, cs 1 with mobile 0 is kept; cs 1 with mobile 1 and pir false is dropped.
     * Missing config values count as 0 or false.
     */
    fun initPopup() {
        lifecycleScope.launch {
            if (GlobalFlags.producetConfig==null){
                CacheTools.getConfigs(this@CloudManageActivity)
            }
            for (deviceItem in CacheTools.getAllDevice().values.toMutableList()) {
                val mulConfig= CacheTools.checkSnAndPrintBaseModel(this@CloudManageActivity,deviceItem.baseModel, GlobalFlags.producetConfig)
                val mobile=if(mulConfig?.cameraConfig?.mobile!=null) mulConfig.cameraConfig.mobile else 0
                val pir=if(mulConfig?.cameraConfig?.pir!=null) mulConfig.cameraConfig.pir else false
                val cs=if(mulConfig?.cameraConfig?.cs!=null) mulConfig.cameraConfig.cs else 0
                if ((cs > 0 && mobile < 1 && deviceItem.permission!=1) || (cs > 0 && pir && mobile>0 && deviceItem.permission!=1)){
                    complianceData.add(deviceItem)
                }
            }
            // Builds a right-side panel that takes 80 percent of the width, lists the eligible
            // devices, and opens when selectMore is clicked.
            if(complianceData.isNotEmpty() || sn!=null){
                val sidePopupLayout = SidePopupLayout(this@CloudManageActivity)
                sidePopupLayout.setDirection(SidePopupLayout.Direction.RIGHT)
                sidePopupLayout.setWidthPercent(0.8f)
                val inflater = LayoutInflater.from(this@CloudManageActivity)
                val additionalView = inflater.inflate(R.layout.layout_side_panel, null)
                val recyclerView = additionalView.findViewById<RecyclerView>(R.id.deviceRecyclerView)
                recyclerView.layoutManager = LinearLayoutManager(this@CloudManageActivity)  // 设置布局管理器
                val closeButton = additionalView.findViewById<ImageView>(R.id.ivClose)
                closeButton.setOnClickListener {
                    sidePopupLayout.dismiss()
                }
                // Picking a device copies its name, model icon and sn into the header; a null pick
                // resets the header and clears sn, so payProgress will refuse.
                val adapter = DeviceAdapter(complianceData) { deviceItem, index ->
                    if (deviceItem!=null){
                        selectMore.text= deviceItem.name
                        changedevHead(deviceItem.model)
                        sn=deviceItem.sn
                    }else{
                        selectMore.text=getString(R.string.xml_setting_title)
                        devHead.setImageResource(R.drawable.devices_icon)
                        sn=null
                    }
                }
                // The first eligible device is preselected, both in the adapter and in sn.
                adapter.setDefaultSelected(complianceData.first().sn)
                selectMore.text= complianceData.first().name
                changedevHead(complianceData.first().baseModel)
                sn= complianceData.first().sn
                recyclerView.adapter = adapter
                sidePopupLayout.setContent(additionalView)
                selectMore.setOnClickListener {
                    val rootView = window.decorView as ViewGroup
                    sidePopupLayout.show(rootView)
                }
            }else{
                // With no eligible device, the user is asked to add one, and
                // AddDeviceStep1Activity opens when the popup returns true.
                val status= IOTApplication.permissiomPopup(this@CloudManageActivity,getString(R.string.notice),getString(R.string.none_dev_warn),getString(
                    R.string.xml_changembl_btnN), getString(R.string.add_device))
                if (status){
                    startActivity(Intent(this@CloudManageActivity, AddDeviceStep1Activity::class.java))
                }
            }
        }
    }
    /**
     * Picks the header icon by prefix of the model string; the checks run top to bottom, so the
     * first match wins, and unknown models get camera_icon.
     */
    private fun changedevHead(baseModel:String){
        val head= when {
            baseModel.startsWith("IBZ472") -> R.drawable.icon_472
            baseModel.startsWith("IBG31") ||baseModel.startsWith("C223")        -> R.drawable.icon_31
            baseModel.startsWith("IBG32")  -> R.drawable.icon_32
            baseModel.startsWith("IBZ683") || baseModel.startsWith("IZ601")         -> R.drawable.icon_iz683
            baseModel.startsWith("IZ621") -> R.drawable.icon_iz621
            baseModel.startsWith("IZ301") -> R.drawable.icon_iz301
            baseModel.startsWith("IBZ331") -> R.drawable.icon_331
            else                                -> R.drawable.camera_icon
        }
        devHead.setImageResource(head)
    }
    /**
     * Puts the terms phrase into the formatted sentence, then colours it and makes it clickable.
     * The formatted text must contain the phrase, or indexOf gives -1 for the span bounds.
     */
    private fun setSpannableString() {
        val html = getString(R.string.recharge_service_terms)
        val text = getString(R.string.terms_and_conditions02)
        val textFormat = String.format(text, html)
        val spannableString = SpannableString(textFormat)
        if (!isCheckState){
            val start = textFormat.indexOf(html)
            val end = start + html.length
            spannableString.setSpan(
                UrlClickableSpan(
                    this,
                    "http://www.vendor.example/forum/IPC/cloudSave.html"
                ),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.ssc_color)),
            textFormat.indexOf(html),
            textFormat.indexOf(html) + html.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.checkText.text = spannableString
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan.
        binding.checkText.movementMethod = LinkMovementMethod.getInstance()
        binding.checkText.gravity = Gravity.START
    }
    /**
     * Opens the given URL with ACTION_VIEW. The context is the activity, so the intent starts from
     * an activity task.
     */
    class UrlClickableSpan(private val context: Context, private val url: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        }
        override fun updateDrawState(ds: TextPaint) {
            // super applies the paint's link colour and underline before the underline is turned
            // off.
            super.updateDrawState(ds)
            ds.isUnderlineText = false // 设置为false以去除下划线
        }
    }
    private suspend fun showLoading(){
        withContext(Dispatchers.Main){
            // The listener consumes every touch, so the views under the visible mask get no clicks
            // while a prepay request is running.
            binding.maskFrament.setOnTouchListener { _, _ -> true }
            binding.maskFrament.visibility = View.VISIBLE
        }
    }
    /**
     * Launches on the main scope so it can be called from anywhere without suspending; the mask
     * becomes INVISIBLE and stops blocking touches.
     */
    internal fun hindLoading(){
        lifecycleScope.launch(Dispatchers.Main){
            binding.maskFrament.visibility = View.INVISIBLE
        }
    }
}
