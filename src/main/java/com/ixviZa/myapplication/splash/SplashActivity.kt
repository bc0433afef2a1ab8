/*
 * Waits one second on the splash view, then routes by the saved login secret. With both the id and
 * the key present, it restores the login and loads configs before opening the main screen;
 * otherwise it opens the login screen.
 */
package com.ixviZa.myapplication.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.sharedPreferencesHelper.SharedPreferencesHelper
import com.ixviZa.myapplication.databinding.ActivitySplashBinding
import com.ixviZa.myapplication.login.LoginActivity
import com.ixviZa.myapplication.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 启动页：显示开屏画面，已保存登录信息时进入主页面，否则进入登录页面
 */
class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        lifecycleScope.launch {
            delay(SPLASH_TIME)
            val secretId = SharedPreferencesHelper.getLoginSecretId()
            val secretKey = SharedPreferencesHelper.getLoginSecretKey()
            // Both parts must be non-empty; an id without a key counts as logged out.
            val loggedIn = !secretId.isNullOrEmpty() && !secretKey.isNullOrEmpty()
            if (loggedIn) {
                GlobalFlags.loginState = true
                // Set before the config loads below, so those calls go out with the restored
                // login.
                ApiTools.setLoginSecret(secretId, secretKey)
                // 加载云端和本地配置
                if (ApiTools.isNetworkAvailable(this@SplashActivity)) {
                    CacheTools.getConfigs(this@SplashActivity)
                } else {
                    // Offline, the product config saved on the phone is used instead of a network
                    // fetch.
                    DeviceListSharedPreferenceHelper.loadQueryProductConfig(this@SplashActivity)
                }
            }
            val target = if (loggedIn) MainActivity::class.java else LoginActivity::class.java
            startActivity(Intent(this@SplashActivity, target))
            overridePendingTransition(0, 0)
            // Finishing removes the splash from the back stack, so pressing back on the next
            // screen leaves the app.
            finish()
        }
    }

    companion object {
        private const val SPLASH_TIME = 1000L
    }
}
