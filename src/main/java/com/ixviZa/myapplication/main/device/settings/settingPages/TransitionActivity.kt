/*
 * Shows a short holding screen with a toolbar and a device icon chosen from the current model,
 * then inflates the settings layout on a background thread and opens ComSettingsActivity with the
 * same "sn" and "sign" extras. onCreate sets up the view and starts the preload. The preload
 * coroutine runs in lifecycleScope, so it is cancelled if this screen is destroyed first.
 */
package com.ixviZa.myapplication.main.device.settings.settingPages

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityTransitionBinding
import com.ixviZa.myapplication.main.device.settings.settingPages.comSetting.ComSettingsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransitionActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTransitionBinding
    private var sn: String = ""
    private var sign: String = ""
    private lateinit var myToolbar: MyToolBar
    private var devIcon: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default action bar is hidden because MyToolBar supplies the title and back button.
        supportActionBar?.hide()

        //初始化布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transition)
        val controllView = findViewById<View>(R.id.transition_activity_root)
        ExtendTools.controllWindow(this, this, controllView)

        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.settings))
        myToolbar.setOnBackClick { finish() }

        // A missing extra comes back as null, and Kotlin's toString turns it into the text "null"
        // rather than an empty string.
        sn = intent.getStringExtra("sn").toString()
        sign = intent.getStringExtra("sign").toString()

        // With no cached model, "IBG311" is used, which falls into the IBG31 branch and shows
        // icon_31.
        val model = GlobalFlags.enterLiveBaseModel ?: "IBG311"
        // The first matching prefix wins, so "IBG321" gets icon_32, because it does not start with
        // "IBG31".
        devIcon = when {
            model.startsWith("IBZ472") -> R.drawable.icon_472
            model.startsWith("IBG31") -> R.drawable.icon_31
            model.startsWith("IBG32") -> R.drawable.icon_32
            // Only this branch checks the serial number, so a serial starting with "IZ601" gets
            // icon_iz683 whatever the model.
            model.startsWith("IBZ683") || sn.startsWith("IZ601") -> R.drawable.icon_iz683
            model.startsWith("IZ621") -> R.drawable.icon_iz621
            model.startsWith("IZ301") -> R.drawable.icon_iz301
            else -> R.drawable.camera_icon
        }
        binding.imageView8.setImageResource(devIcon)

        //预加载重页面资源
        preloadHeavyPage()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    //预加载重页面资源
    private fun preloadHeavyPage() {
        //使用lifecycleScope绑定页面生命周期
        lifecycleScope.launch {
            //在后台线程预加载资源
            withContext(Dispatchers.Default) {
                //预加载重页面资源
                LayoutInflater.from(this@TransitionActivity).inflate(R.layout.activity_com_settings, null)
            }

            //在主线程启动设置页面
            if (!isFinishing && !isDestroyed) {
                val intent = Intent(this@TransitionActivity, ComSettingsActivity::class.java)
                intent.putExtra("sn", sn)
                intent.putExtra("sign", sign)
                startActivity(intent)
                //无动画切换
                overridePendingTransition(0, 0)
                // Finishing here drops this screen from the back stack, so Back from the settings
                // page does not return to it.
                finish()
            }
        }
    }
}
