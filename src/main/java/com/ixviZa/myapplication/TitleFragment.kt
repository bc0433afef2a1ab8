/*
 * Shows the signed-in user's device list and decides whether the user may see it at all. onCreate
 * restores uid, key and iv from preferences into MainActivity's companion fields, or sends the
 * user to login. onCreateView then makes sure the notification service runs for the current uid
 * and records that uid. onResume either redraws from the cached list response or fetches a new one
 * through sendHttpRequest, which wipes the stored credentials and returns to login when the server
 * rejects the session. bindingFragmentViewList turns the response's online and offline, admin and
 * join arrays into rows whose taps open the settings or live player screens.
 */
package com.ixviZa.myapplication

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixviZa.myapplication.MainActivity.Companion.isStartRunning
import com.ixviZa.myapplication.MainActivity.Companion.kickOut
import com.ixviZa.myapplication.MainActivity.Companion.newIV
import com.ixviZa.myapplication.MainActivity.Companion.newKeys
import com.ixviZa.myapplication.MainActivity.Companion.newUid
import com.ixviZa.myapplication.MainActivity.Companion.requestALL
import com.ixviZa.myapplication.MainActivity.Companion.resetReqData
import com.ixviZa.myapplication.MainActivity.Companion.toLogin
import com.ixviZa.myapplication.databinding.FragmentTitleBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

//device list
class TitleFragment : Fragment() {

    /**
     * Set in onCreateView. onViewCreated, onResume and the list builder use it, so they depend on
     * onCreateView having run first.
     */
    private lateinit var binding: FragmentTitleBinding
    /**
     * Replaced on each bindingFragmentViewList call with the response's "offline" object, which
     * must hold "admin" and "join" arrays.
     */
    private var offLineData = JSONObject()
    /**
     * Replaced with the response's "online" object. Its "admin" array may be null or absent, which
     * the builder checks; "join" is read without a check.
     */
    private var onLineData = JSONObject()
    /**
     * Runs on the main dispatcher, so sendHttpRequest's body starts on the UI thread. The scope is
     * cancelled in onDestroy.
     */
    private val coroutineScope = MainScope()

    /**
     * Either prepares the list screen for a signed-in user or redirects to login. The list rows
     * themselves are filled later, from onResume.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val args = arguments
        val WXcode = args?.getString("WXcode")
        // Bundle.getInt returns 0 for a missing key, so endLogin is null only when the fragment
        // has no arguments at all.
        val endLogin = args?.getInt("endLogin")
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_title, container, false
        )
        // Any value other than 1, including no arguments, counts as a normal entry. A value of 1
        // forces the login redirect in the outer else branch.
        if (endLogin == null || endLogin != 1) {
            binding.textViewAddDevice.setOnClickListener { view: View ->
                Navigation.findNavController(view)
                    .navigate(R.id.action_titleFragment3_to_adeviceFragment)
            }
            val sharedPref = context?.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
            val uid = sharedPref?.getString("uid", "")


            // Either the stored uid or the in-memory newUid is enough to count as signed in. A
            // null uid, which happens when there is no context, also passes the first test because
            // null differs from "".
            if (uid != "" || newUid != ""){
                TimerManager.stopTimer()

                val manager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                var TFLag1 = false
                // From API level O this call lists only the app's own services. That is enough
                // here, because only MyNotificationService is looked for.
                for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                    if ("com.ixviZa.myapplication.MyNotificationService" == service.service.className) {
                        TFLag1 = true
                        break
                    }
                }
                val sharedPrefUid = context?.getSharedPreferences("my_prefs_Uid", Context.MODE_PRIVATE)
                // When the service is not running it is started, and isStartRunning is set to 1 so
                // that the branch below leaves it running on a later pass.
                if (!TFLag1) {
                    //如果没在运行则 开始跑服务
                    isStartRunning = 1
                    // 创建 Intent 对象，并指定要启动的 Service
                    val serviceIntent = Intent(requireContext(), MyNotificationService::class.java)
                    // 将参数添加到 Intent 中
                    serviceIntent.putExtra("myKey","1")
                    // 创建一个 PendingIntent，并指定 Service 和 Intent 的参数
                    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // From API level S every PendingIntent must declare its mutability, so
                        // FLAG_IMMUTABLE is added there.
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                    PendingIntent.getService(requireContext(), 0, serviceIntent, flags)
                    // 启动 Service
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // From API level O a start from the background must go through
                        // startForegroundService. The service then has to call startForeground
                        // within a short time.
                        ContextCompat.startForegroundService(requireContext(), serviceIntent)
                    } else {
                        requireContext().startService(serviceIntent)
                    }
                }else {
                    // When the service is already running, action is needed if the uid last
                    // recorded by this screen differs from newUid (another account) or a kick-out
                    // has been flagged.
                    if (newUid != readSavedId(requireContext()) || kickOut == 1) {
                        // The stop is skipped when isStartRunning is 1, meaning this screen
                        // started the service itself. The flag is cleared just after, so a later
                        // mismatch does stop it.
                        if (isStartRunning != 1) {
                            Log.d("TAG", "通知服务:kickOut $kickOut")
                            val serviceIntent = Intent(requireContext(), MyNotificationService::class.java)
                            requireContext().stopService(serviceIntent)
                        }

                        // Both flags are reset, so the next entry with a matching uid leaves the
                        // service alone.
                        isStartRunning = 0
                        kickOut = 0
                    }
                }
                // Written on every signed-in entry, so readSavedId compares against this uid on
                // the next pass. newUid may be "" here when only the stored uid was set.
                val editor = sharedPrefUid?.edit()
                editor?.putString("id", newUid)
                editor?.apply()
                //每次登陆需要第一时间加载DevList
                binding.progressBar.visibility = View.VISIBLE

            }else {
                // Setting kickOut to 1 makes the next signed-in entry stop the running
                // notification service, unless isStartRunning is 1.
                kickOut = 1
                val bundle = Bundle().apply {
                    putString("WXcode", WXcode)
                }
                val navController = findNavController()
                // Popping first removes the list from the back stack, so Back from the login
                // screen does not return here.
                navController.popBackStack()
                navController.navigate(R.id.loginUserFragment, bundle)
            }


        } else {
            // Same redirect as above, here taken because endLogin is 1.
            kickOut = 1
            val bundle = Bundle().apply {
                putString("WXcode", WXcode)
            }
            val navController = findNavController()
            navController.popBackStack()
            navController.navigate(R.id.loginUserFragment, bundle)
        }

        return binding.root
    }

    /**
     * Returns the uid written into "my_prefs_Uid" by onCreateView, or "" if none has been stored.
     * onCreateView uses it to detect an account change.
     */
    fun readSavedId(context: Context): String? {
        val sharedPreferences = context.getSharedPreferences("my_prefs_Uid", Context.MODE_PRIVATE)
        return sharedPreferences.getString("id", "")
    }

    /**
     * Requests the device list and either redraws the rows and caches the response, or treats the
     * session as ended and sends the user to login.
     */
    private fun sendHttpRequest() {

        coroutineScope.launch {
            // Sets toLogin to true while the request runs; both outcomes below set it back to
            // false. The URL comes from the "Getcmrs" entry of MainActivity.meiJuACT().
            val signinURL = toLogin.let {
                toLogin = true
                val logUrl = MainActivity.meiJuACT()
                logUrl.getString("Getcmrs")
            }
            val getStr = JSONObject()
            // The body is an empty JSON object. The cast throws ClassCastException if requestALL
            // returns anything other than a JSONObject.
            val Allresponse =
                requestALL(signinURL, getStr, false, true, requireContext()) as JSONObject
            // A response that carries "Exception" or "error" is handled as a rejected session, not
            // as an empty list.
            if (Allresponse.has("Exception") || Allresponse.has("error")) {
                requireActivity().runOnUiThread {
                    toLogin = false
                    kickOut = 1
                    Toast.makeText(requireContext(), "账户被踢出", Toast.LENGTH_SHORT).show()
                    val sharedPref = context?.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                    // Removes exactly the keys onCreate needs, so the next time this screen is
                    // created it goes to login instead of restoring a session.
                    sharedPref?.edit()?.remove("Email")?.remove("Password")?.remove("uid")?.remove("key")
                        ?.remove("iv")?.apply()
                    // The companion copies are cleared too, because onCreate and onResume test
                    // newUid, not the preferences.
                    newUid = ""
                    newKeys = ""
                    newIV = ""
                    val navController = findNavController()
                    navController.apply {
                        popBackStack()
                        navigate(R.id.loginUserFragment)
                    }
                }
            } else {
                toLogin = false
                // getInt throws JSONException if "errcode" is missing. Any non-zero code leaves
                // the rows as they were and the progress bar visible.
                if (Allresponse.getInt("errcode") == 0) {

                    val reqAllData = context?.getSharedPreferences("reqAllData", Context.MODE_PRIVATE)
                    val reqEdit = reqAllData?.edit()
                    // The whole response is cached so that onResume can redraw without sending a
                    // request.
                    reqEdit?.putString("indexDevList", Allresponse.toString())
                    reqEdit?.apply()

                    bindingFragmentViewList(Allresponse)
                }

            }

        }

    }

    /**
     * Rebuilds DeviceListLayout from a response whose "online" and "offline" objects each hold
     * "admin" and "join" arrays. Rows are added in this order: online admin, online join, offline
     * admin, offline join. Every one of these except online admin must be present, or
     * getJSONObject or getJSONArray throws.
     */
    private fun bindingFragmentViewList(dencrypt: JSONObject) {
        val activity = requireActivity()
        offLineData = dencrypt.getJSONObject("offline")
        onLineData = dencrypt.getJSONObject("online")

        // The clear is queued before any row. runOnUiThread runs at once on the main thread and
        // otherwise posts in order, so the clear never removes the new rows.
        activity.runOnUiThread {
            binding.progressBar.visibility = View.GONE
            binding.DeviceListLayout.removeAllViews()
        }

        // the online admin rows are only built when the online admin list is present
        if (!onLineData.isNull("admin")){
            // isNull is true both for a missing key and for a JSON null, so either one skips the
            // online admin rows.
            val getOnlineListAdmin = onLineData.getJSONArray("admin")
            (0 until getOnlineListAdmin.length()).forEach { i: Int ->
                val devSN = getOnlineListAdmin.getJSONObject(i).getString("sn")
                // Each row is built in its own UI runnable, which captures that iteration's i and
                // devSN.
                activity.runOnUiThread {
                    val devInflater = LayoutInflater.from(context)
                    // Inflated without a parent, so layout_ attributes on the row's root are not
                    // applied; addView gives it the container's default layout params.
                    val devView = devInflater.inflate(R.layout.devicelist_on, null)
                    // The share icon is shown only on admin rows, online and offline; join rows
                    // keep the layout's default.
                    devView.findViewById<ImageView>(R.id.imageShare)!!.visibility = View.VISIBLE
                    // devOn 1 marks the device as online and join 1 marks it as admin. devName and
                    // devLoc are sent as the fixed text "demo", not the device's own values.
                    devView.findViewById<ImageView>(R.id.imageSetting)?.setOnClickListener {
                        val intent = Intent(requireContext(), SettingViewNew::class.java)
                        intent.putExtra("sn", devSN)
                        intent.putExtra("devOn", 1)
                        intent.putExtra("join", 1)
                        intent.putExtra("devName", "demo")
                        intent.putExtra("devLoc", "demo")
                        startActivity(intent)
                    }
                    val devName = devView.findViewById<TextView>(R.id.titleDeviceName)
                    devName.text = getOnlineListAdmin.getJSONObject(i).getString("name")
                    val devTao = devView.findViewById<ImageView>(R.id.imageToPlayer)

                    // "picture" is optional. Without it the layout's default image stays on
                    // imageToPlayer.
                    if (getOnlineListAdmin.getJSONObject(i).has("picture")) {
                        val s =
                            getOnlineListAdmin.getJSONObject(i).getString("picture")
                        Glide.with(requireActivity())
                            .load(s)
                            .into(devView.findViewById(R.id.imageToPlayer))
                    }
                    //信号强度
                    if (getOnlineListAdmin.getJSONObject(i).getInt("strength") <= -65 || getOnlineListAdmin.getJSONObject(i).getInt("strength") == 0) {
                        // These are three separate ifs, so the last match wins. Strength 0, 1 and
                        // 2 pick the low, medium and full icons directly; other values are read as
                        // dBm. For example, -70 or -65 gives wifilow, -60 or -50 gives wificu, and
                        // -40 gives wifiyes.
                        devView.findViewById<ImageView>(R.id.imageView13)
                            .setImageResource(R.drawable.wifilow)
                    }
                    // && binds tighter than ||, so this condition is (-65 < s <= -50) or s == 1.
                    if (getOnlineListAdmin.getJSONObject(i).getInt("strength") > -65 && getOnlineListAdmin.getJSONObject(i).getInt("strength") <= -50 || getOnlineListAdmin.getJSONObject(i).getInt("strength") == 1) {
                        devView.findViewById<ImageView>(R.id.imageView13)
                            .setImageResource(R.drawable.wificu)
                    }
                    // Leaving out 0..1 stops the level codes 0 and 1 from matching the above -50
                    // range and replacing their icon. Any other value above -50, such as 5, still
                    // gets wifiyes.
                    if (getOnlineListAdmin.getJSONObject(i).getInt("strength") > -50 && getOnlineListAdmin.getJSONObject(i).getInt("strength") !in 0..1 || getOnlineListAdmin.getJSONObject(i).getInt("strength") == 2) {
                        devView.findViewById<ImageView>(R.id.imageView13)
                            .setImageResource(R.drawable.wifiyes)
                    }
                    //电量剩余
                    val batteryBitmap =
                        ContextCompat.getDrawable(requireContext(), R.drawable.battery)
                    // Throws ClassCastException if the battery drawable is not a layer list, or if
                    // its battery_fill layer is not a ClipDrawable.
                    val batteryDrawable = batteryBitmap as LayerDrawable
                    val batteryFill =
                        batteryDrawable.findDrawableByLayerId(R.id.battery_fill) as ClipDrawable
                    val bat = getOnlineListAdmin.getJSONObject(i).getInt("batLevel")
                    // ClipDrawable levels run from 0 to 10000, so batLevel is treated as a
                    // percentage. For example, 45 becomes 4500 and shows a fill of 45 percent.
                    val level = bat * 100
                    // 设置电池剩余电量
                    batteryFill.level = level
                    val imageView = devView.findViewById<ImageView>(R.id.imageView15)
                    imageView.setImageDrawable(batteryDrawable)
                    // batCharge 1 or 2 shows the charging icon. Any other value leaves the
                    // layout's default visibility.
                    if (getOnlineListAdmin.getJSONObject(i).getInt("batCharge") == 1 || getOnlineListAdmin.getJSONObject(i).getInt("batCharge") == 2) {
                        devView.findViewById<ImageView>(R.id.imageBatCharge)!!.visibility =
                            View.VISIBLE
                    }
                    devTao.tag = devSN
                    // Name and location are read from the array when the tap happens. The admin
                    // flag 1 is passed as join, and devOn is 1.
                    devTao.setOnClickListener {
                        val devName = getOnlineListAdmin.getJSONObject(i).getString("name")
                        val devLoc = getOnlineListAdmin.getJSONObject(i).getString("loc")
                        toLivePlayer(it, devSN, 1, devName, devLoc, 1)
                    }
                    binding.DeviceListLayout.addView(devView)
                }
            }
        }

            // Unlike online admin, this is read without a null check, so a missing or null "join"
            // throws JSONException.
            val getOnlineListJoin = onLineData.getJSONArray("join")
            (0 until getOnlineListJoin.length()).forEach { i: Int ->
                val devSN = getOnlineListJoin.getJSONObject(i).getString("sn")
                activity.runOnUiThread {
                    val devInflater = LayoutInflater.from(context)
                    val devView = devInflater.inflate(R.layout.devicelist_on, null)

                    val devName = devView.findViewById<TextView>(R.id.titleDeviceName)
                    devName.text = getOnlineListJoin.getJSONObject(i).getString("name")
                    devView.findViewById<ImageView>(R.id.imageSetting)?.setOnClickListener {
                        val intent = Intent(requireContext(), SettingViewNew::class.java)
                        intent.putExtra("sn", devSN)
                        intent.putExtra("devOn", 1)
                        // join 0 marks a shared device that this user joined rather than
                        // administers.
                        intent.putExtra("join", 0)
                        intent.putExtra("devName", "demo")
                        intent.putExtra("devLoc", "demo")
                        startActivity(intent)
                    }
                    val devTao = devView.findViewById<ImageView>(R.id.imageToPlayer)

                    if (getOnlineListJoin.getJSONObject(i).has("picture")) {
                        val s = getOnlineListJoin.getJSONObject(i).getString("picture")
                        Glide.with(requireActivity())
                            .load(s)
                            .into(devView.findViewById(R.id.imageToPlayer))
                    }
                    //信号强度
                    if (getOnlineListJoin.getJSONObject(i).getInt("strength") <= -65 || getOnlineListJoin.getJSONObject(i).getInt("strength") == 0) {
                        devView.findViewById<ImageView>(R.id.imageView13)
                            .setImageResource(R.drawable.wifilow)
                    }
                    if (getOnlineListJoin.getJSONObject(i).getInt("strength") > -65 && getOnlineListJoin.getJSONObject(i).getInt("strength") <= -50 || getOnlineListJoin.getJSONObject(i).getInt("strength") == 1) {
                        devView.findViewById<ImageView>(R.id.imageView13)
                            .setImageResource(R.drawable.wificu)
                    }
                    if (getOnlineListJoin.getJSONObject(i).getInt("strength") > -50 && getOnlineListJoin.getJSONObject(i).getInt("strength") !in 0..1 || getOnlineListJoin.getJSONObject(i).getInt("strength") == 2) {
                        devView.findViewById<ImageView>(R.id.imageView13)
                            .setImageResource(R.drawable.wifiyes)
                    }
                    //电量剩余
                    val batteryBitmap =
                        ContextCompat.getDrawable(requireContext(), R.drawable.battery)
                    val batteryDrawable = batteryBitmap as LayerDrawable
                    val batteryFill =
                        batteryDrawable.findDrawableByLayerId(R.id.battery_fill) as ClipDrawable
                    val bat = getOnlineListJoin.getJSONObject(i).getInt("batLevel")
                    val level = bat * 100
                    // 设置电池剩余电量
                    batteryFill.level = level
                    val imageView = devView.findViewById<ImageView>(R.id.imageView15)
                    imageView.setImageDrawable(batteryDrawable)
                    if (getOnlineListJoin.getJSONObject(i).getInt("batCharge") == 1 || getOnlineListJoin.getJSONObject(i).getInt("batCharge") == 2) {
                        devView.findViewById<ImageView>(R.id.imageBatCharge)!!.visibility =
                            View.VISIBLE
                    }
                    devTao.tag = devSN
                    devTao.setOnClickListener {
                        val devName = getOnlineListJoin.getJSONObject(i).getString("name")
                        val devLoc = getOnlineListJoin.getJSONObject(i).getString("loc")
                        // 0 marks a join row in the live player's "join" extra.
                        toLivePlayer(it, devSN, 0, devName, devLoc, 1)
                    }
                    binding.DeviceListLayout.addView(devView)
                }
            }

            // Offline rows use devicelist_off and get no signal, battery or player tap handling.
            // They show only name, picture, share icon and settings.
            val getOfflineListAdmin = offLineData.getJSONArray("admin")
            (0 until getOfflineListAdmin.length()).forEach { i: Int ->
                val devSN = getOfflineListAdmin.getJSONObject(i).getString("sn")
                activity.runOnUiThread {
                    val devInflater = LayoutInflater.from(context)
                    val devView = devInflater.inflate(R.layout.devicelist_off, null)

                    devView.findViewById<ImageView>(R.id.imageShare)!!.visibility = View.VISIBLE
                    devView.findViewById<ImageView>(R.id.imageSetting)?.setOnClickListener {
                        val intent = Intent(requireContext(), SettingViewNew::class.java)
                        intent.putExtra("sn", devSN)
                        // devOn 0 tells the settings screen that the device is offline.
                        intent.putExtra("devOn", 0)
                        intent.putExtra("join", 1)
                        intent.putExtra("devName", "demo")
                        intent.putExtra("devLoc", "demo")
                        startActivity(intent)
                    }

                    if (getOfflineListAdmin.getJSONObject(i).has("picture")) {
                        val s =
                            getOfflineListAdmin.getJSONObject(i).getString("picture")
                        Glide.with(requireActivity())
                            .load(s)
                            .into(devView.findViewById(R.id.imageToPlayer))
                    }
                    val devName = devView.findViewById<TextView>(R.id.titleDeviceName)
                    devName.text = getOfflineListAdmin.getJSONObject(i).getString("name")
                    binding.DeviceListLayout.addView(devView)
                }

            }

            // Offline join rows are built like offline admin rows, but without the share icon and
            // with join set to 0.
            val getOfflineListJoin = offLineData.getJSONArray("join")
            (0 until getOfflineListJoin.length()).forEach { i: Int ->
                val devSN = getOfflineListJoin.getJSONObject(i).getString("sn")
                activity.runOnUiThread {
                    val devInflater = LayoutInflater.from(context)
                    val devView = devInflater.inflate(R.layout.devicelist_off, null)
                    val devName = devView.findViewById<TextView>(R.id.titleDeviceName)
                    devName.text = getOfflineListJoin.getJSONObject(i).getString("name")
                    devView.findViewById<ImageView>(R.id.imageSetting)?.setOnClickListener {
                        val intent = Intent(requireContext(), SettingViewNew::class.java)
                        intent.putExtra("sn", devSN)
                        intent.putExtra("devOn", 0)
                        intent.putExtra("join", 0)
                        intent.putExtra("devName", "demo")
                        intent.putExtra("devLoc", "demo")
                        startActivity(intent)
                    }

                    if (getOfflineListJoin.getJSONObject(i).has("picture")) {
                        val s =
                            getOfflineListJoin.getJSONObject(i).getString("picture")
                        Glide.with(requireActivity())
                            .load(s)
                            .into(devView.findViewById(R.id.imageToPlayer))
                    }
                    binding.DeviceListLayout.addView(devView)
                }

            }
    }

    /**
     * Opens LivePlayerActivity with the device's serial number, name and location, but only when
     * the tapped view is imageToPlayer, the only view the list attaches this to. devpower is
     * forwarded as the "join" extra; any other view just logs.
     */
    private fun toLivePlayer(
        it: View,
        devSN: String,
        devpower: Int,
        devName: String,
        devLoc: String,
        devOn: Int
    ) {
        if (it.id == R.id.imageToPlayer) {
            val intent = Intent(context, LivePlayerActivity::class.java)
            intent.putExtra("sn", devSN)
            intent.putExtra("join", devpower)
            intent.putExtra("devName", devName)
            intent.putExtra("devLoc", devLoc)
            intent.putExtra("devOn", devOn)
            startActivity(intent)
        } else {
            // 执行默认操作
            Log.d("TAG", "toLivePlayer: else" );
        }

    }

    /**
     * Restores the session into the companion fields when newUid is empty. Setting resetReqData to
     * false makes the first onResume fetch from the network instead of using the cache.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetReqData = false
        if (newUid == "") {
            val sp = context?.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
            val Email = sp?.getString("Email", "")
            val Password = sp?.getString("Password", "")
            val uid = sp?.getString("uid", "")
            val keys = sp?.getString("key", "")
            val iv = sp?.getString("iv", "")
            // uid, key and iv must all be present and non-empty, or the user is sent to login.
            // When newUid is already set, this whole check is skipped.
            if (!(uid == "" || keys == "" || iv == "") && uid != null && keys != null && iv != null) {
                newUid = uid
                newKeys = keys
                newIV = iv
            }else {
                val navController = findNavController()
                navController.apply {
                    popBackStack()
                    navigate(R.id.loginUserFragment)
                }
            }
        }
    }

    /**
     * Does nothing while newUid is empty. The first resume after onCreate always fetches, because
     * resetReqData is false. Later resumes redraw from the cache when it is non-empty and has a
     * "payload" key, and fetch otherwise.
     */
    override fun onResume() {
        super.onResume()
        if (newUid != "") {
            val reqAllData = context?.getSharedPreferences("reqAllData", Context.MODE_PRIVATE)
            val reqAllDataJson = reqAllData?.getString("indexDevList", "")
            // The && chain short-circuits, so the JSON is parsed only when the cached string is
            // non-empty.
            if (reqAllDataJson != "" && JSONObject(reqAllDataJson).has("payload") && resetReqData) {
                bindingFragmentViewList(JSONObject(reqAllDataJson))
            } else {
                // Set before the request, so later resumes may use the cache that this request
                // writes.
                resetReqData = true
                sendHttpRequest()
            }
        }


    }
    override fun onDestroy() {
        // The scope is cancelled before the fragment finishes tearing down.
        coroutineScope.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).supportActionBar?.title = ""
        (activity as MainActivity).supportActionBar?.hide()
        // The bottom navigation is shown on this screen, while the action bar above is hidden.
        activity?.findViewById<BottomNavigationView>(R.id.bottomNavigationView)?.visibility = View.VISIBLE

        // Pull-to-refresh starts a new request without waiting for it. The spinner is turned off
        // after a fixed 2000 ms, whether or not the response has arrived.
        binding.swipeRefreshLayout.setOnRefreshListener {
            sendHttpRequest()
            Handler(Looper.getMainLooper()).postDelayed({

                binding.swipeRefreshLayout.isRefreshing = false

            }, 2000)
        }
    }
}
