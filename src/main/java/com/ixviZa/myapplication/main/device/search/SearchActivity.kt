/*
 * Runs a search screen: every edit of the input box starts a search through CameraSearchLogic,
 * whose repository is given the cached device list. The returned SearchOutput is flattened into
 * feature, help and device rows for SearchResultAdapter. Tapping a feature row opens a page chosen
 * by its page string. Tapping a device row sends that device's SN and name back to the caller as
 * an OK result and closes the screen. A grid of suggestion buttons, built once from a fixed list,
 * opens the same feature pages. Each edit cancels the previous search job, so a cancelled search
 * cannot update the list.
 */
package com.ixviZa.myapplication.main.device.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.myview.MyToolBar
import com.ixviZa.myapplication.databinding.ActivitySearchBinding
import com.ixviZa.myapplication.main.device.index.DeviceFragment
import com.ixviZa.myapplication.main.offlineGuide.OfflineDocumentActivity
import com.ixviZa.myapplication.main.profile.feedback.FeedbackActivity
import com.ixviZa.myapplication.main.profile.moreSetting.MoreSettingActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class SearchActivity : AppCompatActivity(){

    /**
     * Set in onCreate; reading any of these earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySearchBinding
    lateinit var adapter: SearchResultAdapter
    lateinit var logic : CameraSearchLogic
    private lateinit var myToolbar: MyToolBar

    private val TAG = "SearchActivity"

    /**
     * Coroutine of the latest search; null until the first edit, replaced on every later edit.
     */
    private var searchJob: Job? = null

    /**
     * Wires everything up before the first edit can arrive: logic from the cached device list,
     * adapter, list, back button, suggestion grid, then the text watcher that writes into the
     * adapter and list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before any of its views are touched
        // below.
        binding= ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide() // 隐藏自带Toolbar

        // 初始化逻辑处理模块
        logic = CameraSearchLogic(
            CameraSearchRepository(CacheTools.getAllDeviceList())
        )

        // 初始化搜索结果列表和适配器
        adapter = SearchResultAdapter(mutableListOf()) { item ->
            when (item) {
                is SearchItem.Feature -> {
                    // 处理功能项点击
                    when (item.feature.page) {
                        "OfflineDocumentActivity" -> {
                            // 启动帮助文档页面
                            val intent = Intent(this, OfflineDocumentActivity::class.java).apply {
                                // Page and action are separate fields; for the built-in help
                                // suggestion both hold the same string.
                                putExtra("action", item.feature.action)
                            }
                            startActivity(intent)
                        }
                        "MoreSettingActivity" -> {
                            // 启动更多设置页面
                            startActivity(Intent(this, MoreSettingActivity::class.java))
                        }
                        "FeedbackActivity" -> {
                            // 启动反馈页面
                            startActivity(Intent(this, FeedbackActivity::class.java))
                        }
                    }
                }
                is SearchItem.Device -> {
                    // 处理设备项点击
                    val intent = Intent().apply {
                        putExtra("device", DeviceFragment.SendData(
                            item.device.sn,  // 设备SN作为key
                            item.device.name
                        ))
                    }
                    // setResult must come before finish so the starting screen receives the
                    // device; the back button, by contrast, finishes with the default
                    // RESULT_CANCELED.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                is SearchItem.Help -> {
                    // 帮助项点击暂无操作
                }
            }
        }

        // Results show as a vertical list, and the same adapter instance is refilled on every
        // search.
        binding.searchResultList.layoutManager = LinearLayoutManager(this)
        binding.searchResultList.adapter = adapter

        binding.ivBack.setOnClickListener {
            finish()
        }
        // suggestList is a property filled during construction, before onCreate runs, so it is
        // ready here; with no help suggestions it yields three feature buttons.
        setupSuggestGrid(suggestList)

        binding.searchInputBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString()
                // Each text change launches its own coroutine and cancels the previous one;
                // lifecycleScope cancels any still running when the activity is destroyed.
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    val output = logic.search(keyword) // 返回 SearchOutput
                    // If this job was cancelled while search was running, because a newer edit
                    // arrived or the activity was destroyed, ensureActive throws
                    // CancellationException here and those stale results never reach the adapter.
                    ensureActive()

                    // Rows are grouped in a fixed order: features, then helps, then devices; for
                    // example 1 feature, 0 helps and 2 devices give Feature, Device, Device.
                    val items = mutableListOf<SearchItem>()
                    output.features.forEach { items += SearchItem.Feature(it) }
                    output.helps.forEach { items += SearchItem.Help(it) }
                    output.devices.forEach { items += SearchItem.Device(it) }
                    output.aiResult?.let {
                        // 可选展示 AI 建议
                    }

                    // 用 updateData 更新已有适配器的数据
                    adapter.updateData(items)

                    // 重新绑定适配器以强制刷新
                    binding.searchResultList.adapter = adapter
                }

            }
        })
    }

    // 定义联想建议功能的数据结构，用于构建查询页面下方的建议列表
    val suggestFeatures = listOf(
        SearchItem.Feature(
            FeatureItem(
                "更多帮助", // 功能标题
                // 用于匹配用户输入的关键字列表，例如“帮助”、“疑惑”等
                listOf("帮","助","帮助","问","题","问题","疑惑","多","更","更多","疑"),
                "OfflineDocumentActivity", // 跳转的活动类名（页面）
                "OfflineDocumentActivity" // 地址或标识符，这里可能用于跳转参数
            )
        ),
        SearchItem.Feature(
            FeatureItem(
                "更多设置", // 功能标题
                // 匹配关键字
                listOf("设置","设","置","多","更","更多"),
                "MoreSettingActivity", // 跳转的活动类名
                "MoreSettingActivity" // 地址或标识符
            )
        ),
        SearchItem.Feature(
            FeatureItem(
                "反馈", // 功能标题
                // 匹配关键字
                listOf("反馈","问题","客服","疑","反","馈"),
                "FeedbackActivity", // 跳转的活动类名
                "FeedbackActivity" // 地址或标识符
            )
        ),
    )

    // 预定义的帮助文档联想项
    val suggestHelps = listOf<SearchItem.Help>()

    // 合并所有联想项（功能和帮助），形成用于显示的最终列表
    val suggestList = suggestFeatures + suggestHelps

    // 根据数据列表动态构建建议按钮网格
    private fun setupSuggestGrid(list: List<SearchItem>) {
        val grid = binding.suggestGrid // 获取布局中的 GridLayout
        // Clearing first lets the grid be rebuilt without stacking duplicate buttons.
        grid.removeAllViews() // 清除旧的建议按钮

        // Buttons follow list order; item_suggest must have a TextView root or the cast below
        // throws ClassCastException, and inflating with attachToRoot false leaves the adding to
        // addView.
        list.forEach { item ->
            // 加载 item_suggest.xml
            val btn = LayoutInflater.from(this).inflate(R.layout.item_suggest, grid, false) as TextView

            // 设置按钮文本：根据 Feature/Help/Device 类型决定显示的文本内容
            btn.text = when (item) {
                is SearchItem.Feature -> item.feature.title
                is SearchItem.Help    -> item.help.question
                is SearchItem.Device -> item.device.name
            }

            // 绑定点击事件
            btn.setOnClickListener { handleSearchItemClick(item) }
            // 将配置好的按钮添加到 GridLayout
            grid.addView(btn)
        }
    }

    // 处理建议按钮的点击
    private fun handleSearchItemClick(item: SearchItem) {
        // Feature taps open the same pages as in the result list, but here device taps do nothing
        // instead of returning a result; a page string matching none of the three cases is
        // ignored.
        when (item) {
            is SearchItem.Feature -> {
                // --------------跳转到功能页面 (OfflineDocumentActivity)------------
                when (item.feature.page) {
                    "OfflineDocumentActivity" -> {
                        // 创建 Intent：指定当前 Activity (this) 和目标 Activity (OfflineDocumentActivity)
                        val intent = Intent(this, OfflineDocumentActivity::class.java).apply {
                            putExtra("action", item.feature.action)
                        }
                        startActivity(intent) // 启动跳转
                    }
                    "MoreSettingActivity" -> {
                        // --------------跳转到更多设置页面 (MoreSettingActivity)------------
                        startActivity(Intent(this, MoreSettingActivity::class.java))
                    }
                    "FeedbackActivity" -> {
                        // --------------跳转到反馈页面 (FeedbackActivity)------------
                        startActivity(Intent(this, FeedbackActivity::class.java))
                    }
                }
            }
            is SearchItem.Help -> {
                // 帮助项暂无操作
            }
            is SearchItem.Device -> {
                // 设备项暂无操作
            }
        }
    }

}
