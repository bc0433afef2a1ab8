/*
 * Hosts one settings fragment chosen by the intent's "type" extra. "shareList" shows
 * ShareListFragment, and "payYunSave" shows PayYunsaveFragment with the device serial number. Any
 * other type leaves only the toolbar visible. Device name, permission and online state are read
 * from the cache by serial number.
 */
package com.ixviZa.myapplication.main.device.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivitySettingListBinding

class SettingListActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingListBinding
    private lateinit var myToolbar: MyToolBar
    private var sn: String = ""
    private var devName: String = ""
    private var permission: Int = 1
    private var type: String = ""
    private var onDestroy = false
    private var device: Device? = null
    private var devOn: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_list)
        // A missing extra makes toString() produce the text "null", so the cache lookup runs with
        // that key.
        sn = intent.getStringExtra("sn").toString()
        type = intent.getStringExtra("type").toString()
        device = CacheTools.getDevice(intent.getStringExtra("sn").toString())
        // If the device is not cached, the defaults stay: empty name, permission 1, online 0.
        device?.let {
            devName = it.name ?: ""
            permission = it.permission
            devOn = it.online // 设置设备在线状态
            permission = it.permission
        }

        //隐藏顶部标题栏
        supportActionBar?.hide()
        val setting_list_root = findViewById<View>(R.id.setting_list_root)
        ExtendTools.controllWindow(this, this, setting_list_root)

        myToolbar = binding.myToolbar
        myToolbar.setOnBackClick {
            this.finish()
        }
        if (type == "shareList") {
            //加载分享管理
            val shareListSetting = getString(R.string.sharingManagement)
            myToolbar.setTitle(shareListSetting)
            // The fragment container is made visible only in the branches that place a fragment
            // into it.
            binding.fragmentContainerPayYunSave.visibility = View.VISIBLE
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container_payYunSave, ShareListFragment()).commit()
        } else if (type == "payYunSave") {
            //加载付费云存储
            val afterTrans = PayYunsaveFragment()
            var bundle = Bundle()
            // PayYunsaveFragment receives the serial number through its arguments under the key
            // "sn".
            bundle.putString("sn", sn)
            val yunStoragePayment = getString(R.string.yunStoragePayment)
            myToolbar.setTitle(yunStoragePayment)
            binding.fragmentContainerPayYunSave.visibility = View.VISIBLE
            afterTrans.arguments = bundle
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container_payYunSave, afterTrans).commit()

        }

    }


    override fun onStart() {
        super.onStart()
        // Reset on every start. The shown code never sets it to true.
        onDestroy = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home item follows the same path as the system back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
