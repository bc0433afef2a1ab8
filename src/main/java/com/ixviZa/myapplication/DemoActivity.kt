/*
 * Shows three buttons that lead the user to system screens for autostart, app notifications and
 * battery-optimization exemption. binding is set once in onCreate and dereferenced with !! in each
 * click handler. Each screen is reached by starting an Intent. Where a target may not exist on the
 * device, a thrown exception from startActivity moves on to a more general screen. For
 * notifications and battery, the current state is checked first, and nothing is opened when it is
 * already enabled or exempt.
 */
package com.ixviZa.myapplication

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.ixviZa.myapplication.databinding.ActivityDemoBinding
import com.tencent.mm.opensdk.openapi.IWXAPI

class DemoActivity: FragmentActivity() {
    lateinit var api: IWXAPI

    private var binding: ActivityDemoBinding ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the content view and returns the generated binding in a single call.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_demo)

        /**
         * 判断是哪个厂商, 指定到厂商的自启动设置界面
         */
        binding!!.button1.setOnClickListener {
            openAutoStartSetting(this)
        }
        /**
         * 跳转应用通知设置页面,界面
         */
        binding!!.button0.setOnClickListener {
            this.checkPushSwitchStatus()
        }
        /**
         * 跳转电池优化
         */
        binding!!.buttonWhite.setOnClickListener {
            val ignoring = isIgnoringBatteryOptimizations(this)
            Log.d("TAG","onCreate:应用是否在白名单$ignoring ")
            // The exemption request only opens when the app is not yet exempt.
            if(!ignoring){
                requestIgnoreBatteryOptimizations(this)
            }
        }


    }

    /**
     * Tries two vendor-specific autostart activities in turn. If a component does not exist,
     * startActivity throws and the next target is tried, ending at the general settings screen,
     * which is not caught. FLAG_ACTIVITY_NEW_TASK lets the passed context be a non-Activity.
     */
    private fun openAutoStartSetting(context: Context) {
        try {
            //对于 不同厂商进行不同的设置
            val intent = Intent()
            //小米
            intent.component = ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
            try {
                //华为
                val intent = Intent()
                intent.component = ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                //系统设置
                val intent = Intent(Settings.ACTION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }


    // 获取系统信息
    private fun getSystemInfo(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // This avoids repeating the maker. Example: manufacturer "acme" with model "acme X1" gives
        // "Acme X1", and model "X1" gives "Acme X1". capitalize uppercases only the first
        // character.
        return if (model.startsWith(manufacturer)) {
            model.capitalize()
        } else {
            manufacturer.capitalize() + " " + model
        }
    }


    // 跳转到电池白名单内
    fun requestIgnoreBatteryOptimizations(context: Context) {
        try {
            // The request action needs a package: URI naming this app. Any failure is printed and
            // otherwise ignored.
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:${context.packageName}")
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 检查应用是否在电池白名单中
    private fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // If the service is unavailable, the result is false, so the caller goes on to open the
        // request screen.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        return powerManager?.isIgnoringBatteryOptimizations(context.packageName) ?: false
    }


    // 判断是否开启推送
    private fun checkPushSwitchStatus() {
        val notification: NotificationManagerCompat = NotificationManagerCompat.from(this)
        // When notifications are enabled, only a toast is shown and no settings screen opens.
        if (notification.areNotificationsEnabled()) {
            Toast.makeText(this, "通知权限已开启", Toast.LENGTH_SHORT).show()
        } else {
            initClickListener()
        }
    }

    // 跳转系统设置通知页面
    private fun initClickListener() {
        val localIntent = Intent()
        //直接跳转到应用通知设置的代码：
        try {
            // The action is given as a raw string. If no activity resolves it, startActivity
            // throws and the catch below opens the app details page.
            localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
            localIntent.putExtra("android.provider.extra.CHANNEL_ID", applicationInfo.uid)
            localIntent.putExtra("app_package", packageName)
            localIntent.putExtra("app_uid", applicationInfo.uid)
            startActivity(localIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            // The fallback reuses localIntent, so the extras already added stay on it and the
            // action and data change. This second startActivity is not caught.
            localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            // Uri.fromParts builds package:<this package name> as the target for the app details
            // screen.
            localIntent.data = Uri.fromParts("package", packageName, null)
            localIntent.putExtra("package", packageName)
            startActivity(localIntent)
        }
    }
}
