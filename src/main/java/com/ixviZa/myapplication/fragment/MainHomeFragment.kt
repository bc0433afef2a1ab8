/*
 * Shows the home list of the user's devices, split into a "manages" group and a "join" group. Each
 * group is further split into online and offline rows. The list comes either from a JSON cache in
 * the "dev_list" preferences or from a server device-list request. For online serials, a batch
 * command then fills in each device's "data" object. Serials whose command reply carries an error
 * are moved to offline. Both paths end in bindingFragmentViewList, which writes the manages and
 * join maps back to the cache and rebuilds the rows, so those two fields are the shared state
 * every step reads and replaces.
 */
package com.ixviZa.myapplication.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.ixviZa.myapplication.AddDeviceOneActivity
import com.ixviZa.myapplication.BackPlayerActivity
import com.ixviZa.myapplication.LivePlayerActivity
import com.ixviZa.myapplication.MainActivity
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.SettingActivity
import com.ixviZa.myapplication.databinding.FragmentMainHomeBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * Every coroutine here runs in a MainScope, so UI updates after a request happen on the main
 * thread; only the device-command helpers switch to Dispatchers.IO.
 */
class MainHomeFragment : Fragment() {

    /**
     * Set in onCreateView; onStart, onViewCreated and every request callback read it, so none of
     * them may run before the view is inflated.
     */
    private lateinit var binding: FragmentMainHomeBinding
    /**
     * Cancelled in onDestroy, which stops any device-list or command request still pending for
     * this fragment.
     */
    private val coroutineScope = MainScope() // 创建 CoroutineScope 类的实例
    /**
     * Keyed by group name ("online" or "offline"), then by device serial, to a JSONObject holding
     * "name" and, for online devices, a "data" object. After a fresh load both group keys are
     * present, even when a group is empty.
     */
    private var manages: MutableMap<String, MutableMap<String, JSONObject>> = mutableMapOf()
    /**
     * Same layout as manages, but for devices in the join group. It is filled from the "joins"
     * array of the device-list response.
     */
    private var join: MutableMap<String, MutableMap<String, JSONObject>> = mutableMapOf()
    /**
     * True for normal loads, which show the progress bar. A pull-to-refresh sets it to false so
     * only the swipe spinner shows, and the next successful load with devices sets it back to
     * true.
     */
    private var isDownLoading = true

    /**
     * Chooses between a forced server reload, the cached list, or a server load when no usable
     * cache exists. It runs on every return to this fragment.
     */
    override fun onStart() {
        super.onStart()

        //有reqDevList flag再發送設備列表

        if(MainActivity.reqDevList){
            // The flag is cleared before the request starts, so one flag set by other code
            // triggers exactly one forced reload.
            MainActivity.reqDevList = false
            sendDevListRequest()
        }else{
            // 读取
            val restoredDeviceList = requireContext().getSharedPreferences("dev_list", Context.MODE_PRIVATE)
            // A missing key yields null and goes to the server request below, as does an empty
            // string.
            val getDeviceList = restoredDeviceList?.getString("DeviceList", null)

            if (getDeviceList != null && getDeviceList != "") {

                // The cached text has the shape written by bindingFragmentViewList:
                // {"manages":{group:{sn:{...}}},"join":{group:{sn:{...}}}}.
                val restoredDeviceListJson = JSONObject(getDeviceList.toString())
                //deviceList自製格式
                val getManages = JSONObject(restoredDeviceListJson.optString("manages"))
                // Both lookups use optString, so a cache lacking "manages" or "join" gives an
                // empty string, and the JSONObject constructor throws on it.
                val getJoin = JSONObject(restoredDeviceListJson.optString("join"))

                val allManagerDevList: MutableMap<String, MutableMap<String, JSONObject>> = mutableMapOf()
                val allJoinDevList: MutableMap<String, MutableMap<String, JSONObject>> = mutableMapOf()


                //manage_Map
                for (sn in getManages.keys()) {
                    // Despite the name sn, the keys iterated here are the group names saved from
                    // manages, such as "online" and "offline". Each value is that group's object
                    // of serials.
                    val sn_device = getManages.optString(sn)

                    // Nested objects come back from optString as their JSON text, so each level is
                    // parsed again into its own JSONObject.
                    val device = JSONObject(sn_device)

                    // Create a new MutableMap for the device's properties
                    val deviceProperties = mutableMapOf<String, JSONObject>()

                    // Populate the properties
                    for (key in device.keys()) {
                        // Here key is a device serial, and value is that device's object with
                        // "name" and possibly "data". The data was saved with it, so cached online
                        // rows render without a new command.
                        val value = device.optString(key)
                        val propertyJson = JSONObject(value)
                        deviceProperties[key] = propertyJson
                    }

                    // Rebuilds the same group, then serial, then device nesting that the request
                    // path produces.
                    allManagerDevList[sn] = deviceProperties
                }

                //join_Map
                for (sn in getJoin.keys()) {
                    // Same decoding as the manages loop: outer keys are group names and inner keys
                    // are serials.
                    val sn_device = getJoin.optString(sn)

                    val device = JSONObject(sn_device)

                    // Create a new MutableMap for the device's properties
                    val deviceProperties = mutableMapOf<String, JSONObject>()

                    // Populate the properties
                    for (key in device.keys()) {
                        val value = device.optString(key)
                        val propertyJson = JSONObject(value)
                        deviceProperties[key] = propertyJson
                    }

                    allJoinDevList[sn] = deviceProperties
                }


                // The rebuilt maps replace the fields wholesale, dropping anything left from an
                // earlier load.
                manages = allManagerDevList
                join = allJoinDevList

                binding.noDeviceList.visibility = View.GONE
                binding.scrollView3.visibility = View.VISIBLE
                // The progress bar stays visible until bindingFragmentViewList hides it after
                // rendering.
                binding.progressBar.visibility = View.VISIBLE

                bindingFragmentViewList()
            } else {
                // With no cached list, the server is asked instead.
                sendDevListRequest()
            }

        }


    }

    override fun onCreateView(
                                inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_home, container, false)

        //新增裝置
        binding.textViewAddDevice.setOnClickListener {
            // 跳转到目标 Activity
            MainActivity.oFFLineNet = false
            startActivity(Intent(requireContext(), AddDeviceOneActivity::class.java))
        }

        //新增裝置
        binding.btnAddDev.setOnClickListener {
            // 跳转到目标 Activity
            MainActivity.oFFLineNet = false
            startActivity(Intent(requireContext(), AddDeviceOneActivity::class.java))
        }


        // Return the root view of the binding object
        return binding.root
    }

    //載入設備列表
    private fun sendDevListRequest() {
        // Flow: fetch the list, sort each device by its "online" flag into the groups, then either
        // request details for the online serials or render straight away.
        coroutineScope.launch {
            val reqDeviceList = JSONObject().put("productId", MainActivity.productId)

            // The endpoint name is looked up under "DeviceList" in MainActivity.meiJuACT(). The
            // request body carries only the productId.
            val responseDeviceList = MainActivity.requestALL(
                MainActivity.meiJuACT().getString("DeviceList"),
                reqDeviceList,
                false,
                true,
                requireContext(),
                requireActivity()
            )

            // A response object that has an "error" key is treated as a failed request and goes to
            // the retry branch at the bottom.
            if(!responseDeviceList.has("error")){

                // Both "manages" and "joins" must be present as arrays, or getJSONArray throws.
                // The same arrays are read again below.
                val devLength = responseDeviceList.getJSONArray("manages").length()
                val joinLength = responseDeviceList.getJSONArray("joins").length()
                // One device in either array is enough to show the list; only when both are empty
                // is the empty-state view shown.
                if (devLength > 0 || joinLength > 0) {
                    binding.noDeviceList.visibility = View.GONE
                    binding.scrollView3.visibility = View.VISIBLE
                    if(isDownLoading){
                        binding.progressBar.visibility = View.VISIBLE
                    }else{
                        // This path follows a pull-to-refresh. The bar stays hidden, and the flag
                        // is restored for the next ordinary load.
                        isDownLoading = true
                    }

                    val allOfflineManagesList = mutableMapOf<String,JSONObject>()
                    val allOfflineJoinList = mutableMapOf<String,JSONObject>()

                    val allOnlineManagesList = mutableMapOf<String,JSONObject>()
                    val allOnlineJoinList = mutableMapOf<String,JSONObject>()

                    // Collects the serials of online devices from both arrays for a single batch
                    // command.
                    val allOnlineSN = mutableListOf<String>()

                    val manageArray: JSONArray = responseDeviceList.getJSONArray("manages")
                    val joinArray = responseDeviceList.getJSONArray("joins")

                    //初始化
                    manages["offline"] = mutableMapOf()
                    manages["online"] = mutableMapOf()

                    join["offline"] = mutableMapOf()
                    join["online"] = mutableMapOf()


                    //manages
                    for(manage in 0 until manageArray.length()) {

                        // Only 0 and 1 are matched. A device with any other "online" value is left
                        // out of both groups and not shown.
                        when(manageArray.getJSONObject(manage).getInt("online")){
                            //離線
                            0->{
                                // A later entry with the same serial overwrites the earlier one in
                                // the map.
                                val macSn = manageArray.getJSONObject(manage).getString("sn")
                                val value  = JSONObject().put("name",manageArray.getJSONObject(manage).getString("name"))
                                // Offline entries keep only the name; they never get a "data"
                                // object.
                                allOfflineManagesList[macSn] = value
                                //添加manages_offline
                                manages["offline"] = allOfflineManagesList
                            }

                            //上線
                            1 ->{
                                //acquire sn list for sending
                                allOnlineSN.add(manageArray.getJSONObject(manage).getString("sn"))
                                // The serial is added to the batch list and used as the map key.
                                // The new object holds just the name, and "data" is attached after
                                // the command reply arrives.
                                val macSn = manageArray.getJSONObject(manage).getString("sn")
                                val value  = JSONObject().put("name",manageArray.getJSONObject(manage).getString("name"))
                                //加入dev_online_list
                                allOnlineManagesList[macSn] = value
                                //添加manages_online
                                manages["online"] = allOnlineManagesList

                            }
                        }

                        }

                    //joins
                    for(join in 0 until joinArray.length()) {
                        when(joinArray.getJSONObject(join).getInt("online")){
                            //離線
                            0->{
                                // Same sorting as the manages loop, writing into the join field
                                // instead.
                                val macSn = joinArray.getJSONObject(join).getString("sn")
                                val value  = JSONObject().put("name",joinArray.getJSONObject(join).getString("name"))
                                allOfflineJoinList[macSn] = value
                                //添加join_offline
                                this@MainHomeFragment.join["offline"] = allOfflineJoinList
                            }

                            //上線
                            1 ->{
                                //acquire sn list for sending
                                allOnlineSN.add(joinArray.getJSONObject(join).getString("sn"))
                                val macSn = joinArray.getJSONObject(join).getString("sn")
                                val value  = JSONObject().put("name",joinArray.getJSONObject(join).getString("name"))
                                //加入dev_online_list
                                allOnlineJoinList[macSn] = value
                                //添加join_online
                                this@MainHomeFragment.join["online"] = allOnlineJoinList
                            }
                        }

                    }

                    // send to device && get device's data if allOnlineSN >0
                    if(allOnlineSN.size > 0){
                        // The device details arrive later. getDeviceInfoCommands renders the list
                        // only after merging the replies.
                        getDeviceInfoCommands(allOnlineSN)
                    }else{
                        // With no online devices there is nothing to query, so the offline rows
                        // render at once.
                        bindingFragmentViewList()
                    }
                } else {
                    // An empty list clears both fields and removes the cache, so the next onStart
                    // finds no "DeviceList" and asks the server again.
                    manages = mutableMapOf()
                    join = mutableMapOf()

                    val restoredDeviceList = requireContext().getSharedPreferences("dev_list", Context.MODE_PRIVATE)
                    val editor = restoredDeviceList?.edit()
                    editor?.remove("DeviceList")
                    editor?.apply()
                    // Swaps the scroll list for the empty-state view that holds the add-device
                    // button.
                    binding.noDeviceList.visibility = View.VISIBLE
                    binding.scrollView3.visibility = View.GONE
                }
            }else{
                // On failure the swipe spinner is stopped straight away instead of waiting for the
                // 5-second fallback.
                binding.swipeRefreshLayout.isRefreshing = false

                // 回傳 false 時重新請求
                if (!MainActivity.showAlertRest(
                    requireContext(),
                    "提示",
                    "获取设备列表失败"
                )){
                    // Each retry launches a new coroutine in the same scope. Retries continue for
                    // as long as showAlertRest keeps returning false.
                    sendDevListRequest() // 重試相同的 HTTP 請求
                }
            }
        }
    }

    /**
     * Sends one batch command to all online serials and merges each per-device reply into the
     * online maps, then renders. It expects sendDevListRequest to have filled the "online" groups
     * first.
     */
    private fun getDeviceInfoCommands(snArray:MutableList<String>){
        coroutineScope.launch {
            // The command code is the integer stored under "XINXIMIN" in MainActivity.meiJuDev().
            // It is sent as the "cmd" field of the payload.
            val reqCmd = JSONObject().put("cmd", MainActivity.meiJuDev().getInt("XINXIMIN"))

            //通知各個多個設備獲取裝置資訊
            val result = sendCmdSSCList(snArray, reqCmd)

            // The whole batch can fail, which triggers the alert and a full device-list retry.
            // Otherwise each entry of "responses" is examined on its own.
            if(!result.has("error")){

                    for(c in 0 until result.getJSONArray("responses").length()){

                       // Each reply must carry an "sn" string, and it succeeds or fails
                       // independently of the others.
                       when{
                           // A reply with its own "error" marks that device as unreachable even
                           // though the list reported it online.
                           result.getJSONArray("responses").getJSONObject(c).has("error") -> {
                               // The manages group is checked first, so a serial present in both
                               // online groups is handled only there.
                               if(manages["online"]?.containsKey(result.getJSONArray("responses").getJSONObject(c).getString("sn"))==true){
                                   manages["online"]?.get(result.getJSONArray("responses").getJSONObject(c).getString("sn"))?.let { device ->
                                       // 移入離線列表，保留原有的離線裝置
                                       val offlineList = manages["offline"] ?: mutableMapOf()
                                       // The moved entry keeps only the name. The empty "offline"
                                       // map set during sorting is reused, so earlier offline
                                       // devices stay in place.
                                       offlineList[result.getJSONArray("responses").getJSONObject(c).getString("sn")] = JSONObject().put("name",device.optString("name"))
                                       manages["offline"] = offlineList
                                   }
                                   // The serial is removed from online after the copy, so it
                                   // appears in exactly one group of manages. It is no longer in
                                   // online when bindingFragmentViewList asks for its "data".
                                   manages["online"]?.remove(result.getJSONArray("responses").getJSONObject(c).getString("sn"))
                               }else if(join["online"]?.containsKey(result.getJSONArray("responses").getJSONObject(c).getString("sn"))==true){
                                   join["online"]?.get(result.getJSONArray("responses").getJSONObject(c).getString("sn"))?.let { device ->
                                       // 移入離線列表，保留原有的離線裝置
                                       val offlineList = join["offline"] ?: mutableMapOf()
                                       // Same move for the join group. For example, a join serial
                                       // whose reply is {"sn":"A","error":...} ends up as
                                       // join["offline"]["A"] = {"name":...}.
                                       offlineList[result.getJSONArray("responses").getJSONObject(c).getString("sn")] = JSONObject().put("name",device.optString("name"))
                                       join["offline"] = offlineList
                                   }

                                   join["online"]?.remove(result.getJSONArray("responses").getJSONObject(c).getString("sn"))

                               }
                           }

                           else ->{//有接收到 isolate sn_on_list data

                               // Replies for serials found in neither online map are ignored.
                               when{
                                   //mapManage
                                   manages["online"]?.containsKey(result.getJSONArray("responses").getJSONObject(c).getString("sn")) ==true -> {

                                       // The device object inside the map is modified in place, so
                                       // the map itself needs no reassignment. Each successful
                                       // reply must have a "data" object.
                                       manages["online"]?.get(result.getJSONArray("responses").getJSONObject(c).getString("sn"))?.apply {
                                           put("data",result.getJSONArray("responses").getJSONObject(c).getJSONObject("data"))
                                       }
                                   }


                                   //mapJoin
                                   join["online"]?.containsKey(result.getJSONArray("responses").getJSONObject(c).getString("sn")) ==true -> {
                                       // Same in-place attach for the join group.
                                       join["online"]?.get(result.getJSONArray("responses").getJSONObject(c).getString("sn"))?.apply {
                                           put("data",result.getJSONArray("responses").getJSONObject(c).getJSONObject("data"))
                                       }
                                   }
                               }
                           }
                       }
                    }

                    // Reached after every reply is merged. Online entries must by now carry
                    // "data", because rendering reads strength, batLevel and batCharge from it.
                    bindingFragmentViewList()

            }else{

                // Same failure handling as a failed device-list request: stop the spinner, show
                // the alert, and retry the whole list when it returns false.
                binding.swipeRefreshLayout.isRefreshing = false

                // 回傳 false 時重新請求
                if (!MainActivity.showAlertRest(
                    requireContext(),
                    "提示",
                    "获取设备列表失败"
                )){
                    sendDevListRequest() // 重試相同的 HTTP 請求
                }
            }
        }
    }

    /**
     * Writes the current manages and join maps to the "dev_list" cache, then rebuilds the list
     * view. Rows are added in a fixed order: manages online, join online, manages offline, join
     * offline.
     */
    private fun bindingFragmentViewList(){
        // 保存到
        val restoredDeviceList = requireContext().getSharedPreferences("dev_list", Context.MODE_PRIVATE)
        // JSONObject(Map) turns the nested maps into nested objects. This gives the format that
        // onStart's restore path parses back.
        val editor = restoredDeviceList?.edit()
        editor?.putString("DeviceList", JSONObject().put("manages",JSONObject(manages)).put("join",JSONObject(join)).toString())
        // apply() writes in the background; the UI below does not wait for it.
        editor?.apply()


        //print全部分類好的列表
        println("最后的信息： $manages")
        println("最后的信息join： $join")

        // Every call starts from an empty container, so repeated loads do not duplicate rows.
        binding.DeviceListLayout.removeAllViews()
        binding.progressBar.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = false


        // Online rows of the manages group use the device_list_on layout, with signal, battery,
        // keyframe and player actions.
        manages["online"]?.forEach { (deviceId, deviceInfo) ->

            val deviceListOn: View = LayoutInflater.from(getContext()).inflate(R.layout.device_list_on, null)
            val titleDeviceName = deviceListOn.findViewById<TextView>(R.id.titleDeviceName)
                if (titleDeviceName != null) {
                    titleDeviceName.text = deviceInfo.getString("name")
                }

            val deviceIdTextView = deviceListOn.findViewById<TextView>(R.id.textViewSN)
                if (deviceIdTextView != null) {
                    deviceIdTextView.text = deviceId
                }

            // The share icon is made visible only on rows of the manages group, whether online or
            // offline.
            deviceListOn.findViewById<ImageView>(R.id.imageShare).visibility = View.VISIBLE

            // Read the Wi-Fi signal strength
            val wifiData = deviceInfo.getJSONObject("data").getInt("strength")

            // Pick the Wi-Fi icon for the signal strength
            val wifiIconId = when {
                // Negative readings are compared in dBm, and 0 or 1 are treated as levels. For
                // example, -70 or 0 gives wifilow, -55 or 1 gives wificu, and -40 or 3 gives
                // wifiyes.
                wifiData <= -65 || wifiData == 0 -> R.drawable.wifilow // Poor signal
                // Reached only when the first branch failed, so this covers readings from -64 to
                // -50 and the value 1.
                wifiData <= -50 || wifiData == 1 -> R.drawable.wificu // Medium signal
                else -> R.drawable.wifiyes // Full signal
            }

            // Find the ImageView by its ID and set the Wi-Fi level icon
            val wifiImageView = deviceListOn.findViewById<ImageView>(R.id.imageView13)
            wifiImageView.setImageResource(wifiIconId)

            // Treated as a percentage: the scaling below maps 0 to 100 onto a ClipDrawable level
            // of 0 to 10000.
            val batLevel = deviceInfo.getJSONObject("data").getInt("batLevel")

            // Battery level icon retrieval
            val batteryDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.battery)
            // The cast assumes R.drawable.battery is a layer-list whose "battery_fill" layer is a
            // clip drawable. Otherwise the casts throw ClassCastException.
            val batteryDrawable2 = batteryDrawable as LayerDrawable
            val mine = batteryDrawable2.findDrawableByLayerId(R.id.battery_fill)
            val mines = mine as ClipDrawable
            // For example, batLevel 45 gives level 4500, so 45% of the fill layer is drawn.
            mines.level = batLevel * 100

            val batteryImageView = deviceListOn.findViewById<ImageView>(R.id.imageView15)
            batteryImageView.setImageDrawable(batteryDrawable2)

            val batCharge = deviceInfo.getJSONObject("data").getInt("batCharge")

                // 如果正在充電（batCharge 為 1 或 2），則顯示充電圖示
            when (batCharge) {
                // Values 1 and 2 show the charging icon; any other value leaves it as the layout
                // sets it.
                1, 2 -> {
                        // 取得 imageBatCharge ImageView 並設定可見性
                        val chargeImageView = deviceListOn.findViewById<ImageView>(R.id.imageBatCharge)
                        chargeImageView.visibility = View.VISIBLE
                }
            }

            // 在你的代碼中，找到了 ImageView 控制件
            val imageViewSetting = deviceListOn.findViewById<ImageView>(R.id.imageSetting)

// 確保不是 null
            imageViewSetting?.setOnClickListener {
                // 創建一個 Intent
                val intent = Intent(requireContext(), SettingActivity::class.java)



                // 添加要傳遞給新頁面的資料
                intent.putExtra("sn", deviceId)
                // Online manages rows pass devOn 1 and join 1 to the settings screen.
                intent.putExtra("devOn", 1)
                intent.putExtra("join", 1)
                intent.putExtra("devName", deviceInfo.getString("name") )
                // 啟動新頁面
                startActivity(intent)
            }

                // Keyframes are cached per serial as Base64 text in the "bitmapJson" preferences.
                // With no entry, the layout's own image stays.
                val bitmapJson = requireContext().getSharedPreferences("bitmapJson", Context.MODE_PRIVATE)

                val viewAll = bitmapJson?.getString(deviceId, "")

                if(viewAll != "" && viewAll != null){
                    val bitmapString = Base64.decode(viewAll, Base64.DEFAULT)
                    // decodeByteArray yields the bitmap that Glide then delivers to the custom
                    // target below.
                    val bitmap = BitmapFactory.decodeByteArray(bitmapString, 0, bitmapString.size)

                    Glide.with(requireActivity())
                        .asBitmap()
                        .load(bitmap)
                        .into(object : CustomTarget<Bitmap>() {
                            // The decoded keyframe is set on imageToPlayer of this row only.
                            // deviceListOn is captured by the callback.
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                            ) {
                                // 加载关键帧成功
                                val keyFrameDrawable = BitmapDrawable(resources, resource)
                                deviceListOn.findViewById<ImageView>(R.id.imageToPlayer).setImageDrawable(keyFrameDrawable)
                            }

                            // Nothing is released here; the target only ever sets a drawable.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                // 清除加载时的处理
                            }
                        })
                }

                // Tapping the keyframe opens live view with the serial, the name, devOn 1 and join
                // 1.
                val imageToPlayer = deviceListOn.findViewById<View>(R.id.imageToPlayer)
// Set a click listener on the ImageView
                imageToPlayer.setOnClickListener {
                    // Start the new Activity
                    val intent = Intent(context, LivePlayerActivity::class.java)
                    intent.putExtra("sn", deviceId)
                    intent.putExtra("join", 1)
                    intent.putExtra("devOn", 1)
                    intent.putExtra("devName", deviceInfo.getString("name"))
                    startActivity(intent)
                }

                // 在視圖中找到了你的 ImageView 控制件
                val imageBackPlayer = deviceListOn.findViewById<View>(R.id.imageBackPlayer)

// 設置點擊監聽器
                imageBackPlayer.setOnClickListener {
                    // Playback for online rows always passes an empty DeviceId and isYunSaveOn
                    // false.
                    val intent = Intent(requireActivity(), BackPlayerActivity::class.java)
                    intent.putExtra("sn", deviceId)
                    intent.putExtra("devOn", 1)
                    intent.putExtra("DeviceId", "")
                    intent.putExtra("isYunSaveOn", false)
                    startActivity(intent)
                }

            //showMyDevice
            binding.DeviceListLayout.addView(deviceListOn)

        }

        // Iterate through 'join["online"]'
        join["online"]?.forEach { (deviceId, deviceInfo) ->
            val deviceListOn: View = LayoutInflater.from(getContext()).inflate(R.layout.device_list_on, null)
            // Join online rows use the same layout as manages online rows. They lack the share
            // icon and pass join 0 to settings and live view.
            val deviceIdTextView = deviceListOn.findViewById<TextView>(R.id.textViewSN)
            if (deviceIdTextView != null) {
                deviceIdTextView.text = deviceId
            }

            // The same "data" precondition and the same icon thresholds as the manages rows apply
            // here.
            val wifiData = deviceInfo.getJSONObject("data").getInt("strength")

            val wifiIconId = when {
                wifiData <= -65 || wifiData == 0 -> R.drawable.wifilow
                wifiData <= -50 || wifiData == 1 -> R.drawable.wificu
                else -> R.drawable.wifiyes
            }

            val wifiImageView = deviceListOn.findViewById<ImageView>(R.id.imageView13)
            wifiImageView.setImageResource(wifiIconId)

            val batLevel = deviceInfo.getJSONObject("data").getInt("batLevel")
            val batteryDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.battery)
            val batteryDrawable2 = batteryDrawable as LayerDrawable
            val mine = batteryDrawable2.findDrawableByLayerId(R.id.battery_fill) as ClipDrawable
            // The same percent-to-level scaling: batLevel 80 becomes level 8000.
            mine.level = batLevel * 100
            val batteryImageView = deviceListOn.findViewById<ImageView>(R.id.imageView15)
            batteryImageView.setImageDrawable(batteryDrawable2)

            val batCharge = deviceInfo.getJSONObject("data").getInt("batCharge")
            // The same charging rule as the manages rows, written as a plain if.
            if (batCharge == 1 || batCharge == 2) {
                val chargeImageView = deviceListOn.findViewById<ImageView>(R.id.imageBatCharge)
                chargeImageView.visibility = View.VISIBLE
            }

            val imageViewSetting = deviceListOn.findViewById<ImageView>(R.id.imageSetting)
            imageViewSetting?.setOnClickListener {
                val intent = Intent(requireContext(), SettingActivity::class.java)
                intent.putExtra("sn", deviceId)
                intent.putExtra("devOn", 1)
                // Join online rows send join 0, unlike the 1 sent by manages online rows.
                intent.putExtra("join", 0)
                intent.putExtra("devName", deviceInfo.getString("name"))
                startActivity(intent)
            }

            // The keyframe lookup and decode follow the same steps as for manages rows, keyed by
            // this row's serial.
            val bitmapJson = requireContext().getSharedPreferences("bitmapJson", Context.MODE_PRIVATE)

// Fetch and display the keyframe image
            val viewAll = bitmapJson?.getString(deviceId, "")

            if (viewAll != "" && viewAll != null) {
                val bitmapString = Base64.decode(viewAll, Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(bitmapString, 0, bitmapString.size)

                Glide.with(requireActivity())
                    .asBitmap()
                    .load(bitmap)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
                        ) {
                            // Keyframe loaded successfully
                            val keyFrameDrawable = BitmapDrawable(resources, resource)
                            deviceListOn.findViewById<ImageView>(R.id.imageToPlayer).setImageDrawable(keyFrameDrawable)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // Handle clearing of loading
                        }
                    })
            }

            // Live view for join rows differs from manages rows only in the join extra, which is
            // 0.
            val imageToPlayer = deviceListOn.findViewById<View>(R.id.imageToPlayer)
            imageToPlayer.setOnClickListener {
                val intent = Intent(context, LivePlayerActivity::class.java)
                intent.putExtra("sn", deviceId)
                intent.putExtra("join", 0)
                intent.putExtra("devOn", 1)
                intent.putExtra("devName", deviceInfo.getString("name"))
                startActivity(intent)
            }

            // Playback extras are the same as for manages online rows.
            val imageBackPlayer = deviceListOn.findViewById<View>(R.id.imageBackPlayer)
            imageBackPlayer.setOnClickListener {
                val intent = Intent(requireActivity(), BackPlayerActivity::class.java)
                intent.putExtra("sn", deviceId)
                intent.putExtra("devOn", 1)
                intent.putExtra("DeviceId", "")
                intent.putExtra("isYunSaveOn", false)
                startActivity(intent)
            }

            // The name is set last here. The resulting row content matches the manages branch,
            // where it is set first.
            val titleDeviceName = deviceListOn.findViewById<TextView>(R.id.titleDeviceName)
            if (titleDeviceName != null) {
                titleDeviceName.text = deviceInfo.getString("name")
            }
            // Join online rows are appended after all manages online rows.
            binding.DeviceListLayout.addView(deviceListOn)
        }

        // Iterate through 'manages["offline"]'
        manages["offline"]?.forEach { (deviceId, deviceInfo) ->
            val deviceListOff: View =
                LayoutInflater.from(getContext()).inflate(R.layout.device_list_off, null)
            // Offline rows use device_list_off: no signal, battery or keyframe, and only settings
            // and playback actions.
            val deviceIdTextView = deviceListOff.findViewById<TextView>(R.id.textViewSN)
            if (deviceIdTextView != null) {
                deviceIdTextView.text = deviceId
            }

            // The share icon is made visible only for manages rows, as in the online case.
            deviceListOff.findViewById<ImageView>(R.id.imageShare).visibility = View.VISIBLE

            val imageViewSetting = deviceListOff.findViewById<ImageView>(R.id.imageSetting)
            imageViewSetting?.setOnClickListener {
                val intent = Intent(requireContext(), SettingActivity::class.java)
                intent.putExtra("sn", deviceId)
                // Offline rows pass devOn 0 so the next screen knows the device did not answer.
                intent.putExtra("devOn", 0)
                intent.putExtra("join", 1)
                intent.putExtra("devName", deviceInfo.getString("name"))
                startActivity(intent)
            }

            // Set a click listener for the ImageView
            val imageViewBackPlayer = deviceListOff.findViewById<ImageView>(R.id.imageBPlayer)
            imageViewBackPlayer?.setOnClickListener {
                val intent = Intent(requireActivity(), BackPlayerActivity::class.java)
                intent.putExtra("sn", deviceId)
                intent.putExtra("devOn", 0)
                intent.putExtra("DeviceId", "")
                intent.putExtra("isYunSaveOn", false)
                startActivity(intent)

            }

            // Offline entries hold only "name", which is all this row reads.
            val titleDeviceName = deviceListOff.findViewById<TextView>(R.id.titleDeviceName)
            if (titleDeviceName != null) {
                titleDeviceName.text = deviceInfo.getString("name")
            }
            binding.DeviceListLayout.addView(deviceListOff)

        }

        // Iterate through 'join["offline"]'
        join["offline"]?.forEach { (deviceId, deviceInfo) ->
            val deviceListOff: View =
                LayoutInflater.from(getContext()).inflate(R.layout.device_list_off, null)
            // Join offline rows are built like manages offline rows, without the share icon.
            val deviceIdTextView = deviceListOff.findViewById<TextView>(R.id.textViewSN)
            if (deviceIdTextView != null) {
                deviceIdTextView.text = deviceId
            }

            val imageViewSetting = deviceListOff.findViewById<ImageView>(R.id.imageSetting)
            imageViewSetting?.setOnClickListener {
                val intent = Intent(requireContext(), SettingActivity::class.java)
                intent.putExtra("sn", deviceId)
                intent.putExtra("devOn", 0)
                // Join offline rows send join 1 to settings, the same value the manages rows send.
                intent.putExtra("join", 1)
                intent.putExtra("devName", deviceInfo.getString("name"))
                startActivity(intent)
            }

            // Playback extras match the other rows apart from devOn 0.
            val imageViewBackPlayer = deviceListOff.findViewById<ImageView>(R.id.imageBPlayer)
            imageViewBackPlayer?.setOnClickListener {
                val intent = Intent(requireActivity(), BackPlayerActivity::class.java)
                intent.putExtra("sn", deviceId)
                intent.putExtra("devOn", 0)
                intent.putExtra("DeviceId", "")
                intent.putExtra("isYunSaveOn", false)
                startActivity(intent)
            }

            val titleDeviceName = deviceListOff.findViewById<TextView>(R.id.titleDeviceName)
            // The row is titled from the only field an offline entry holds.
            if (titleDeviceName != null) {
                titleDeviceName.text = deviceInfo.getString("name")
            }

            // Add the device view to your layout
            binding.DeviceListLayout.addView(deviceListOff)
        }
    }

    /**
     * Sends one command to a single serial on Dispatchers.IO. The payload string is placed under
     * "data" next to the serial and productId.
     */
    private suspend fun sendCmdSSC(sn:String,playLoad: String):JSONObject {
        return withContext(Dispatchers.IO) {

            // The payload goes in as a string, unlike the batch version, which nests a JSONObject.
            val paramsSSC = JSONObject().put("sn", sn).put("productId", MainActivity.productId).put("data", playLoad)

            // The endpoint name is looked up under "DeviceCommand" in MainActivity.meiJuACT(). The
            // result of requestALL is returned unchanged.
            MainActivity.requestALL(
                MainActivity.meiJuACT().getString("DeviceCommand"),
                paramsSSC,
                false,
                true,
                requireContext(),
                requireActivity()
            )

        }
    }
    /**
     * Batch form used by getDeviceInfoCommands. All serials go in one "sns" array, and the reply
     * is expected to hold a "responses" array with one entry per serial.
     */
    private suspend fun sendCmdSSCList(sn:MutableList<String>,playLoad: JSONObject):JSONObject {
        return withContext(Dispatchers.IO) {

            // JSONArray(sn) copies the serial list in order into the request body.
            val paramsSSC = JSONObject().put("sns", JSONArray(sn)).put("productId", MainActivity.productId).put("data", playLoad)

            // Uses the "DeviceCommands" endpoint name. The reply is handed back to the main-thread
            // caller when withContext returns.
            MainActivity.requestALL(
                MainActivity.meiJuACT().getString("DeviceCommands"),
                paramsSSC,
                false,
                true,
                requireContext(),
                requireActivity()
            )

        }
    }

    /**
     * Cancelling first stops pending requests before the fragment finishes being destroyed.
     */
    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    /**
     * The listener is set here rather than in onCreateView, but it still relies on binding, which
     * was assigned there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 設置下拉刷新的監聽器
        binding.swipeRefreshLayout.setOnRefreshListener {
            // 在刷新時重新載入設備列表
            isDownLoading = false
            // A refresh always goes to the server and never reads the cache.
            sendDevListRequest()

            // 可以在 5 秒後停止刷新動畫，假設請求已經完成
            Handler(Looper.getMainLooper()).postDelayed({
                binding.swipeRefreshLayout.isRefreshing = false
            }, 5000) // 這裡的 5000 是毫秒，表示 5 秒
        }


    }

}
