/*
 * Runs the home device list. It loads the devices of the chosen group, diffs them against the
 * shown items, and plays one live preview at a time inside a list item. refresh() fetches the list
 * through CreateDevListData and turns it into ADD/UPDATE/DELETE operations keyed by sn. It passes
 * them to updateListUi and then starts AsyncStatesLoop. A play button click leads to startLive and
 * play(). play() works on IO: it wakes the device when needed, fetches connection info, starts the
 * Xp2p service, waits for READY and starts one or two IJK players on the main thread.
 * stopLivePlayProcess cancels the jobs, keeps the latest frames, restores the item UI and releases
 * the players on IO. itemMap, currentPlayItem, playerHandelArray and the bitmap slots are shared
 * with this package's helper and task classes.
 */
package com.ixviZa.myapplication.main.device.index

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson2.JSONObject
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.IJKPlayerPool
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.MobileLoginResponse
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.dialog.activityInputDialog.ActivityInputDialogFragment
import com.ixviZa.myapplication.common.myview.PTZPositionView.GridSpacingItemData
import com.ixviZa.myapplication.common.myview.PTZPositionView.PTZPositionAdapter
import com.ixviZa.myapplication.common.xp2p.Xp2pTools
import com.ixviZa.myapplication.databinding.FragmentDeviceBinding
import com.ixviZa.myapplication.databinding.GroupPopupMenuBinding
import com.ixviZa.myapplication.main.device.add.AddDeviceStep1Activity
import com.ixviZa.myapplication.main.device.management.FamilyManagementActivity
import com.ixviZa.myapplication.main.device.management.shareDevice.ShareDeviceActivity
import com.ixviZa.myapplication.main.device.search.SearchActivity
import com.ixviZa.myapplication.main.device.settings.settingPages.NewComSettingActivity
import com.ixviZa.myapplication.main.offlineGuide.OfflineDocumentActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.ijk.media.player.IMediaPlayer
import java.io.Serializable
import kotlin.jvm.internal.Ref

// 不支援雲台角度功能的機型
private val ptzAngleUnsupportedModels = setOf(
    "IZ601",
    "IZ301",
    "IBG323",
    "IBG322",
    "IBG322V2",
    "IBZ472",
    "IBG322V6",
    "IBG321",
    "IBZ683"
)

// 回放测试设备
private const val TEST_SN = "TEST_SN"

/**
 * Extension functions in this package name the play state without the DeviceFragment prefix.
 */
typealias PlayState = DeviceFragment.PlayState

// 手机号登录结果处理
internal suspend fun loginResult(
    response: MobileLoginResponse,
    password: String?,
    mobile: String?,
    fragment: DeviceFragment
) {
    // A null mobile number is passed on as an empty string, while the password may stay null.
    fragment.applyMobileLogin(response, mobile ?: "", password)
}

/**
 * 首页设备列表：分组展示设备、下拉刷新、列表内直播、云台、回放与设置入口
 */
class DeviceFragment : Fragment(), ActivityInputDialogFragment.DialogCallback {

    /**
     * START is set while loading, PLAYING when the first player reports it has started, and STOP
     * when live view is torn down.
     */
    enum class PlayState { START, PLAYING, STOP }

    enum class SnapshotMode { SINGLE, DUAL }

    enum class OpType { ADD, UPDATE, DELETE }

    @Suppress("ClassName")
    enum class updateType { NONEUPDATE, UPDATE, FORCEUPDATE }

    class SnapshotInfo(imagePath: String = "") {
        var filePath: String = imagePath
    }

    class FavoritePosition(
        var name: String = "",
        var mode: SnapshotMode = SnapshotMode.SINGLE,
        var snapshots: SnapshotInfo? = null
    )

    data class CameraSnapshotCache(
        var sn: String = "",
        var favorites: MutableList<FavoritePosition> = mutableListOf()
    )

    /**
     * Per-device record kept in GlobalFlags.onlineDevsData. showPtzAndUpdate creates it on the
     * first live play, and the preset grid and preset saving read it later.
     */
    class DevUpdateData(
        var sn: String = "",
        var ptzCollect: MutableList<String>? = null,
        var hasUpdateVersionType: updateType = updateType.NONEUPDATE
    )

    /**
     * DELETE operations carry only the sn. ADD and UPDATE also carry the fetched device.
     */
    class Operation(val type: OpType, val sn: String, val data: Device? = null)

    data class SendData(val sn: String, val name: String) : Serializable

    // 截图时间槽：left 为下次截图时间，right 为截到的画面
    class CutTime(var left: Long = 0L, var right: Bitmap? = null)

    private lateinit var binding: FragmentDeviceBinding

    /**
     * The JVM name keeps this property from clashing with Fragment.getContext(). It throws when
     * the fragment is not attached.
     */
    @get:JvmName("requireCtx")
    val context: Context get() = requireContext()

    // 供本包的扩展与任务类直接使用
    val lifecycleScope: LifecycleCoroutineScope get() = lifecycle.coroutineScope

    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var swipeRefreshLayout2: SwipeRefreshLayout
    lateinit var adapter: Adapter
    lateinit var changeBox: View
    var ptzAdapter: PTZPositionAdapter? = null

    /**
     * Keyed by sn and kept in insertion order. crteateItemData uses its size as the position of a
     * new item.
     */
    val itemMap = LinkedHashMap<String, ItemData>()
    var currentPlayItem: ItemData? = null
    var playState = PlayState.STOP
    var isFullscreen = false
    var isSwitchingOrientation = false
    var isSwitchingStream = false
    /**
     * Player handles for channel 0 and channel 1; -1 means no player. Only index 0 is used for
     * volume.
     */
    val playerHandelArray = intArrayOf(-1, -1)
    /**
     * Two frame slots per screen. stopLivePlayProcess keeps the frame from the slot with the
     * largest left.
     */
    val bitmaps01 = arrayOf(CutTime(), CutTime())
    val bitmaps02 = arrayOf(CutTime(), CutTime())
    var liveSleepCountDownJob: Job? = null
    var currentPower: Int? = null
    /**
     * Starts as the all-devices group. onViewCreated replaces it with the saved selection.
     */
    var selectedPid: String = CacheTools.allDeviceGroupId
    var currentGroupId: String = CacheTools.allDeviceGroupId
    var flag = 0
    var enterPlayBackSN: String? = null

    private var playJob: Job? = null
    private var countdownJob: Job? = null
    private var recordTimerJob: Job? = null
    private var refreshJob: Job? = null
    private var isHighQuality = true
    private var lightOn = false

    /**
     * The result launcher is registered when the fragment is constructed, as the Activity Result
     * API requires before STARTED. The search screen returns a SendData, and the list scrolls to
     * that device. coerceAtLeast(0) turns a not-found position of -1 into the top of the list.
     */
    private val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            @Suppress("DEPRECATION")
            val data = result.data?.getSerializableExtra("device") as? SendData ?: return@registerForActivityResult
            val item = itemMap[data.sn] ?: return@registerForActivityResult
            recyclerView.scrollToPosition(adapter.getPositionForItem(item).coerceAtLeast(0))
        }

    private val itemClickListener = object : ItemData.OnItemClickListener {
        override fun onItemClick(item: ItemData, view: View) {
            onItemViewClick(item, view)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDeviceBinding.inflate(inflater, container, false)
        recyclerView = binding.recyclerView
        swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout2 = binding.swipeRefreshLayout2
        changeBox = ViewCompat.requireViewById(binding.root, R.id.change_box)
        adapter = Adapter(mutableListOf(), itemClickListener, requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedPid = DeviceListSharedPreferenceHelper.loadSelectPid(requireContext()) ?: CacheTools.allDeviceGroupId
        currentGroupId = selectedPid
        // Both pull-to-refresh layouts start the same single refresh job.
        swipeRefreshLayout.setOnRefreshListener { startRefresh() }
        swipeRefreshLayout2.setOnRefreshListener { startRefresh() }
        binding.addDevice.setOnClickListener {
            startActivity(Intent(requireContext(), AddDeviceStep1Activity::class.java))
        }
        binding.fontAddBtn.setOnClickListener {
            startActivity(Intent(requireContext(), AddDeviceStep1Activity::class.java))
        }
        binding.orderList.setOnClickListener {
            searchLauncher.launch(Intent(requireContext(), SearchActivity::class.java))
        }
        binding.groupMenu.setOnClickListener { showGroupMenu(it) }
        // The spinner shows at once. resetIndex is cleared so onResume does not start a second
        // refresh on top of the first load.
        swipeRefreshLayout.isRefreshing = true
        GlobalFlags.resetIndex = false // 首次加载本身就会拉取列表
        lifecycleScope.launch {
            // Error prompts are shown only when GlobalFlags.firstRefreshData is false.
            // clearFirstRefresh runs after the load, so later refreshes may warn.
            refresh(!GlobalFlags.firstRefreshData)
            clearFirstRefresh()
        }
    }

    // 分组菜单：“全部设备”与各家庭，底部进入家庭管理
    private fun showGroupMenu(anchor: View) {
        val menu = GroupPopupMenuBinding.inflate(layoutInflater)
        // The first entry is always the all-devices id, followed by every project id. Any id with
        // no project gets the all-devices label.
        val pids = listOf(CacheTools.allDeviceGroupId) + CacheTools.getAllProject().keys
        val names = pids.map { CacheTools.getProject(it)?.name ?: getString(R.string.all_devices) }
        val popup = PopupWindow(menu.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        menu.groupList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
        menu.groupList.setOnItemClickListener { _, _, i, _ ->
            popup.dismiss()
            // The group is switched before refreshing, so the new refresh filters by the new
            // currentGroupId.
            loadGroupShow(pids[i])
            startRefresh()
        }
        menu.groupManage.setOnClickListener {
            popup.dismiss()
            startActivity(Intent(requireContext(), FamilyManagementActivity::class.java).putExtra("pageType", "family"))
        }
        popup.showAsDropDown(anchor)
    }

    // 绑定设备或家庭变动后（GlobalFlags.resetIndex）回到首页时重新拉取列表
    override fun onResume() {
        super.onResume()
        // The flag is cleared before refreshing, so the next resume does not refresh again unless
        // something sets it again.
        if (GlobalFlags.resetIndex) {
            GlobalFlags.resetIndex = false
            startRefresh()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment, like onStop, ends live view, so no stream keeps running behind
        // another page.
        if (hidden) stopLivePlayProcess()
    }

    override fun onStop() {
        super.onStop()
        stopLivePlayProcess()
    }

    private fun startRefresh() {
        // Only one refresh runs at a time. A newer pull or group change cancels the older one.
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch { DeviceFragmentRefresh(this@DeviceFragment).run() }
    }

    /**
     * 拉取设备列表，按当前分组与列表比对后增删改，然后更新可见项状态
     *
     * @param hasWarn true 展示接口错误提示
     */
    suspend fun refresh(hasWarn: Boolean) {
        val ok = try {
            CreateDevListData.refresh(requireContext(), hasWarn)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled refresh ends quietly instead of showing
            // the network-error state.
            throw e
        } catch (e: Exception) {
            DeviceFragmentNetError(this).run()
            return
        }
        // A false result ends the refresh with only the spinner turned off, and the list is left
        // as it was.
        if (!ok) {
            DeviceFragmentStopRefreshing(this).run()
            return
        }
        val devices = if (currentGroupId == CacheTools.allDeviceGroupId) {
            ArrayList(CacheTools.getAllDevice().values)
        } else CacheTools.getProjectDevice(currentGroupId)
        val sns = devices.map { it.sn }
        val ops = ArrayList<Operation>()
        // Deletes come first, then one UPDATE or ADD per fetched device in fetch order. For
        // example, shown {A, B} and fetched [B, C] give DELETE A, UPDATE B, ADD C.
        itemMap.keys.filter { it !in sns }.forEach { ops.add(Operation(OpType.DELETE, it)) }
        devices.forEach {
            ops.add(Operation(if (itemMap.containsKey(it.sn)) OpType.UPDATE else OpType.ADD, it.sn, it))
        }
        updateListUi(ops)
        withContext(Dispatchers.Main) {
            // This runs after the operations are applied, so the empty view reflects the updated
            // itemMap.
            binding.noDeviceLayout.visibility = if (itemMap.isEmpty()) View.VISIBLE else View.GONE
        }
        // Device states are polled only after the list matches the fetched data.
        AsyncStatesLoop(this).run()
    }

    suspend fun stopRefreshing() = withContext(Dispatchers.Main) {
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout2.isRefreshing = false
    }

    // 展示指定分组
    fun loadGroupShow(pid: String) {
        // Both group fields change together. Nothing here saves the choice to preferences.
        selectedPid = pid
        currentGroupId = pid
        binding.groupMenu.text = if (pid == CacheTools.allDeviceGroupId) {
            getString(R.string.all_devices)
        } else CacheTools.getProject(pid)?.name ?: getString(R.string.all_devices)
    }

    /**
     * 由设备生成列表项；沿用同一设备已绑定的视图与画面
     */
    fun crteateItemData(device: Device): ItemData? {
        // Returns null when the fragment is detached, because building an item needs resources and
        // the camera config.
        if (!isAdded) return null
        val old = itemMap[device.sn]
        // The surface listeners reach the item through this reference. Reused listeners keep the
        // reference they were first built with.
        val ref = Ref.ObjectRef<ItemData>()
        updateCameraFlags(device, CacheTools.checkSnAndPrintBaseModel(device.baseModel, GlobalFlags.producetConfig)?.cameraConfig)
        // An existing device keeps its position. A new one gets itemMap.size, which places it
        // after all current items.
        val item = ItemData(old?.position ?: itemMap.size, device, R.drawable.camera_icon, null)
        ref.element = item
        item.listener01 = old?.listener01 ?: FirstSurfaceListener(ref, this)
        item.listener02 = old?.listener02 ?: SecondSurfaceListener(ref, this)
        // The bound holder and surfaces move to the new item, so a view that is already shown or
        // playing stays attached. currentPlayItem is re-pointed if it was the replaced item.
        if (old != null) {
            item.holder = old.holder
            item.surface01 = old.surface01
            item.surface02 = old.surface02
            if (currentPlayItem === old) currentPlayItem = item
        }
        itemMap[device.sn] = item
        return item
    }

    suspend fun updateDevUI(data: ItemData) = withContext(Dispatchers.Main) {
        adapter.updateSingleItem(requireContext(), data)
    }

    suspend fun deleteDevUI(sn: String) = withContext(Dispatchers.Main) {
        // If the removed device is the one playing, live view stops first, so no player keeps
        // drawing into a removed view.
        if (currentPlayItem?.device?.sn == sn) stopLivePlayProcess()
        itemMap.remove(sn)
        adapter.deleteItem(requireContext(), sn)
    }

    private fun onItemViewClick(item: ItemData, view: View) {
        val device = item.device
        val config = CacheTools.checkSnAndPrintBaseModel(device.baseModel, GlobalFlags.producetConfig)?.cameraConfig
        when (view.id) {
            R.id.play -> startLive(item)
            R.id.settings -> startActivity(
                Intent(requireContext(), NewComSettingActivity::class.java).putExtra("sn", device.sn).putExtra("sign", "")
            )
            R.id.share -> startActivity(
                Intent(requireContext(), ShareDeviceActivity::class.java)
                    .putExtra("sn", device.sn).putExtra("name", device.name)
            )
            R.id.playback -> {
                // Live view stops before playback opens, so the two streams never overlap. A
                // missing mobile flag counts as 0 and a missing channel count as 1. The project's
                // permission is used when a project is found, otherwise the device's own.
                stopLivePlayProcess()
                enterPlayBackSN = device.sn
                BackPlayActivityLaunch(
                    device, TEST_SN, this, config?.mobile ?: 0, device.channel ?: 1,
                    CacheTools.getProject(device.pid ?: "")?.permission ?: device.permission
                ).run()
            }
            R.id.notification -> lifecycleScope.launch {
                ChangeNotificationTask(device, this@DeviceFragment).run(this)
            }
            R.id.fullscreen, R.id.fullscreen2 -> enterFullscreen()
            R.id.back_btn, R.id.back_line -> exitFullscreen()
            R.id.video_stream, R.id.video_stream2 -> {
                // Flips the quality, relabels both buttons and restarts the stream at the new
                // quality.
                isHighQuality = !isHighQuality
                isSwitchingStream = true
                updateStreamText(item)
                switchStream()
            }
            R.id.refresh_fullscreen -> play()
            R.id.waken_up -> lifecycleScope.launch {
                CameraTools.useWakeup(requireContext(), device.sn, true)
                updateDeviceItem(item)
            }
            R.id.sleep_warn_screen_cancel, R.id.fullscreen_sleep_warn_screen_cancel -> {
                item.holder?.sleepWarnScreen?.visibility = View.GONE
                item.holder?.fullScreenSleepWarnScreen?.visibility = View.GONE
                // Cancelling the sleep warning starts the inactivity countdown again from the
                // beginning.
                startSleepCountdown()
            }
            R.id.sleep_warn_screen_agreen, R.id.fullscreen_sleep_warn_screen_agreen -> stopLivePlayProcess()
            R.id.offline_layout, R.id.IBZ472_offline_layout ->
                startActivity(Intent(requireContext(), OfflineDocumentActivity::class.java))
        }
    }

    // 开始某设备的直播，先停止正在播放的设备
    private fun startLive(item: ItemData) {
        // Only one device plays at a time, so the current one is torn down before the new one
        // takes over.
        if (currentPlayItem != null) stopLivePlayProcess()
        currentPlayItem = item
        GlobalFlags.currentPlayingSn = item.device.sn
        // play() treats a power value of 0 like an offline device and sends a wake-up first.
        currentPower = CacheTools.checkSnAndPrintBaseModel(item.device.baseModel, GlobalFlags.producetConfig)
            ?.cameraConfig?.power
        updatePlayUI(item, PlayState.START)
        play()
    }

    /**
     * 取得连线信息，启动 P2P 服务并在两个画面上开始播放
     */
    fun play() {
        val item = currentPlayItem ?: return
        val sn = item.device.sn
        // A new play request cancels any earlier attempt that is still connecting.
        playJob?.cancel()
        playJob = lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { updateLoadingPercent(0, item) }
            // Devices that are offline or on low power are woken first. A null or non-zero errcode
            // stops the attempt and goes to livePlayWakeup.
            if (item.device.status == 0 || currentPower == 0) {
                val resp = CameraTools.useWakeup(requireContext(), sn, true)
                if (resp == null || resp.errcode != 0) {
                    withContext(Dispatchers.Main) { livePlayWakeup(resp) }
                    return@launch
                }
            }
            withContext(Dispatchers.Main) { updateLoadingPercent(30, item) }
            val info = ApiTools.tcCsInfo(requireContext(), sn)
            if (info == null || info.error != null || info.online == 0) {
                withContext(Dispatchers.Main) { showLivePlayWarning() }
                return@launch
            }
            withContext(Dispatchers.Main) { updateLoadingPercent(60, item) }
            // Any earlier P2P session is stopped before a new one starts.
            Xp2pTools.stopService()
            var xp2pState = Xp2pTools.State.IDLE
            Xp2pTools.startService(requireContext(), info.productId, info.deviceName, info.xp2pInfo,
                object : Xp2pTools.Listener {
                    override val activity: Activity? get() = this@DeviceFragment.activity
                    override fun onCompletion(mp: IMediaPlayer) {}
                    // The state arrives by callback and is only read by the polling loop below.
                    override fun onStateChanged(state: Xp2pTools.State) { xp2pState = state }
                    override fun writeActivityStream(data: ByteArray) {}
                    override fun completeActivityStream(state: Boolean) {}
                })
            var wait = 0
            // Checks every 50 ms, up to 40 times, so the wait is at most about 2 seconds. It ends
            // early on READY or on cancellation.
            while (isActive && xp2pState != Xp2pTools.State.READY && wait < 40) {
                delay(50)
                wait++
            }
            // The URL is requested even when READY never arrived. xp2pTest then decides whether
            // playback can go ahead.
            val url = Xp2pTools.delegateHttpFlv()
            // A cancelled job stops here without touching the UI.
            if (!isActive) return@launch
            if (url == null || !Xp2pTools.xp2pTest()) {
                withContext(Dispatchers.Main) { showLivePlayWarning() }
                return@launch
            }
            withContext(Dispatchers.Main) {
                updateLoadingPercent(90, item)
                val quality = if (isHighQuality) "high" else "standard"
                // Channel 0 always plays, and its start callback switches the item to PLAYING. The
                // handle is kept for volume control and release.
                playerHandelArray[0] = IJKPlayerPool.startPlay(
                    "${url}ipc.flv?action=live&channel=0&quality=$quality", item.surface01,
                    { updatePlayUI(item, PlayState.PLAYING) }, null, null, null, false
                )
                // Each pre-draw listener fades out the matching snapshot once video frames begin
                // to draw.
                item.holder?.textureView01?.viewTreeObserver
                    ?.addOnPreDrawListener(FirstSnapshotFadeListener(this@DeviceFragment))
                // A second player starts only for devices whose channel is 2.
                if (item.device.channel == 2) {
                    playerHandelArray[1] = IJKPlayerPool.startPlay(
                        "${url}ipc.flv?action=live&channel=1&quality=$quality", item.surface02,
                        null, null, null, null, true
                    )
                    item.holder?.textureView02?.viewTreeObserver
                        ?.addOnPreDrawListener(SecondSnapshotFadeListener(this@DeviceFragment))
                }
            }
            // Runs after the players are started, still inside the IO job, so cancelling play also
            // skips it.
            showPtzAndUpdate(item)
        }
    }

    // 记录设备的预置点与升级信息，并按需提示升级和显示预置点
    private suspend fun showPtzAndUpdate(item: ItemData) {
        val device = item.device
        // Presets are fetched only for PTZ devices. Otherwise the stored list becomes null.
        val collect = if (device.supportPtz) {
            CameraTools.cameraGETTZ(requireContext(), device.sn).collect?.toMutableList()
        } else null
        val data = GlobalFlags.onlineDevsData.firstOrNull { it.sn == device.sn }
            ?: DevUpdateData(device.sn, hasUpdateVersionType = when {
                device.forceUpdate == 1 -> updateType.FORCEUPDATE
                device.hasNew -> updateType.UPDATE
                else -> updateType.NONEUPDATE
            }).also { GlobalFlags.onlineDevsData.add(it) }
        data.ptzCollect = collect
        withContext(Dispatchers.Main) {
            getVersionPtzUpdate(data)
            if (data.hasUpdateVersionType != updateType.NONEUPDATE) getVersionDialog(data, device, device.sn)
        }
    }

    // 切换列表项的播放界面
    fun updatePlayUI(item: ItemData, state: PlayState) {
        // The state is stored even when the item has no bound holder, and only the UI update is
        // skipped.
        playState = state
        val holder = item.holder ?: return
        when (state) {
            PlayState.START -> {
                holder.play.visibility = View.GONE
                holder.loadingLayout.visibility = View.VISIBLE
                holder.snapshot01.alpha = 1f
                holder.snapshot01.visibility = View.VISIBLE
            }
            PlayState.PLAYING -> {
                holder.loadingLayout.visibility = View.GONE
                holder.fullscreen.visibility = View.VISIBLE
                holder.videoStream.visibility = View.VISIBLE
                updateStreamText(item)
                if (item.device.channel == 2) {
                    holder.fullscreen2.visibility = View.VISIBLE
                    holder.videoStream2.visibility = View.VISIBLE
                }
                // The time stamp counts the seconds of this live view (DeviceFragmentRecordTimer).
                holder.recordTime.visibility = View.VISIBLE
                // Any earlier timer is cancelled, so only one timer counts for the current
                // session.
                recordTimerJob?.cancel()
                recordTimerJob = lifecycleScope.launch { with(DeviceFragmentRecordTimer(item)) { run() } }
                startSleepCountdown()
            }
            PlayState.STOP -> {
                holder.loadingLayout.visibility = View.GONE
                holder.fullscreen.visibility = View.GONE
                holder.videoStream.visibility = View.GONE
                holder.recordTime.visibility = View.GONE
                // Snapshots are restored at full opacity, so the last frame covers the stopped
                // video.
                holder.snapshot01.alpha = 1f
                holder.snapshot01.visibility = View.VISIBLE
                holder.snapshot02.alpha = 1f
                holder.snapshot02.visibility = View.VISIBLE
                holder.sleepWarnScreen.visibility = View.GONE
                holder.fullScreenSleepWarnScreen.visibility = View.GONE
                holder.updateOnlineStatus(item.device)
            }
        }
    }

    private fun updateStreamText(item: ItemData) {
        val text = getString(if (isHighQuality) R.string.high else R.string.low)
        item.holder?.videoStream?.text = text
        item.holder?.videoStream2?.text = text
    }

    // 直播无操作倒计时（3 分钟）后提示休眠
    private fun startSleepCountdown() {
        // Both countdown jobs are cancelled so that only one countdown runs. It starts again at
        // 180.
        countdownJob?.cancel()
        liveSleepCountDownJob?.cancel()
        countdownJob = lifecycleScope.launch {
            runLiveSleepCountdown(Ref.IntRef().apply { element = 180 })
        }
    }

    // 低功耗设备休眠时更新界面
    fun updateObjectAndSleepUI() {
        val item = currentPlayItem ?: return
        // Stops first and then marks status 0, so the holder draws the sleeping state rather than
        // the live view.
        stopLivePlayProcess()
        item.device.status = 0
        item.holder?.updateDevStatusChanged(item.device)
    }

    /**
     * 停止直播：保存封面、还原界面并释放播放器
     */
    fun stopLivePlayProcess() {
        // Does nothing when no device is playing, so calling it again is harmless.
        val item = currentPlayItem ?: return
        playJob?.cancel()
        countdownJob?.cancel()
        recordTimerJob?.cancel()
        liveSleepCountDownJob?.cancel()
        stopLivePlayTail()
        if (isFullscreen) exitFullscreen()
        (bitmaps01.maxByOrNull { it.left }?.right)?.let {
            item.device.bitmap01 = it
            saveSnapshot(listOf(it), item)
        }
        bitmaps02.maxByOrNull { it.left }?.right?.let { item.device.bitmap02 = it }
        // The slots are cleared so the next session cannot pick up frames from this one.
        bitmaps01.forEach { it.left = 0L; it.right = null }
        bitmaps02.forEach { it.left = 0L; it.right = null }
        // currentPlayItem is cleared before the UI reset, so later calls return early.
        currentPlayItem = null
        GlobalFlags.currentPlayingSn = ""
        setStopState(item)
        changeBox.visibility = View.GONE
        // The players and the P2P service are released on IO, after the UI is already reset.
        lifecycleScope.launch(Dispatchers.IO) { stopLivePlay() }
    }

    suspend fun stopLivePlay() {
        IJKPlayerPool.stopPlay()
        // Marks both handles as empty, so volumeUp ignores them until play starts again.
        playerHandelArray.fill(-1)
        Xp2pTools.stopService()
    }

    fun volumeUp() {
        // Sets full volume on the channel-0 player only when it is running.
        if (playerHandelArray[0] >= 0) IJKPlayerPool.setVolume(playerHandelArray[0], 1f)
    }

    fun stopVoice() {
        Xp2pTools.stopSendService()
    }

    fun stopRecord() {
        IJKPlayerPool.stopRecord()
        currentPlayItem?.holder?.recordTime?.visibility = View.GONE
    }

    fun lightOff() {
        val item = currentPlayItem ?: return
        // The command is sent only when the light was on. The flag is cleared before the request
        // completes.
        if (!lightOn) return
        lightOn = false
        lifecycleScope.launch { CameraTools.lightPreview(requireContext(), item.device.sn, 0) }
    }

    private fun enterFullscreen() {
        if (currentPlayItem == null) return
        // isSwitchingOrientation marks that the next configuration change comes from this request.
        // Nothing happens when no device is playing.
        isFullscreen = true
        isSwitchingOrientation = true
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /**
     * The JVM name keeps this function from clashing with the getter of the isFullscreen property.
     */
    @JvmName("checkFullscreen")
    fun isFullscreen(): Boolean = isFullscreen

    fun exitFullscreen() {
        isFullscreen = false
        isSwitchingOrientation = true
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * 云台预置点列表：第一项为新增，其后为已收藏的位置
     */
    fun getAndRenderPTZData(item: ItemData) {
        val sn = item.device.sn
        val targetData = Ref.ObjectRef<DevUpdateData>()
        // Returns when the device has no record, which showPtzAndUpdate creates on live play.
        targetData.element = GlobalFlags.onlineDevsData.firstOrNull { it.sn == sn } ?: return
        // Index 0 is the create entry. Presets follow at index + 1 and use the home icon when no
        // snapshot file exists. For example, ["door", "yard"] give create(0), door(1), yard(2).
        val list = mutableListOf(GridSpacingItemData(null, 0, "create", null, R.drawable.home))
        targetData.element.ptzCollect?.forEachIndexed { index, name ->
            val bitmap = DeviceListSharedPreferenceHelper.getDeviceSnapshotFilePath(requireContext(), sn, name)
            list.add(GridSpacingItemData(name, index + 1, "select", bitmap, if (bitmap == null) R.drawable.home else null, name))
        }
        // A new adapter replaces the old one on each call, so the grid always reflects ptzCollect.
        ptzAdapter = PTZPositionAdapter(list, PtzItemClick(this, targetData))
        changeBox.findViewById<RecyclerView>(R.id.ptz_position_box)?.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = ptzAdapter
        }
    }

    // 转到预置点，转动结束后更新该点的截图
    suspend fun changePTZPosition(data: GridSpacingItemData, targetData: DevUpdateData) {
        // Moves the currently playing device, not a device taken from data. Command 4 carries the
        // preset name, and listenCameraSport runs only when errcode is 0.
        val sn = currentPlayItem?.device?.sn ?: return
        val resp = CameraTools.ptz(requireContext(), sn, 4, null, data.ptzCollectName)
        if (resp.errcode != 0) return
        listenCameraSport(10, sn, data, targetData)
    }

    override fun onDialog(data: JSONObject, dialogType: String) {
        // Only preset-save dialogs are handled. The name is trimmed, and a blank name is ignored.
        if (dialogType != "savePTZPosition") return
        val name = data.getString("name")?.trim() ?: return
        val item = currentPlayItem ?: return
        val sn = item.device.sn
        val targetData = GlobalFlags.onlineDevsData.firstOrNull { it.sn == sn } ?: return
        if (name.isEmpty()) return
        lifecycleScope.launch {
            // Command 2 saves the preset on the camera. Only on success is the name appended and
            // the grid rebuilt.
            val resp = CameraTools.ptz(requireContext(), sn, 2, null, name)
            if (resp.errcode != 0) return@launch
            targetData.ptzCollect = (targetData.ptzCollect ?: mutableListOf()).apply { add(name) }
            getAndRenderPTZData(item)
            // The new entry's index equals the list size, which matches its grid position. With
            // two presets already saved, the third gets index 3.
            val ptzItem = GridSpacingItemData(name, targetData.ptzCollect!!.size, "select", null, null, name)
            listenCameraSport(0, sn, ptzItem, targetData)
        }
    }

    /**
     * The remaining dialog callbacks are not used here and do nothing.
     */
    override fun onDialogPermission(permission: String, dialogType: String) {}

    override fun onDialogSelected(selected: String, dialogType: String) {}

    override fun onScanResult(qrCodeValue: String, dialogType: String) {}
}

/** 在线设备的升级与预置位数据（按 sn），首页与预置位管理共用 */
val GlobalFlags.onlineDevsData: MutableList<DeviceFragment.DevUpdateData>
    get() = onlineDevsDataList
/**
 * The backing list lives at file level, so every access through GlobalFlags shares one
 * process-wide list that no fragment instance owns.
 */
private val onlineDevsDataList = mutableListOf<DeviceFragment.DevUpdateData>()
