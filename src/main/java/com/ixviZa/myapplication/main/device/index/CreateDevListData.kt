/*
 * Rebuilds the in-memory device and project cache from a server device query, then can go on to
 * fetch firmware update flags and live camera states and start automatic wake-ups. refresh is the
 * entry point: network check, query, clear and refill the cache, copy dynamic fields back from the
 * old snapshot, then in full mode run the update-flag step, check that the request is still valid,
 * fetch states and wake devices. asyncDeviceStates and refreshDeviceStates share the
 * isStateRunning flag, so while one state batch is running the other call returns false at once.
 * checkAndAwakeUp runs on the main thread and keeps GlobalFlags.onlinePowerDevArr and
 * activeWakeupMap in step.
 */
package com.ixviZa.myapplication.main.device.index

import android.content.Context
import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.command.energySavingEquipment.CameraTools
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.CameraState
import com.ixviZa.myapplication.utils.LogUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CreateDevListData {
    /**
     * Both state methods set this before their batch and reset it in finally; a call that finds it
     * true returns false without querying.
     */
    private var isStateRunning = false
    /**
     * 刷新设备列表
     *
     * @param hasWarn true 展示登录异常提示 false 不弹出错误提示
     * @param withDeviceStates true=完整流程(ICM+状态), false=轻量流程(仅ICM)，默认true
     *
     * 核心流程：
     * 1. 网络检查
     * 2. ICM获取设备列表
     * 3. [条件] asyncDeviceStates 获取设备状态（仅 withDeviceStates=true 时执行）
     * 4. [条件] checkAndAwakeUp 自动唤醒（仅 withDeviceStates=true 且 hasWakeUp=true 时执行）
     * 5. coroutineScope 结构化并发，等待所有子协程完成
     */
    suspend fun refresh(context: Context, hasWarn: Boolean, withDeviceStates: Boolean = true): Boolean = withContext(Dispatchers.IO) {
        // The id is taken before any work so that, after the slow update-flag step, isRequestValid
        // can judge whether this refresh is still current.
        val requestId = DeviceUpdateCache.generateRequestId()

        try {
            // 检查网络连接
            if (!ApiTools.isNetworkAvailable(context)) return@withContext false

            // ==================== 第1步：获取设备列表（ICM） ====================
            val queryDeviceResp = ApiTools.queryDevice(context, productId = ApiTools.productIdCamera)
                ?: return@withContext false

            // A server-reported error returns false before the cache is cleared, so the previous
            // device list stays in place; the toast shows the error as JSON only when hasWarn is
            // true.
            if (queryDeviceResp.error != null) {
                if (hasWarn) {
                    // refresh runs on the IO dispatcher, so the toast is switched to the main
                    // thread.
                    withContext(Dispatchers.Main) {
                        IOTApplication.showToast(0, context, JSON.toJSONString(queryDeviceResp.error))
                    }
                }
                return@withContext false
            }

            // 清理旧数据，保留 flags（电量等）用于合并
            val oldDevice = CacheTools.getAllDevice()
            // The old map is read first so dynamic fields can be copied back below; clearing drops
            // devices the server no longer returns.
            CacheTools.clearAllDevices()
            CacheTools.clearAllProjects()

            // 确定默认选中项目
            queryDeviceResp.projects?.firstOrNull()?.let { project ->
                GlobalFlags.attributePid = project.pid
                // The first project becomes both the attribute and the binding pid; with no
                // projects the previous values stay.
                GlobalFlags.bindingPid = project.pid
            }

            // 解析服务器返回的设备列表
            val onlineDevice = ArrayList<String>()

            // 处理有分组的设备
            queryDeviceResp.projects?.forEach { project ->
                val projectSnList = ArrayList<String>()
                // A missing baseModel, model or mac is stored as "0". A sysVer or mcuVer that is
                // null, "" or "0" becomes "0.0.0", while "1.2.3" is kept. A missing eth becomes
                // -1.
                project.devices?.forEach { device ->
                    projectSnList.add(device.sn)
                    if (device.online == 1) {
                        // Only online == 1 counts; this list is later used for the state query and
                        // the wake-up checks.
                        onlineDevice.add(device.sn)
                    }
                    CacheTools.setDevice(
                        sn = device.sn,
                        baseModel = device.baseModel ?: "0",
                        model = device.model ?: "0",
                        name = device.name,
                        mac = device.mac ?: "0",
                        sysVer = device.sysVer?.takeIf { it != "" && it != "0" } ?: "0.0.0",
                        mcuVer = device.mcuVer?.takeIf { it != "" && it != "0" } ?: "0.0.0",
                        online = device.online,
                        permission = project.permission,
                        pid = project.pid,
                        subState = device.subState,
                        eth = device.eth ?: -1
                    )
                }

                // The project is stored after its devices, with the server's total, online and
                // warn counts as given.
                CacheTools.setProject(
                    pid = project.pid,
                    name = project.name,
                    attribute = project.attribute,
                    snList = projectSnList,
                    total = project.total,
                    online = project.online,
                    warn = project.warn,
                    permission = project.permission
                )
            }

            // 处理未分组设备
            queryDeviceResp.devices?.forEach { device ->
                if (device.online == 1) {
                    onlineDevice.add(device.sn)
                }
                // Ungrouped devices are stored with pid = null and their own permission;
                // baseModel, model and mac pass through without the "0" defaults.
                CacheTools.setDevice(
                    sn = device.sn,
                    baseModel = device.baseModel,
                    model = device.model,
                    name = device.name,
                    mac = device.mac,
                    sysVer = device.sysVer?.takeIf { it != "" && it != "0" } ?: "0.0.0",
                    mcuVer = device.mcuVer?.takeIf { it != "" && it != "0" } ?: "0.0.0",
                    online = device.online,
                    permission = device.permission,
                    pid = null,
                    subState = device.subState,
                    eth = device.eth ?: -1
                )
            }

            // 恢复之前查询过的设备状态
            for ((sn, device) in oldDevice) {
                // Only sns present in the new cache get their old values, so new devices keep
                // setDevice defaults; online and eth are not copied back and keep the server's
                // values.
                CacheTools.getDevice(sn)?.apply {
                    battery = device.battery
                    charge = device.charge
                    strength = device.strength
                    status = device.status
                    wlan = device.wlan
                    hasNew = device.hasNew
                    forceUpdate = device.forceUpdate
                    servceMcuVer = device.servceMcuVer
                    servceSysVer = device.servceSysVer
                }
            }

            // ==================== 条件分支：是否获取完整设备状态 ====================
            if (!withDeviceStates) {
                // 轻量流程：只获取设备列表，不获取状态
                LogUtil.d("CreateDevListData", "轻量刷新完成:服务器项目=${queryDeviceResp.projects?.size ?: 0} " +
                    "分组设备=${queryDeviceResp.projects?.sumOf { it.devices?.size ?: 0 } ?: 0} " +
                    "未分组=${queryDeviceResp.devices?.size ?: 0} 缓存设备=${CacheTools.getAllDevice().size}")
                // Light mode ends here with the cache rebuilt, but nothing is persisted, no states
                // are fetched and no wake-ups are started.
                return@withContext true
            }

            // ==================== 完整流程：获取固件更新信息 + 设备状态 ====================
            // 获取设备状态
            val selectGroup = DeviceListSharedPreferenceHelper.loadSelectPid(context) ?: CacheTools.allDeviceGroupId

            // 使用 coroutineScope 结构化并发：等待所有固件更新信息获取完成
            // 只有所有设备的更新信息都获取完成后，才继续后续步骤
            coroutineScope {
                // coroutineScope waits for one IO job per cached device; if any job throws, its
                // siblings are cancelled and the exception reaches the outer catch, so refresh
                // returns false.
                CacheTools.getAllDevice().values.forEach { device ->
                    launch(Dispatchers.IO) {
                        DeviceUpdateCache.processDeviceUpdateFlags(context, device)
                    }
                }
            }
            // 到达这里时，所有 launch 的固件更新信息获取都已完成

            // 验证请求是否仍然有效（请求可能已过期）
            if (!DeviceUpdateCache.isRequestValid(requestId)) {
                // A stale request still leaves the rebuilt cache in place; only the state fetch
                // and the wake-ups are skipped.
                LogUtil.w("CreateDevListData", "请求 $requestId 已过期，丢弃结果")
                return@withContext false
            }

            // 固件更新信息全部完成后，才开始获取设备状态，之后按需自动唤醒
            coroutineScope {
                // Returns at once if no device is online or another state batch is running;
                // wake-up checks still run in that case. The list is already in the cache, so its
                // result does not decide what refresh returns.
                asyncDeviceStates(context, onlineDevice, selectGroup)
                // Wake-up checks use the same online list and run even when asyncDeviceStates
                // returned false.
                if (GlobalFlags.hasWakeUp) {
                    checkAndAwakeUp(onlineDevice)
                }
            }
            // This result does not depend on whether the state batch succeeded.
            true
        } catch (e: CancellationException) {
            throw e  // 重新抛出取消异常，让调用者正确处理协程取消
        } catch (e: Exception) {
            LogUtil.e("refresh", "刷新失败:${e}")
            false
        }
    }

    /**
     * 获取设备状态并写入缓存，完成后在主线程保存设备列表数据
     */
    suspend fun asyncDeviceStates(
        context: Context,
        onlineSns: List<String>,
        currentGroupId: String
    ): Boolean {
        // 防止重复调用：如果已经在执行，直接返回
        if (isStateRunning || onlineSns.isEmpty()) return false
        
        // Every exit after this point, including the early return on a null batch result, passes
        // through the finally that clears the flag.
        isStateRunning = true
        try {
            // 网络请求放 IO 线程
            val states = withContext(Dispatchers.IO) {
                // A null batch result returns false, and nothing is written or saved.
                CameraTools.stateBatch(context, onlineSns.toTypedArray())
            } ?: return false

            val autoSelect = java.util.ArrayList<String>()
            for (item in states) {
                // Items whose sn is not cached are skipped. Null data only marks the device
                // offline, and a non-zero errcode leaves the device unchanged.
                val device = CacheTools.getDevice(item.sn) ?: continue

                val stateObj = item.data
                if (stateObj == null) {
                    device.online = 0
                    continue
                }

                if (stateObj.errcode == 0) {
                    writeStateToDevice(device, stateObj)

                    // Only when autoManage is on and hasWakeUp is off are devices with permission
                    // 0 collected; enterAPP gets them after the loop, and only if there is at
                    // least one.
                    if (GlobalFlags.autoManage && !GlobalFlags.hasWakeUp) {
                        if (device.permission == 0) autoSelect.add(device.sn)
                    }
                }
            }

            if (GlobalFlags.autoManage && !GlobalFlags.hasWakeUp && autoSelect.isNotEmpty()) {
                IOTApplication.enterAPP(autoSelect)
            }

            // 在主线程保存设备列表数据
            withContext(Dispatchers.Main) {
                // The whole cache, the ungrouped devices and the devices of currentGroupId are
                // saved on the main thread; the last three arguments are passed as null.
                DeviceListSharedPreferenceHelper.saveData(context, CacheTools.getAllDevice(), CacheTools.getAllProject(), CacheTools.getUngroupDevice(), currentGroupId, CacheTools.getProjectDevice(currentGroupId), null, null, null)
            }
            return true
        } catch (e: Exception) {
            LogUtil.e("asyncDeviceStates", "获取设备状态失败: ${e}")
            // Any exception, including one from saveData, ends in false after logging.
            return false
        } finally {
            isStateRunning = false
        }
    }
    /**
     * 轻量级刷新：只刷新设备状态，不重新获取设备列表
     * 仅更新电池、信号强度、在线状态等动态信息
     */
    suspend fun refreshDeviceStates(context: Context, onlineSns: List<String>): Boolean {
        // 防止重复调用：如果已经在执行，直接返回
        if (isStateRunning || onlineSns.isEmpty()) return false
        
        // Same guard and shared flag as asyncDeviceStates, so the two batches never run at the
        // same time.
        isStateRunning = true
        try {
            val states = withContext(Dispatchers.IO) {
                CameraTools.stateBatch(context, onlineSns.toTypedArray())
            } ?: return false

            // Same per-item rules as asyncDeviceStates, but without auto-selection or saving;
            // changes stay only in the cache.
            for (item in states) {
                val device = CacheTools.getDevice(item.sn) ?: continue
                val stateObj = item.data
                if (stateObj == null) {
                    device.online = 0
                    continue
                }
                if (stateObj.errcode == 0) {
                    writeStateToDevice(device, stateObj)
                }
            }
            return true
        } catch (e: CancellationException) {
            throw e  // 协程取消必须重新抛出，不能吞掉
        } catch (e: Exception) {
            LogUtil.e("refreshDeviceStates", "获取设备状态失败: ${e}")
            return false
        } finally {
            isStateRunning = false
        }
    }

    /**
     * 将状态数据写入到设备缓存
     * 提取公共逻辑，避免在 refreshDeviceStates 和 asyncDeviceStates 中重复
     */
    private fun writeStateToDevice(device: Device, stateObj: CameraState) {
        // Missing values become 0 for battery, charge, strength and status, -1 for eth and "" for
        // wlan; eth here replaces the value set from the list query.
        device.battery = stateObj.batLevel ?: 0
        device.charge = stateObj.batCharge ?: 0
        device.strength = stateObj.strength ?: 0
        device.status = stateObj.status ?: 0
        device.eth = stateObj.eth ?: -1
        device.wlan = stateObj.wlan ?: ""
    }

    /**
     * 检查并自动唤醒符合条件的设备
     * 原子化操作：先在主线程快速更新 onlinePowerDevArr 和 activeWakeupMap，
     * 然后启动异步任务执行实际唤醒操作
     */
    suspend fun checkAndAwakeUp(awakeUpSns : ArrayList<String>) {
        // 所有操作都在主线程执行
        withContext(Dispatchers.Main) {
            // 第一步：清理不再在线列表中的设备
            val removeDevSns = mutableListOf<String>()
            // Tracked sns that are no longer online have their wake-up job cancelled and are
            // removed; they are collected first so the list is not changed while it is being read.
            for (sn in GlobalFlags.onlinePowerDevArr) {
                if (sn !in awakeUpSns) {
                    GlobalFlags.activeWakeupMap[sn]?.cancel()
                    GlobalFlags.activeWakeupMap.remove(sn)
                    removeDevSns.add(sn)
                }
            }
            GlobalFlags.onlinePowerDevArr.removeAll(removeDevSns.toSet())

            // 第二步：检查并唤醒符合条件的设备
            for (sn in awakeUpSns) {
                // 防御性检查：确保设备存在且 baseModel 不为 null
                val device = CacheTools.getDevice(sn)
                if (device == null) continue

                // Devices that are not cached, or have no baseModel, are skipped.
                val baseModel = device.baseModel ?: continue

                // The camera config is looked up from baseModel in producetConfig; if the config,
                // mobile or power is missing, the device is skipped.
                val dev = CacheTools.checkSnAndPrintBaseModel(baseModel, GlobalFlags.producetConfig)
                val mobile = dev?.cameraConfig?.mobile ?: continue
                val power = dev?.cameraConfig?.power ?: continue

                val masterState = CacheTools.getDevice(sn)?.permission ?: 1
                // A device is woken only if mobile is not 0, power is not 1, permission is 0 and
                // autoManage is on. For example, mobile 1, power 0 and permission 0 passes; an
                // uncached device counts as permission 1.
                if (mobile == 0 || power == 1 || masterState != 0 || !GlobalFlags.autoManage) continue

                val existed = GlobalFlags.onlinePowerDevArr.contains(sn)
                // For an sn already tracked, a new wake-up starts only when status is not 1, and
                // the old job is cancelled first so the map holds one job per sn.
                if (existed) {
                    val devStatus = try {
                        CacheTools.getDevice(sn)?.status
                    } catch (e : Exception){
                        e.printStackTrace()
                        null
                    }
                    // 状态不为 1 时重新唤醒
                    if (devStatus == null || devStatus != 1) {
                        GlobalFlags.activeWakeupMap[sn]?.cancel()
                        GlobalFlags.activeWakeupMap.remove(sn)
                        GlobalFlags.activeWakeupMap[sn] = IOTApplication.autoAwakeDev(sn)
                    }
                } else {
                    // The returned job is stored so a later pass can cancel it; the sn is then
                    // tracked as an online power device.
                    GlobalFlags.activeWakeupMap[sn] = IOTApplication.autoAwakeDev(sn)
                    GlobalFlags.onlinePowerDevArr.add(sn)
                }
            }
        }
    }


}
