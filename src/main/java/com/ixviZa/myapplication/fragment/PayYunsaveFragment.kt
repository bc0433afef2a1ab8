/*
 * Loads a price table from the server, shows the prices for the chosen storage duration, and
 * starts a WeChat Pay request for the selected package. onCreate registers the WeChat API handle
 * and reads the "sn" argument. onCreateView inflates the layout and launches a coroutine that
 * fetches "TcCsPriceInfo"; only on success does it install the click and radio listeners. Those
 * listeners update the shared fields payDay, payMom and payType, which the pay button reads when
 * tapped to build the prepay request and then the PayReq sent through api.
 */
package com.ixviZa.myapplication.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.ixviZa.myapplication.MainActivity
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.databinding.FragmentPayYunsaveBinding
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class PayYunsaveFragment : Fragment() {

    private lateinit var binding: FragmentPayYunsaveBinding

    /**
     * Device identifier taken from the fragment arguments; sent as "sn" in the prepay request.
     */
    private var sn = ""

    private val TAG = "TAG"

    /**
     * Default matches the initial 3d highlight and the prices from indices 0, 3, 6 and 9 shown
     * after loading.
     */
    private var payDay = "3d"  // 3d 7d 30d

    /**
     * Used as-is if radioGroupPay never reports a change.
     */
    private var payMom = "1m"  // 1m 3m 6m 1y

    private var payType = "end"  // front end

    /**
     * Main-thread scope shared by the price fetch and every payment request, so UI updates inside
     * it need no thread switch.
     */
    private val coroutineScope = MainScope()

    /**
     * Indexed as tier * 3 + duration offset, with offsets 0 for 3d, 1 for 7d and 2 for 30d; mony1
     * to mony4 step by 3, so the array needs at least 12 entries.
     */
    private var priceInfos= JSONArray()

    lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", false)
        api.registerApp("YOUR_WECHAT_APP_ID")

        // If the argument is absent, toString() on null gives the text "null", not an empty
        // string.
        sn = arguments?.getString("sn").toString()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pay_yunsave, container, false)

        // Listeners are attached only inside this coroutine after a successful response, so the
        // buttons do nothing until prices arrive.
        coroutineScope.launch {
            val dt = JSONObject()
            val result = MainActivity.requestALL("TcCsPriceInfo", dt,false, showLoading = true,requireContext(),requireActivity()) as JSONObject
            if (result.has("error").not()){
                priceInfos= result.getJSONArray("priceInfos")


                // Marks 3d as selected to match the default payDay.
                binding.pay3dView.setBackgroundResource(R.drawable.border_adevice)


                // price list: three storage durations (3d, 7d, 30d) per month tier
                binding.mony1.text  = "${JSONObject(priceInfos.get(0).toString()).getInt("price")/ 100}元"
                // Prices are integers divided by 100 with integer division, so a price of 1990
                // shows as 19元 and the fraction is dropped.
                binding.mony2.text  = "${JSONObject(priceInfos.get(3).toString()).getInt("price")/ 100}元"
                binding.mony3.text  = "${JSONObject(priceInfos.get(6).toString()).getInt("price")/ 100}元"
                binding.mony4.text  = "${JSONObject(priceInfos.get(9).toString()).getInt("price")/ 100}元"

                // Each duration listener rewrites all four prices with its offset and swaps the
                // backgrounds so only the chosen view uses border_adevice.
                binding.pay3d.setOnClickListener{
                    payDay = "3d"
                    binding.mony1.text  = "${JSONObject(priceInfos.get(0).toString()).getInt("price")/ 100}元"
                    binding.mony2.text  = "${JSONObject(priceInfos.get(3).toString()).getInt("price")/ 100}元"
                    binding.mony3.text  = "${JSONObject(priceInfos.get(6).toString()).getInt("price")/ 100}元"
                    binding.mony4.text  = "${JSONObject(priceInfos.get(9).toString()).getInt("price")/ 100}元"

                    binding.pay3dView.setBackgroundResource(R.drawable.border_adevice)
                    binding.pay7dView.setBackgroundResource(R.drawable.border_setting)
                    binding.pay30dView.setBackgroundResource(R.drawable.border_setting)
                }
                binding.pay7d.setOnClickListener{
                    payDay = "7d"
                    binding.mony1.text  = "${JSONObject(priceInfos.get(1).toString()).getInt("price")/ 100}元"
                    binding.mony2.text  = "${JSONObject(priceInfos.get(4).toString()).getInt("price")/ 100}元"
                    binding.mony3.text  = "${JSONObject(priceInfos.get(7).toString()).getInt("price")/ 100}元"
                    // Offset 1: for example mony3 reads index 7, that is 2 * 3 + 1.
                    binding.mony4.text  = "${JSONObject(priceInfos.get(10).toString()).getInt("price")/ 100}元"

                    binding.pay3dView.setBackgroundResource(R.drawable.border_setting)
                    binding.pay7dView.setBackgroundResource(R.drawable.border_adevice)
                    binding.pay30dView.setBackgroundResource(R.drawable.border_setting)
                }
                binding.pay30d.setOnClickListener{
                    payDay = "30d"
                    binding.mony1.text  = "${JSONObject(priceInfos.get(2).toString()).getInt("price")/ 100}元"
                    binding.mony2.text  = "${JSONObject(priceInfos.get(5).toString()).getInt("price")/ 100}元"
                    binding.mony3.text  = "${JSONObject(priceInfos.get(8).toString()).getInt("price")/ 100}元"
                    binding.mony4.text  = "${JSONObject(priceInfos.get(11).toString()).getInt("price")/ 100}元"

                    binding.pay3dView.setBackgroundResource(R.drawable.border_setting)
                    binding.pay7dView.setBackgroundResource(R.drawable.border_setting)
                    binding.pay30dView.setBackgroundResource(R.drawable.border_adevice)
                }
                // An id matching none of the four buttons leaves payMom unchanged.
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
                binding.buttonPaywx.setOnClickListener {

                    // Example: payMom "3m" and payDay "7d" give "lye3m7d".
                    val packageId = "lye${payMom}${payDay}"
                    val packageQueue = payType

                    // Read at tap time, so it reflects MainActivity's current value rather than
                    // the one at fragment creation.
                    val productId = MainActivity.productId

                    val dt = JSONObject()
                        .put("productId",productId)
                        .put("packageId",packageId)
                        .put("sn",sn)
                        .put("packageQueue",packageQueue)
                    // Each tap launches its own request; nothing here blocks repeated taps.
                    coroutineScope.launch {

                        println("支付参数-$dt")

                        // The endpoint name is looked up through meiJuACT() rather than passed as
                        // a literal like the price request.
                        val requestResult  =  MainActivity.requestALL(
                            MainActivity.meiJuACT().getString("TcCsAppWechatPrepay"),
                            dt,
                            false,
                            showLoading = true,
                            requireContext(),
                            requireActivity()
                        ) as JSONObject
                        if (requestResult.has("error").not()){

                            // Every signed field comes from the server response; packageValue is
                            // the fixed "Sign=WXPay" value the WeChat app-pay request expects.
                            val payreq  =  com.tencent.mm.opensdk.modelpay.PayReq()
                            payreq.appId   =  requestResult.getString("appid")
                            payreq.partnerId = requestResult.getString("partnerId")
                            payreq.prepayId = requestResult.getString("prepayId")
                            payreq.packageValue = "Sign=WXPay"
                            payreq.nonceStr = requestResult.getString("nonceStr")
                            payreq.timeStamp = requestResult.getString("timeStamp")
                            payreq.sign = requestResult.getString("sign")
                            // Hands the request to the WeChat app; the payment result is not
                            // handled in this fragment.
                            api .sendReq(payreq)
                        }else{
                            MainActivity.showAlert(requireContext(),"调起支付失败","调起支付失败,\n${requestResult.getString("error")}")
                        }



                    }

                }

            }else{
                // On failure no listeners are installed, so the duration and pay buttons stay
                // inactive.
                MainActivity.showAlert(requireContext(),"提示","获取价目表失败")
            }
        }









        // Returns at once; the coroutine fills in prices and listeners after the view is shown.
        return binding.root
    }

}
