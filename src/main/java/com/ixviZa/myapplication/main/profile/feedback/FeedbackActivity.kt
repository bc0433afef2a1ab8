/*
 * Shows the feedback screen, whose toolbar gets a title and a back button in onCreate. Its two
 * contact rows act when tapped: the phone row opens the dialer with a number filled in, and the
 * email row copies an address to the clipboard and confirms this with a short toast.
 */
package com.ixviZa.myapplication.main.profile.feedback

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivityFeedbackBinding

/**
 * 反馈页面
 */
class FeedbackActivity : AppCompatActivity() {
    private lateinit var myToolbar: MyToolBar
    private lateinit var binding: ActivityFeedbackBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        // The built-in action bar is hidden because the layout supplies its own toolbar.
        supportActionBar?.hide()
        setContentView(binding.root)

        // 初始化工具栏
        myToolbar = binding.myToolbar
        myToolbar.setTitle(getString(R.string.feed_back_text))
        // Back finishes this activity, returning to whatever screen started it.
        myToolbar.setOnBackClick { finish() }

        // 拨打电话功能
        binding.tvPhoneNumber.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number prefilled and leaves placing the
            // call to the user, so no call permission is needed.
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:+15550100123")
            }
            startActivity(intent)
        }

        // 复制邮箱功能
        binding.tvEmailAddress.setOnClickListener {
            // 获取剪贴板服务
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // 创建剪贴数据对象
            val clip = ClipData.newPlainText("Email", "contact@example.com")
            // 设置剪贴板内容
            clipboard.setPrimaryClip(clip)
            // 显示复制成功提示
            Toast.makeText(this, "邮箱已复制到剪贴板", Toast.LENGTH_SHORT).show()
        }

    }
}
