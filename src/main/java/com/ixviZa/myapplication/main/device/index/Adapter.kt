/*
 * Shows the saved device list in a RecyclerView and keeps it in step with the copy stored through
 * saveAdapterData and loadAdapterData. The mutating methods change dataList before notifying
 * RecyclerView, and most of them then save dataList, so the shown order and the stored order
 * match. Whole rows are drawn by MyViewHolder.bind. Partial updates travel as a Bundle of boolean
 * flags, built by getPayloadDiff or updateState and read by the payload overload of
 * onBindViewHolder, which calls only the matching update methods. Online, battery, signal and
 * sleep visuals also depend on per-model settings looked up with checkSnAndPrintBaseModel in
 * GlobalFlags.producetConfig.
 */
package com.ixviZa.myapplication.main.device.index

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper.loadAdapterData
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper.saveAdapterData
import com.ixviZa.myapplication.common.ExtendTools.setBatterySizeBasedOnPixelDensity
import com.ixviZa.myapplication.common.ExtendTools.setImageSizeBasedOnPixelDensity
import com.ixviZa.myapplication.common.ExtendTools.setTextSizeBasedOnPixelDensity
import com.ixviZa.myapplication.common.cache.CacheTools.checkSnAndPrintBaseModel
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.myview.InnerScrollView
import com.ixviZa.myapplication.common.myview.ZoomTextureView
import com.ixviZa.myapplication.utils.LogUtil
import com.ixviZa.myapplication.main.offlineGuide.OfflineDocumentActivity
import com.ixviZa.myapplication.main.offlineGuide.InitNetGuideActivity

/**
 * Uses the caller's mutable list as its live backing store. setItems, addItem, deleteItem and
 * clearAllItem change that same list object, so the caller sees those changes. updateSingleItem
 * can instead replace dataList with a freshly loaded list when nothing is shown.
 */
class Adapter(
    private var dataList: MutableList<ItemData>,
    private val itemClickListener: ItemData.OnItemClickListener,
    val context: Context
) :
    RecyclerView.Adapter<Adapter.MyViewHolder>() {

    /**
     * Tag for the LogUtil output in deleteItem.
     */
    private var TAG = "Adapter"

    companion object {
        /**
         * View type ids returned by getItemViewType. RecyclerView keeps holders in separate
         * recycling pools per view type. updateSingleItem compares these ids to choose between a
         * remove-and-insert and an in-place patch.
         */
        private const val SINGLE_CHANNEL_ITEM = 0
        private const val DUAL_CHANNEL_ITEM = 1  // 添加双通道设备类型标识
    }

    /**
     * Maps device.channel to a view type: channel 2 gives DUAL_CHANNEL_ITEM, and any other value
     * gives SINGLE_CHANNEL_ITEM. The isEmpty guard avoids indexing an empty list. With a non-empty
     * list, position must be a valid index.
     */
    override fun getItemViewType(position: Int): Int {
        val data = if (dataList.isEmpty()) {
            SINGLE_CHANNEL_ITEM // 默认加载单画面布局
        } else dataList[position].device.channel
        return when (data) {
            2 -> DUAL_CHANNEL_ITEM
            else -> SINGLE_CHANNEL_ITEM // 默认加载单画面布局
        }
    }

    // 创建ViewHolder，所有设备共用双通道布局
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // viewType is not used here. The channel-specific parts of the shared layout are shown or
        // hidden later, in bind.
        val inflater = LayoutInflater.from(parent.context)
        return MyViewHolder(
            inflater.inflate(R.layout.item_device_two_layout, parent, false)
        )
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * Stores the holder on the item before binding. This is what lets updateState later check
     * holder.adapterPosition and redraw the row in place. When the holder is recycled for another
     * row, the earlier item keeps a reference to it, and that position check filters the stale
     * reference out.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val itemData = dataList[position]
        itemData.holder = holder
        holder.bind(itemData, itemClickListener)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payload, the base implementation forwards to the full two-argument
            // onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val bundle =
                payloads[0] as? Bundle ?: return // 如果 payloads[0] 不是 Bundle 类型，则直接返回，不执行后续代码
            val itemData = dataList[position]
            // Each key matches one written by getPayloadDiff or updateState. Absent keys read as
            // false, so only the changed parts are redrawn. Example: a Bundle holding only
            // batteryChanged=true calls updateBatteryLevel and nothing else.
            if (bundle.getBoolean("onlineChanged")) holder.updateOnlineStatus(itemData.device)
            if (bundle.getBoolean("batteryChanged")) holder.updateBatteryLevel(itemData.device)
            if (bundle.getBoolean("signalChanged")) holder.updateSignalLevel(itemData.device)
            if (bundle.getBoolean("subStateChanged")) holder.updateSubStateChanged(itemData.device)
            if (bundle.getBoolean("nameChanged")) holder.updateNameChange(itemData.device)
            if (bundle.getBoolean("devStatusChanged")) holder.updateDevStatusChanged(itemData.device)
        }
    }

    // 提供方法更新 item 列表
    fun setItems(context: Context, newItems: List<ItemData>? = null) {
        // Clearing first means a null newItems leaves the shown list empty. In that case nothing
        // is saved, so the stored list keeps its previous contents.
        dataList.clear()
        if (newItems != null) {
            dataList.addAll(newItems)
            // 同步保存列表数据
            saveAdapterData(context, dataList)
        }
        notifyDataSetChanged() // 通知数据集更新
    }

    /**
     * Relies on ItemData equality through indexOf and returns -1 when no equal item is present.
     */
    fun getPositionForItem(item: ItemData): Int {
        return dataList.indexOf(item)
    }

    /**
     * Refreshes only the online-related views of one row. If the item's stored holder is still
     * bound to this position, the views are updated at once without a rebind. Otherwise an
     * onlineChanged payload is posted, so the partial bind does the same work when the row is next
     * bound. Neither the list nor storage changes.
     */
    fun updateState(context: Context, position: Int) {
        // Positions past the end are ignored. Negative positions are not checked and must not be
        // passed.
        if (position >= dataList.size) return
        if (position == 0 && dataList.isEmpty()) return
        val holder = dataList[position].holder
        if (holder != null && holder.adapterPosition == position) {
            holder.updateOnlineStatus(dataList[position].device)
        } else {
            notifyItemChanged(position, Bundle().apply { putBoolean("onlineChanged", true) })
        }
    }

    // 添加新项到列表，已保存且已显示的设备只有强制添加时才再次加入
    @SuppressLint("NotifyDataSetChanged")
    fun addItem(
        context: Context,
        newItem: ItemData,
        hasForcedAdd: Boolean = false
    ) {
        // Duplicate check by serial number. The item is skipped only when its sn is both in the
        // saved list and in dataList, and hasForcedAdd is false. Example: sn saved but not shown
        // gives an add; sn shown but not saved gives an add; sn saved and shown with
        // hasForcedAdd=true appends a second row with the same sn.
        val list = loadAdapterData(context)
        var result = list.any { it.device.sn == newItem.device.sn }
        if (result) {
            result = dataList.any { it.device.sn == newItem.device.sn }
            if (result && !hasForcedAdd) return
        }
        // New items go at the end. The whole dataList is then saved, so storage holds the new
        // entry at the same position as the screen.
        dataList.add(newItem)
        this.notifyItemInserted(dataList.size - 1)
        saveAdapterData(context, dataList)
    }

    /**
     * Replaces the entry whose sn matches newItem and refreshes only that row. The index is found
     * in the saved list and then used on dataList. This relies on both lists holding the devices
     * in the same order, which the other mutators keep by saving dataList after each change.
     */
    fun updateSingleItem(context: Context, newItem: ItemData) {
        val list = loadAdapterData(context)
        // When nothing is shown, the list is first reloaded from storage and fully redrawn. This
        // lets an update that arrives before setItems still find rows to replace.
        if (dataList.size < 1) {
            dataList = loadAdapterData(context)
            notifyDataSetChanged()
        }
        val index = list.indexOfFirst { it.device.sn == newItem.device.sn }

        if (index == -1 || list.isEmpty() || dataList.isEmpty()) {
            return
        }
        val old = list[index]
        // oldViewType is read from dataList at index before the replacement. newViewType keeps it
        // when the channel count is unchanged and otherwise follows the new channel. Example: old
        // channel 1 and new channel 2 give SINGLE and DUAL, which differ, so the row is removed
        // and reinserted.
        val oldViewType = getItemViewType(index)
        val newViewType = if (old.device.channel == newItem.device.channel) {
            oldViewType // 使用旧的viewType，避免重新布局
        } else if (newItem.device.channel == 2) {
            DUAL_CHANNEL_ITEM
        } else {
            SINGLE_CHANNEL_ITEM
        }
        // 如果数据完全相同，忽略更新
        if (old == newItem) return
        // The replacement and the save happen before any notify call, so the rebind reads the new
        // item.
        dataList[index] = newItem // 替换为新的 item
        saveAdapterData(context, dataList)
        // 判断是否需要重新绑定整个 item
        if (oldViewType != newViewType) {
            notifyItemRemoved(index)
            notifyItemInserted(index)
        } else {
            notifyItemChanged(index, getPayloadDiff(old, newItem))
        }
    }

    // 删除指定项
    @SuppressLint("NotifyDataSetChanged")
    fun deleteItem(
        context: Context,
        sn: String
    ) {
        LogUtil.d(TAG, "deleteItem:$sn")
        // The position is looked up in dataList. A device that is not shown is removed from the
        // saved list only, and the displayed list is not saved.
        val index = dataList.indexOfFirst { it.device.sn == sn }
        if (index == -1) {
            val saved = loadAdapterData(context)
            if (saved.removeAll { it.device.sn == sn }) saveAdapterData(context, saved)
            return
        }
        // The notify call follows the removal directly, so RecyclerView's positions match the
        // list. An exception from either step is logged, and the current dataList is saved anyway.
        try {
            dataList.removeAt(index)
            this.notifyItemRemoved(index)
        } catch (e: Exception) {
            Log.e("Adapter", "deleteItem:$e ")
        }
        saveAdapterData(context, dataList)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearAllItem(context: Context) {
        dataList.clear()
        this.notifyDataSetChanged()
        saveAdapterData(context, dataList)
    }

    // 对比新旧数据，记录需要局部刷新的字段
    fun getPayloadDiff(old: ItemData, new: ItemData): Bundle {
        // Each differing field sets one flag that the partial onBindViewHolder reads. battery and
        // charge share batteryChanged because updateBatteryLevel draws both. Example: old battery
        // 80 with charge 0, new battery 80 with charge 1, sets only batteryChanged. Fields not
        // compared here, such as bitmap01, channel, eth or permission, produce no flag.
        val bundle = Bundle()
        if (old.device.online != new.device.online) {
            bundle.putBoolean("onlineChanged", true)
        }
        if (old.device.battery != new.device.battery || old.device.charge != new.device.charge) {
            bundle.putBoolean("batteryChanged", true)
        }
        if (old.device.strength != new.device.strength) {
            bundle.putBoolean("signalChanged", true)
        }
        if (old.device.subState != new.device.subState) {
            bundle.putBoolean("subStateChanged", true)
        }
        if (old.device.name != new.device.name) {
            bundle.putBoolean("nameChanged", true)
        }
        if (old.device.status != new.device.status) {
            bundle.putBoolean("devStatusChanged", true)
        }
        return bundle
    }

    // 内部类：ViewHolder，包含布局中的控件引用
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root: ConstraintLayout = itemView.findViewById(R.id.root)
        private val icon: ImageView = itemView.findViewById(R.id.icon) // 设备图标
        val name: TextView = itemView.findViewById(R.id.name) // 设备名称
        val settings: LinearLayout = itemView.findViewById(R.id.settings) // 设置
        val playback: LinearLayout = itemView.findViewById(R.id.playback) // 回放
        val backLine: LinearLayout = itemView.findViewById(R.id.back_line)
        val controllerBtnsBox: ConstraintLayout = itemView.findViewById(R.id.controller_btns_box)
        val backBtn: ImageView = itemView.findViewById(R.id.back_btn)

        private val share: LinearLayout = itemView.findViewById(R.id.share) // 分享
        private val notificationText: TextView = itemView.findViewById(R.id.notification_text)
        private val notification: LinearLayout = itemView.findViewById(R.id.notification) // 消息开关
        var videoLayout: ViewGroup = itemView.findViewById(R.id.video_layout)
        var videoLayout2: ViewGroup = itemView.findViewById(R.id.video_layout2)
        val snapshot01: ImageView = itemView.findViewById(R.id.snapshot) // 视频封面
        var snapshot02: ImageView = itemView.findViewById(R.id.snapshot2) // 视频封面2通道
        /**
         * bind gives this view the item's surface and zoom listeners and turns zooming off.
         * textureView02 is set up the same way.
         */
        val textureView01 = itemView.findViewById<ZoomTextureView>(R.id.texture_view)
        var textureView02 = itemView.findViewById<ZoomTextureView>(R.id.textureView02)
        val recordTime: TextView = itemView.findViewById(R.id.record_time) // 时间戳
        val loadingLayout: ViewGroup = itemView.findViewById(R.id.loading_layout) // 缓冲图标
        val loadingText: TextView = itemView.findViewById(R.id.loading_text) // 状态
        val play: ImageView = itemView.findViewById(R.id.play)

        var switchingLayout: LinearLayout = itemView.findViewById(R.id.switching_layout)//切换通道
        val fullscreen: ImageView = itemView.findViewById(R.id.fullscreen) // 全屏按钮
        var fullscreen2: ImageView = itemView.findViewById(R.id.fullscreen2) // 全屏按钮 2 通道
        val videoStream: TextView = itemView.findViewById(R.id.video_stream) // "超清"按钮
        var videoStream2: TextView = itemView.findViewById(R.id.video_stream2) // "超清"按钮 2 通道
        var littleShowWindow: ImageView = itemView.findViewById(R.id.little_showLittleWindow) //悬浮小窗
        var refreshFullscreen: ImageView = itemView.findViewById(R.id.refresh_fullscreen) //全屏按钮
        private val offlineLayout: ViewGroup = itemView.findViewById(R.id.offline_layout) //离线帮助
        /**
         * Offline help panel shown by textGoToTargetPage when the model's power setting is 1, with
         * or without Wi-Fi.
         */
        private val powerOfflineLayout: InnerScrollView =
            itemView.findViewById(R.id.power_offline_layout) //离线帮助低功耗
        var sleepMask: FrameLayout = itemView.findViewById(R.id.sleep_mask)
        var wakenUp: TextView = itemView.findViewById(R.id.waken_up)
        var sleepTitle: TextView = itemView.findViewById(R.id.sleep_title)
        var startUpLoading = itemView.findViewById<FrameLayout>(R.id.start_up_loading)
        /**
         * Offline help panel shown by textGoToTargetPage for models without Wi-Fi and with power
         * 0. Its title and three content texts are resized there each time it is shown.
         */
        private val IBZ472OfflineLayout: InnerScrollView =
            itemView.findViewById(R.id.IBZ472_offline_layout)
        private val IBZ472OfflineLayoutTitle: TextView =
            itemView.findViewById(R.id.IBZ472_offline_layout_title)
        private val IBZ472OfflineLayoutContent1: TextView =
            itemView.findViewById(R.id.IBZ472_offline_layout_content1)
        private val IBZ472OfflineLayoutContent2: TextView =
            itemView.findViewById(R.id.IBZ472_offline_layout_content2)
        private val IBZ472OfflineLayoutContent3: TextView =
            itemView.findViewById(R.id.IBZ472_offline_layout_content3)


        //低功耗设备休眠遮罩
        val sleepWarnScreen: ConstraintLayout = itemView.findViewById(R.id.sleep_warn_screen)
        val sleepWarnScreenDownCount: TextView =
            itemView.findViewById(R.id.sleep_warn_screen_downCount)
        private val sleepWarnScreenCancel: ConstraintLayout =
            itemView.findViewById(R.id.sleep_warn_screen_cancel)
        private val sleepWarnScreenAgreen: TextView =
            itemView.findViewById(R.id.sleep_warn_screen_agreen)

        /**
         * Fullscreen version of the sleep warning. Only its cancel and agree controls are wired,
         * in bind.
         */
        val fullScreenSleepWarnScreen: ConstraintLayout =
            itemView.findViewById(R.id.fullscreen_sleep_warn_screen)
        val fullScreenSleepWarnScreenDownCount: TextView =
            itemView.findViewById(R.id.fullscreen_sleep_warn_screen_downCount)
        private val fullScreenSleepWarnScreenCancel: ConstraintLayout =
            itemView.findViewById(R.id.fullscreen_sleep_warn_screen_cancel)
        private val fullScreenSleepWarnScreenAgreen: TextView =
            itemView.findViewById(R.id.fullscreen_sleep_warn_screen_agreen)
        private val moreHelp: TextView = itemView.findViewById(R.id.more_help) //低功耗设备关联guide
        private val connectNet: TextView = itemView.findViewById(R.id.connect_net) //离线帮助跳转指南

        val notificationImg: ImageView = itemView.findViewById(R.id.notification_img)

        private val shareImg: ImageView = itemView.findViewById(R.id.share_img)
        private val shareText: TextView = itemView.findViewById(R.id.share_text)

        private val playbackImg: ImageView = itemView.findViewById(R.id.playback_img)
        private val playbackText: TextView = itemView.findViewById(R.id.playback_text)


        private val settingsImg: ImageView = itemView.findViewById(R.id.settings_img)
        private val settingsText: TextView = itemView.findViewById(R.id.settings_text)


        // 状态图标
        private val signal: ImageView = itemView.findViewById(R.id.signal) // 信号强度
        private val batteryView: BatteryView =
            itemView.findViewById(R.id.batteryView) // 动态绘制的电池视图
        /**
         * updateOnlineStatus changes this view only when device.eth is not -1.
         */
        private var ethView: ImageView = itemView.findViewById(R.id.eth_icon)
        /**
         * Shown next to batteryView only while charge is 1 or 2. It is hidden whenever the device
         * is offline.
         */
        private val changeIcon: ChargingBatteryView =
            itemView.findViewById(R.id.change_icon) // 动态绘制的电池视图

        // 绑定数据到视图
        @SuppressLint("ClickableViewAccessibility")
        fun bind(itemData: ItemData, itemClickListener: ItemData.OnItemClickListener) {
            // Icon and text sizes are recomputed from GlobalFlags.density on every bind.
            setImageSizeBasedOnPixelDensity(shareImg, GlobalFlags.density, 16)
            setTextSizeBasedOnPixelDensity(shareText, GlobalFlags.density, 12)
            setImageSizeBasedOnPixelDensity(playbackImg, GlobalFlags.density, 16)
            setTextSizeBasedOnPixelDensity(playbackText, GlobalFlags.density, 12)
            setImageSizeBasedOnPixelDensity(settingsImg, GlobalFlags.density, 16)
            setTextSizeBasedOnPixelDensity(settingsText, GlobalFlags.density, 12)
            setImageSizeBasedOnPixelDensity(notificationImg, GlobalFlags.density, 16)
            setTextSizeBasedOnPixelDensity(notificationText, GlobalFlags.density, 12)
            setImageSizeBasedOnPixelDensity(signal, GlobalFlags.density, 20)
            setBatterySizeBasedOnPixelDensity(batteryView, GlobalFlags.density, 25, 12)
            setTextSizeBasedOnPixelDensity(name, GlobalFlags.density, 16)
            setImageSizeBasedOnPixelDensity(littleShowWindow, GlobalFlags.density, 25)

            val device = itemData.device
            icon.setImageResource(itemData.iconId)
            name.text = device.name
            // Reset to defaults before the device state is applied, because this holder may have
            // shown another device or a playing stream.
            snapshot01.visibility = View.VISIBLE
            fullscreen.visibility = View.GONE
            recordTime.visibility = View.GONE
            loadingLayout.visibility = View.GONE
            videoStream.visibility = View.GONE
            refreshFullscreen.visibility = View.GONE
            updateImageView()
            // Single-channel rows hide the whole second video area. Dual-channel rows show its
            // snapshot and keep fullscreen2 and videoStream2 INVISIBLE, so those still take layout
            // space.
            if (device.channel == 2) {
                fullscreen2.visibility = View.INVISIBLE
                videoStream2.visibility = View.INVISIBLE
                snapshot02.visibility = View.VISIBLE
            } else {
                videoLayout2.visibility = View.GONE
            }
            // Runs after the defaults above, so play, battery, snapshots, help panels and sleep
            // mask reflect this device.
            updateOnlineStatus(device)
            // permission 0 shows the share button, and any other value hides it.
            if (device.permission == 0) {
                share.visibility = View.VISIBLE
            } else share.visibility = View.GONE
            updateSubStateChanged(device)
            // The TextureView listeners come from the item, so surface and zoom callbacks follow
            // whichever device this holder currently shows.
            textureView01.surfaceTextureListener = itemData.listener01
            textureView01.enableZoomAndDrag = false
            textureView01.listener = itemData.ztvListener
            textureView02.surfaceTextureListener = itemData.listener02
            textureView02.enableZoomAndDrag = false
            textureView02.listener = itemData.ztvListener
            // Listeners are replaced on each bind so clicks report the item currently shown. Every
            // one passes itemData and the clicked View to the same itemClickListener.
            share.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            playback.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            backLine.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            backBtn.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            settings.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            play.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            notification.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            fullscreen.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            fullscreen2.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            videoStream.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            refreshFullscreen.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            videoStream2.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            littleShowWindow.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            wakenUp.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            backBtn.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            textureView02.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            moreHelp.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            connectNet.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            offlineLayout.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            IBZ472OfflineLayout.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            sleepWarnScreenCancel.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            sleepWarnScreenAgreen.setOnClickListener { itemClickListener.onItemClick(itemData, it) }
            fullScreenSleepWarnScreenAgreen.setOnClickListener {
                itemClickListener.onItemClick(
                    itemData,
                    it
                )
            }
            fullScreenSleepWarnScreenCancel.setOnClickListener {
                itemClickListener.onItemClick(
                    itemData,
                    it
                )
            }
        }


        @SuppressLint("SetTextI18n")
        private fun updateImageView() {
            // Captions under the four toolbar icons are shown only when the first configured
            // locale's language is zh. Other languages show the icons alone. Example: a zh-TW
            // locale has language zh, so it shows the captions.
            if (context.resources.configuration.locales[0].language == "zh") {
                notificationText.visibility = View.VISIBLE
                shareText.visibility = View.VISIBLE
                playbackText.visibility = View.VISIBLE
                settingsText.visibility = View.VISIBLE
            } else {
                notificationText.visibility = View.GONE
                shareText.visibility = View.GONE
                playbackText.visibility = View.GONE
                settingsText.visibility = View.GONE
            }
        }

        @SuppressLint("SetTextI18n")
        fun updateOnlineStatus(device: Device) {
            offlineLayout.visibility = View.GONE
            IBZ472OfflineLayout.visibility = View.GONE
            powerOfflineLayout.visibility = View.GONE
            moreHelp.visibility = View.GONE
            connectNet.visibility = View.GONE
            // The play button shows only for online devices other than
            // GlobalFlags.currentPlayingSn, so the row whose stream is playing keeps it hidden.
            if (device.online == 1 && GlobalFlags.currentPlayingSn != device.sn) {
                play.visibility = View.VISIBLE
                play.setImageResource(R.drawable.play_arrow)
            } else {
                play.visibility = View.GONE
            }
            sleepWarnScreen.visibility = View.GONE
            deviceItem = device
            // A model missing from the config falls back to power 0 and hasWifi true. Such a model
            // gets the battery view when online and offlineLayout when offline.
            val power = checkSnAndPrintBaseModel(
                device.baseModel, GlobalFlags.producetConfig
            )?.cameraConfig?.power ?: 0
            val hasWifi = checkSnAndPrintBaseModel(
                device.baseModel, GlobalFlags.producetConfig
            )?.cameraConfig?.wifi ?: true
            if (device.online == 1) {
                if (device.eth != -1) {
                    ethView.visibility = View.VISIBLE
                    ethView.setImageResource(
                        if (device.eth == 0) R.drawable.eth_offline else R.drawable.eth_online02
                    )
                }
                // Any power value other than 0 hides the battery view. updateBatteryLevel below
                // still sets its level.
                if (power == 0) {
                    batteryView.visibility = View.VISIBLE
                } else {
                    batteryView.visibility = View.GONE
                }
                //信号状态处理
                updateSignalLevel(device)
                // 电池状态处理
                updateBatteryLevel(device)
                // A channel without a cached frame shows the default home drawable.
                if (device.bitmap01 != null) {
                    snapshot01.setImageBitmap(device.bitmap01)
                } else snapshot01.setImageResource(R.drawable.home)
                if (device.bitmap02 != null) {
                    snapshot02.setImageBitmap(device.bitmap02)
                } else snapshot02.setImageResource(R.drawable.home)
                //低功耗休眠
                updateDevStatusChanged(device)
            } else {
                //摄像头休眠隐藏处理
                sleepMask.visibility = View.GONE
                // Chooses the offline help panel and signal icon from hasWifi and power. sleepMask
                // is already hidden above for every offline device.
                textGoToTargetPage(device, hasWifi, power)
                if (power == 1 || device.status == 0) {
                    sleepMask.visibility = View.GONE
                }
                if (device.eth != -1) {
                    ethView.visibility = View.GONE
                }
                batteryView.visibility = View.GONE
                changeIcon.visibility = View.GONE
                snapshot01.setImageResource(R.drawable.home_offline)
                snapshot02.setImageResource(R.drawable.home_offline)
                play.visibility = View.GONE
            }
        }


        fun updateBatteryLevel(device: Device) {
            val batteryLevel = device.battery
            // charge values 1 and 2 both draw the charging style and show changeIcon. Any other
            // value draws the plain level. requestLayout and invalidate follow setBatteryLevel so
            // the view is measured and drawn again with the new state.
            if (device.charge == 1 || device.charge == 2) {
                // 设置为冲电状态并显示当前电池电量，触发重新绘制
                batteryView.setCharging(true)
                changeIcon.visibility = View.VISIBLE
                batteryView.setBatteryLevel(batteryLevel)
                batteryView.requestLayout()
                batteryView.invalidate()
            } else {
                // 设置为正常显示模式，显示电池电量
                batteryView.setCharging(false)
                changeIcon.visibility = View.GONE
                batteryView.setBatteryLevel(batteryLevel)
                batteryView.requestLayout()
                batteryView.invalidate()
            }
        }

        fun updateSignalLevel(device: Device) {
            val strength = device.strength

            // 获取设备是否为移动信号设备的配置
            val haveMobile = checkSnAndPrintBaseModel(
                device.baseModel, GlobalFlags.producetConfig
            )?.cameraConfig?.mobile ?: 0

            // Models whose config has mobile set read strength on a 0..31 scale, with 99 meaning
            // unknown. Example: 22 gives the medium icon. A value such as 40 matches no branch and
            // leaves the previous icon in place.
            if (haveMobile != 0) {
                // 处理移动信号强度
                when {
                    strength <= 16 -> signal.setImageResource(R.drawable.wifi_strength_none)
                    strength in 17..19 -> signal.setImageResource(R.drawable.wifi_strength_weak)
                    strength in 20..25 -> signal.setImageResource(R.drawable.wifi_strength_medium)
                    strength in 26..31 -> signal.setImageResource(R.drawable.wifi_strength_strong)
                    strength == 99 -> signal.setImageResource(R.drawable.wifi_strength_unknown)
                }
            } else {
                // 处理 Wi-Fi 信号强度
                when {
                    // Checks run from weakest to strongest, so the first match wins. Example: -65
                    // is not below -70 but is below -60, giving wifi_two02. -50 matches none of
                    // the three and gives wifi_four02.
                    strength < -70 -> signal.setImageResource(R.drawable.wifi_one02)
                    strength < -60 -> signal.setImageResource(R.drawable.wifi_two02)
                    strength < -50 -> signal.setImageResource(R.drawable.wifi_three02)
                    else -> signal.setImageResource(R.drawable.wifi_four02)
                }
            }
        }

        fun updateSubStateChanged(device: Device) {
            // subState 0 shows the notifications-off icon, and any other value shows the message
            // icon.
            when (device.subState) {
                0 -> {
                    notificationImg.setImageResource(R.drawable.filled_notification_off03)
                }

                else -> {
                    notificationImg.setImageResource(R.drawable.message04)
                }
            }

        }

        /**
         * Set by updateOnlineStatus on every full bind and online update. Reading it before the
         * first such call throws UninitializedPropertyAccessException.
         */
        lateinit var deviceItem: Device
        /**
         * The sleep mask shows only when the model has power 1, status is 0 and the device is
         * online, and playback is hidden at the same time. Example: power 1 with status 1 keeps
         * playback visible and the mask hidden. permission 1 gets the admin warning text without
         * the wake-up button. Any other permission gets the other text together with wakenUp.
         */
        fun updateDevStatusChanged(device: Device) {
            val power = checkSnAndPrintBaseModel(
                device.baseModel, GlobalFlags.producetConfig
            )?.cameraConfig?.power ?: 0
            if (power == 1 && device.status == 0 && device.online == 1) {
                playback.visibility = View.GONE
                sleepMask.visibility = View.VISIBLE
                if (device.permission == 1) {
                    wakenUp.visibility = View.GONE
                    sleepTitle.text = context.getString(R.string.dev_close_warn_admin)
                } else {
                    sleepTitle.text = context.getString(R.string.dev_close_warn)
                    wakenUp.visibility = View.VISIBLE
                }
            } else {
                playback.visibility = View.VISIBLE
                sleepMask.visibility = View.GONE
            }
        }

        fun updateNameChange(device: Device) {
            name.text = device.name
        }

        @SuppressLint("SetTextI18n")
        fun textGoToTargetPage(device: Device, hasWifi: Boolean, devPower: Int) {
            if (!hasWifi) {
                signal.setImageResource(R.drawable.wifi_strength_unknown)
                when (devPower) {
                    0 -> {
                        IBZ472OfflineLayout.visibility = View.VISIBLE
                        setTextSizeBasedOnPixelDensity(
                            IBZ472OfflineLayoutTitle,
                            GlobalFlags.density,
                            18
                        )
                        setTextSizeBasedOnPixelDensity(
                            IBZ472OfflineLayoutContent1,
                            GlobalFlags.density,
                            16
                        )
                        setTextSizeBasedOnPixelDensity(
                            IBZ472OfflineLayoutContent2,
                            GlobalFlags.density,
                            16
                        )
                        setTextSizeBasedOnPixelDensity(
                            IBZ472OfflineLayoutContent3,
                            GlobalFlags.density,
                            16
                        )
                    }

                    1 -> {
                        powerOfflineLayout.visibility = View.VISIBLE
                    }
                }
            } else {
                signal.setImageResource(R.drawable.wifi_none02)
                when (devPower) {
                    1 -> {
                        powerOfflineLayout.visibility = View.VISIBLE
                        // Runs later through post, after this call returns. The spans are rebuilt
                        // from the plain text each time because toString drops earlier spans, so
                        // repeated binds do not stack them.
                        powerOfflineLayout.post {
                            moreHelp.visibility = View.VISIBLE
                            connectNet.visibility = View.VISIBLE
                            val spannableStringPwr = SpannableString(moreHelp.text.toString())

                            val moreHelpText: String = context.getString(R.string.more_help)
                            // The link covers the first occurrence of the more_help string inside
                            // the TextView's text, so that text must contain it. A -1 index would
                            // give setSpan an invalid range. Example: a 9-character string found
                            // at 11 gives a span from 11 to 20.
                            val startPwr = spannableStringPwr.indexOf(moreHelpText)
                            val endPwr =
                                startPwr + context.getString(R.string.more_help).length
                            spannableStringPwr.setSpan(
                                ForegroundColorSpan(
                                    Color.parseColor(
                                        "#1e95ff"
                                    )
                                ), startPwr, endPwr,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // Tapping the linked part opens OfflineDocumentActivity with the
                            // adapter's context. The LinkMovementMethod set below is what routes
                            // touches to this ClickableSpan.
                            val clickableSpanPwr: ClickableSpan =
                                object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        val intent = Intent(
                                            context,
                                            OfflineDocumentActivity::class.java
                                        )
                                        context.startActivity(intent)
                                    }
                                }

                            spannableStringPwr.setSpan(
                                clickableSpanPwr, startPwr, endPwr, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            moreHelp.text = spannableStringPwr
                            moreHelp.movementMethod = LinkMovementMethod.getInstance()

                            // Same color and click span steps as above, applied to the connect_net
                            // string inside connectNet's text.
                            val spannableStringCNet = SpannableString(connectNet.text.toString())
                            val connectNetText: String = context.getString(R.string.connect_net)
                            val startCNet = spannableStringCNet.indexOf(connectNetText)
                            val endCNet =
                                startCNet + context.getString(R.string.connect_net).length
                            spannableStringCNet.setSpan(
                                ForegroundColorSpan(Color.parseColor("#1e95ff")),
                                startCNet,
                                endCNet,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // Opens InitNetGuideActivity for this device with its sn and
                            // onlineStatus 0. device is the one passed to textGoToTargetPage,
                            // captured when the link was built.
                            val clickableSpanCNet: ClickableSpan = object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    val intent = Intent(
                                        context,
                                        InitNetGuideActivity::class.java
                                    )
                                    intent.putExtra("sn", device.sn)
                                    intent.putExtra("onlineStatus", 0)
                                    context.startActivity(intent)
                                }
                            }

                            spannableStringCNet.setSpan(
                                clickableSpanCNet,
                                startCNet,
                                endCNet,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            connectNet.text = spannableStringCNet
                            connectNet.movementMethod = LinkMovementMethod.getInstance()
                        }
                    }

                    0 -> {
                        // 点击离线帮助跳转
                        offlineLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
