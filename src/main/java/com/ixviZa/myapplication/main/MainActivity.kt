/*
 * Hosts the app's two main screens. A device fragment and a profile fragment are both attached to
 * one container, and the bottom navigation switches between them by hiding one and showing the
 * other. On creation it resets a stored app-state flag, creates the update manager and starts a
 * background check against the remote release record. On each start it resets several shared
 * GlobalFlags values and registers the device's push token with the server, trying up to three
 * times. The back key first leaves full screen on the device page, then needs a second press
 * within two seconds to send the task to the background.
 */
package com.ixviZa.myapplication.main

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson2.JSON
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.main.device.index.DeviceFragment
import com.ixviZa.myapplication.main.profile.ProfileFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {
    companion object {
        val appid: String = "YOUR_APP_ID"
    }

    /**
     * Main-looper handler, used only to clear the back-press flag after a delay.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by a first back press and cleared two seconds later; a press while it is true moves the
     * task to the background instead of showing the toast.
     */
    private var isBackPressedOnce = false
    private val backPressRunnable = Runnable {
        isBackPressedOnce = false
    }

    private lateinit var deviceFragment: DeviceFragment
    private lateinit var profileFragment: ProfileFragment
    /**
     * The fragment currently shown, which the navigation listener hides before showing another. It
     * always holds either deviceFragment or profileFragment.
     */
    private lateinit var activeFragment: Fragment
    lateinit var fragmentContainer: FrameLayout
    lateinit var navigationView: BottomNavigationView
    private var getNotificationIDJob: Job? = null
    private lateinit var appUpdateManager: AppUpdateManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        supportActionBar?.hide()
        val root = findViewById<View>(R.id.main_root)
        ExtendTools.controllWindow(this, this, root)
        // Stores false under the "appState" key in the private "appState" preferences on every
        // creation; apply() writes asynchronously.
        val editor = getSharedPreferences("appState", Context.MODE_PRIVATE).edit()
        editor.putBoolean(("appState"), false)
        editor.apply()// 提交修改
        GlobalFlags.requestState = true
        // The update manager must exist before hasNewVersion runs and before the snackbar's
        // install action calls completeUpdate on it.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        hasNewVersion()
        // Only on a fresh start are both fragments created and added. Profile is added hidden, so
        // both stay attached while only device is visible.
        if (savedInstanceState == null) {
            deviceFragment = DeviceFragment()
            profileFragment = ProfileFragment()

            activeFragment = deviceFragment
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, deviceFragment, "device")
                .add(R.id.fragment_container, profileFragment, "profile")
                .hide(profileFragment)
                .commit()
        } else {
            // After recreation the fragment manager has already restored both fragments, so they
            // are found by the tags given when they were added; the casts expect both tags to be
            // present.
            deviceFragment = supportFragmentManager.findFragmentByTag("device") as DeviceFragment
            profileFragment = supportFragmentManager.findFragmentByTag("profile") as ProfileFragment
            // The active fragment is whichever one is not hidden: if profile is hidden, device is
            // active.
            activeFragment = if (profileFragment.isHidden) deviceFragment else profileFragment
        }
        fragmentContainer = findViewById(R.id.fragment_container)
        navigationView = findViewById(R.id.bottom_navigation)
        // Hiding and showing instead of replacing keeps both fragments alive. Picking the already
        // active item runs no transaction, and unknown item ids also return true, so the tapped
        // item always stays selected.
        navigationView.setOnItemSelectedListener { item ->
            val fragment: Fragment? = when (item.itemId) {
                R.id.nav_device -> deviceFragment
                R.id.nav_profile -> profileFragment
                else -> null
            }
            fragment?.let {
                if (it != activeFragment) {
                    supportFragmentManager.beginTransaction()
                        .hide(activeFragment)
                        .show(it)
                        .commit()
                    // Updated right after the commit so the next switch hides the fragment that is
                    // really showing.
                    activeFragment = it
                }
                true
            } ?: run {
                true
            }
        }
        // On a fresh start this fires the listener with deviceFragment, which already equals
        // activeFragment, so no transaction runs; it only syncs the highlighted item.
        if (savedInstanceState == null) {
            navigationView.selectedItemId = R.id.nav_device
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission result is handled inside a lifecycle-bound coroutine, so the handling is
        // dropped if the activity is destroyed first.
        lifecycleScope.launch {
            ExtendTools.solvePermissionCallBack(this@MainActivity, requestCode, grantResults)
        }
    }

    override fun onStart() {
        super.onStart()
        // The screen stays on from here until onStop clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // These shared flags are reset in onStart rather than onCreate, so they return to their
        // starting values every time the activity comes back to the foreground.
        GlobalFlags.notifitionPage = 1
        // 初始化数据
        GlobalFlags.enterLiveMode = 0
        GlobalFlags.settingSign = false
        GlobalFlags.enterLiveData.clear()

        // Push registration runs on every start, not only once.
        setAppSubScribe()
    }

    // 处理更新结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a non-OK result for request code 1006 shows the cancel toast; other request codes
        // pass through unchanged.
        if (requestCode == 1006 && resultCode != RESULT_OK) {
            Toast.makeText(
                this,
                getString(R.string.update_cancel),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // 弹出安装提示
    private fun popupSnackbarForCompleteUpdate() {
        // The indefinite snackbar stays until the user taps its action, which completes the update
        // through the same update manager.
        Snackbar.make(
            findViewById(android.R.id.content),
            getString(R.string.Installation_op),
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction(getString(R.string.Installation)) {
                appUpdateManager.completeUpdate()
            }
            show()
        }
    }

    override fun onStop() {
        super.onStop()
        getNotificationIDJob?.cancel()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    // 判断是否存在新版本
    private fun hasNewVersion() {
        // The version check ends quietly when no manufacturer has been recorded or no network is
        // available.
        if (GlobalFlags.manufacturer == "") {
            return
        }
        if (!ApiTools.isNetworkAvailable(this)) {
            return
        }
        // Sets the store name sent with the release query; any manufacturer not in the list is
        // sent as "OTHER".
        var appstore = "OTHER"
        when (GlobalFlags.manufacturer) {
            "Google" -> appstore = "GOOGLE"
            "HUAWEI" -> appstore = "HUAWEI"
            "OPPO" -> appstore = "OPPO"
            "VIVO" -> appstore = "VIVO"
            "XIAOMI" -> appstore = "XIAOMI"
        }

        // 注意版本判断为"小于"
        lifecycleScope.launch {
            // A null reply shows a data error toast naming "ReleasedInfo", while a reply that
            // carries an error ends the check without any message.
            val appInfo =
                ApiTools.ReleasedInfo(this@MainActivity, appstore, "com.ixviZa.myapplication", "production")
            if (appInfo == null) {
                withContext(Dispatchers.Main) {
                    IOTApplication.showToast(
                        2,
                        this@MainActivity,
                        String.format(getString(R.string.data_error_warn), "ReleasedInfo")
                    )
                }
                return@launch
            }
            if (appInfo.error != null) {
                if (appInfo.error.code == 1010 || appInfo.error.code == 1002) {
                }
                return@launch
            }
            // 线上版本
            GlobalFlags.onlineNewAppVersion = appInfo.name
            // The release version is kept as a number so it can be compared with the installed
            // version code.
            GlobalFlags.onlineCodeVersion = appInfo.version.toLong()
            // 获取当前版本号
            var versionCode: Long = -1
            try {
                val packageInfo: PackageInfo =
                    packageManager.getPackageInfo(packageName, 0)
                versionCode = packageInfo.longVersionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            if (versionCode == -1L) {
                return@launch
            }
            GlobalFlags.currentCodeVersion = versionCode
            // The prompt appears only when the installed code is strictly lower. For example,
            // installed 41 against online 42 prompts, but 42 against 42 does not. Accepting the
            // popup opens the update page.
            if (GlobalFlags.currentCodeVersion < GlobalFlags.onlineCodeVersion) {
                withContext(Dispatchers.Main) {
                    if (IOTApplication.permissiomPopup(
                            this@MainActivity,
                            getString(R.string.warn),
                            getString(R.string.update_app_warn)
                        )
                    ) {
                        ExtendTools.goToUpdatePage(this@MainActivity)
                    }
                }
            }
        }
    }

    private fun setAppSubScribe() {
        // 更新App通知信息
        var regId = ""
        // Set on each loop pass. XIAOMI, VIVO and HUAWEI send the manufacturer string itself as
        // the platform, while OPPO sends the literal "OPPO"; each uses its own stored token.
        var platForm = ""
        lifecycleScope.launch {
            var code = -1
            // 最多尝试3次，每次失败后等待1秒
            for (j in 3 downTo 1) {
                when (GlobalFlags.manufacturer) {
                    "XIAOMI" -> {
                        platForm = GlobalFlags.manufacturer
                        regId = GlobalFlags.mRegId
                    }

                    "OPPO" -> {
                        platForm = "OPPO"
                        regId = GlobalFlags.oRegId
                    }

                    "VIVO" -> {
                        platForm = GlobalFlags.manufacturer
                        regId = GlobalFlags.vRegId
                    }

                    "HUAWEI" -> {
                        platForm = GlobalFlags.manufacturer
                        regId = GlobalFlags.HMSToken
                    }

                    else -> {
                        return@launch
                    }
                }

                val appSubscribe = ApiTools.appSubscribe(this@MainActivity, regId, platForm)
                Log.d("TAG", "setAppSubScribe: 订阅情况" + JSON.toJSONString(appSubscribe))
                // A pass fails if there is no reply, the reply has an error, the activity is
                // finishing or the coroutine is no longer active. The latest error code is kept,
                // and a one-second wait follows every failure, including the third.
                if (appSubscribe == null || appSubscribe.error != null || isFinishing || !isActive) {
                    if (appSubscribe != null && appSubscribe.error != null) {
                        code = appSubscribe.error.code
                    }
                    delay(1000);
                    continue
                }
                // 结束任务
                getNotificationIDJob?.cancel()
                // Success returns here, so the toasts below are reached only after all three
                // passes fail.
                return@launch
            }
            getNotificationIDJob?.cancel()

            // 3次均未成功，弹出错误提示
            if (code > 0) {
                IOTApplication.showToast(0, this@MainActivity, code.toString())
                return@launch
            }
            IOTApplication.showToast(
                2,
                this@MainActivity,
                String.format(getString(R.string.data_error_warn), getString(R.string.notification_text))
            )
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 监听返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 若是当前界面在 DeviceFragment 中，且本实例为全屏的话
            if (activeFragment == deviceFragment) {
                // On the device page, a back press in full screen only leaves full screen and
                // leaves the double-press flag untouched.
                if (deviceFragment.isFullscreen()) {
                    // 如果是全屏状态，退出全屏
                    deviceFragment.exitFullscreen()
                    return true
                }
            }
            if (isBackPressedOnce) {
                // 直接退回后台，不退出
                moveTaskToBack(true)
            } else {
                isBackPressedOnce = true
                Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT)
                    .show()

                // 使用 Handler 延迟重置标志位
                handler.postDelayed(backPressRunnable, 2000)
            }
            // Every back press is consumed here, so this path never lets the default back handling
            // finish the activity.
            return true // 返回 true 表示消费了这个事件
        }
        return super.onKeyDown(keyCode, event)
    }
}
