/*
 * Keeps the update flags of cached Device objects current by comparing each device's firmware
 * versions with server versions, which are fetched through an expiring in-memory cache.
 * processDeviceUpdateFlags clears hasNew and forceUpdate, gets the server versions (from the cache
 * or the API) and sets the servce* fields, hasNew and, for models in the V2 table, forceUpdate.
 * onUpgradeVerified writes the verified versions into the cached Device, drops its cached server
 * data and persists the device lists. It then starts a background job that recomputes the flags
 * and persists again. A request-id counter lets callers tell whether a request is still the latest
 * one.
 */
package com.ixviZa.myapplication.main.device.index

import android.content.Context

import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.ExtendTools
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.utils.LogUtil

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设备更新标记缓存管理器
 *
 * 核心职责：
 *  1. processDeviceUpdateFlags：计算 device 的 hasNew / forceUpdate 标志（纯逻辑层）
 *  2. onUpgradeVerified：升级验证后清除旧缓存、写入新版本、重算标志、持久化
 *
 * 职责边界：
 *  - UI层：消费 hasNew/forceUpdate 标记
 *  - 本类不对外主动设置 updateUI，只在升级成功时置 updateUI=1（通知UI）
 *
 */
object DeviceUpdateCache {

    private const val TAG = "DeviceUpdateCache"

    // 当前请求 ID，用于判断请求是否仍然有效
    @Volatile
    private var currentRequestId = 0L

    // ============ V2 设备强制升级配置 ============
    // 最低版本以下才需要强制版本，只有 V2 设备才判断
    private val V2_DEVICE_MIN_VERSION = mapOf(
        "IBG311V5" to "1.1.3",
        "IBG322V2" to "1.1.3",
        "IBG311V6" to "1.1.3",
        "IBG322V6" to "1.1.3",
        "IBZ331"   to "0.0.9",
        "IZ601"    to "0.2.0",
        "IZ301"    to "0.2.0"
    )
    // ===========================================

    // ==================== 缓存配置 ====================

    private object CacheConfig {
        // An entry stored at time t is still returned at exactly t + 1,800,000 ms and dropped on
        // the first read after that; once 500 entries exist, set evicts one before inserting.
        const val DEVICE_FW_INFO_DURATION = 1800_000L // 30 分钟
        const val DEVICE_FW_INFO_MAX_SIZE = 500

        const val CAMERA_SD_DURATION = 60_000L // 60 秒
        const val CAMERA_SD_MAX_SIZE = 200
    }

    // 后台协程作用域，负责升级验证后的异步刷新
    private val refreshScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Keys are "fwInfo_" plus the device sn; fetchServerVersion fills this cache and
     * clearDeviceCache removes one entry, so the next fetch for that sn goes to the API.
     */
    private val fwInfoCache = RequestCache<ServerVersionInfo>(
        duration = CacheConfig.DEVICE_FW_INFO_DURATION,
        maxSize = CacheConfig.DEVICE_FW_INFO_MAX_SIZE
    )
    private val cameraSDCache = RequestCache<Int>(
        duration = CacheConfig.CAMERA_SD_DURATION,
        maxSize = CacheConfig.CAMERA_SD_MAX_SIZE
    )

    /**
     * 检查设备是否是 V2 设备（即是否在强制升级配置表中）
     */
    fun isV2Device(baseModel: String?): Boolean {
        // A null model is never V2; only membership in the table is tested here, not the version
        // value.
        return baseModel != null && V2_DEVICE_MIN_VERSION.containsKey(baseModel)
    }

    /**
     * 获取 V2 设备的最小版本
     */
    private fun getV2MinVersion(baseModel: String): String? {
        // Returns null for models absent from the table, which makes processForceUpdate return
        // without touching forceUpdate.
        return V2_DEVICE_MIN_VERSION[baseModel]
    }

    // ==================== 请求 ID 管理 ====================

    /**
     * 生成新的请求 ID
     */
    fun generateRequestId(): Long {
        // Each call makes every earlier id stale: after ids 1 and 2 are issued, isRequestValid(1)
        // is false and isRequestValid(2) is true until the next call or clearAllCache.
        currentRequestId++
        return currentRequestId
    }

    /**
     * 检查请求 ID 是否有效
     */
    fun isRequestValid(requestId: Long): Boolean {
        return requestId == currentRequestId
    }

    // ==================== 缓存失效 ====================

    /**
     * 清理指定设备的缓存（fwInfo + cameraSD）
     */
    fun clearDeviceCache(deviceId: String) {
        // The key prefixes must match the ones used when entries are stored; fetchServerVersion
        // keys by device.sn, and onUpgradeVerified passes the sn here.
        fwInfoCache.delete("fwInfo_$deviceId")
        cameraSDCache.delete("cameraSD_$deviceId")
    }

    /**
     * 清理所有缓存
     */
    fun clearAllCache() {
        fwInfoCache.clear()
        cameraSDCache.clear()
        // Resetting the counter restarts numbering, so the next generateRequestId returns 1.
        currentRequestId = 0L
    }

    // ==================== 版本信息获取 ====================

    /**
     * 服务器版本信息数据类
     */
    data class ServerVersionInfo(
        val sysVer: String,
        val mcuVer: String
    )

    /**
     * 获取服务器版本信息，带缓存
     */
    suspend fun fetchServerVersion(context: Context, device: Device): ServerVersionInfo? {
        val cacheKey = "fwInfo_${device.sn}"

        /**
         * A cache hit returns the stored instance without any API call.
         */
        fwInfoCache.get(cacheKey)?.let { return it }

        return try {
            val response = ApiTools.deviceFwInfo(context, device.sn)
            // A response missing either version counts as no information and is not cached, so the
            // next call retries the API.
            if (response == null || response.sysFwVer == null || response.mcuFwVer == null) {
                return null
            }

            val versionInfo = ServerVersionInfo(
                sysVer = response.sysFwVer!!,
                mcuVer = response.mcuFwVer!!
            )
            // Only complete version pairs are cached, each with an expiry of the current time plus
            // 30 minutes.
            fwInfoCache.set(cacheKey, versionInfo)
            versionInfo
        } catch (e: Exception) {
            // API or parsing failures are logged and turned into null, which
            // processDeviceUpdateFlags treats as "no update".
            LogUtil.w(TAG, "[fetchServerVersion] ?? ${device.sn} ??????: ${e.message}")
            null
        }
    }

    // ==================== 更新标记计算（纯逻辑层） ====================

    /**
     * 比较版本，判断是否有新版本可用（内部方法）
     * 只要 sysVer 或 mcuVer 任一比当前版本高，则 hasNew = true
     */
    private fun checkHasNewVersion(
        device: Device,
        serverVersion: ServerVersionInfo
    ): Boolean {
        return try {
            val sysOverCurrent = ExtendTools.comparePriority(device.sysVer, serverVersion.sysVer)
            val mcuOverCurrent = ExtendTools.comparePriority(device.mcuVer, serverVersion.mcuVer)
            // Both comparisons pass the device value first and the server value second; the result
            // is true if either one returns true.
            sysOverCurrent || mcuOverCurrent
        } catch (e: Exception) {
            LogUtil.w(TAG, "[checkHasNewVersion] ?? ${device.sn} ??????: ${e.message}")
            // A comparison that throws counts as "no new version" instead of propagating.
            false
        }
    }

    /**
     * 处理 V2 设备的强制升级标注（内部方法）
     */
    private fun processForceUpdate(device: Device) {
        try {
            // Callers reset forceUpdate to 0 beforehand, so models not in the table keep 0.
            val minVersion = getV2MinVersion(device.baseModel) ?: return
            // Only sysVer is compared with the table minimum; mcuVer plays no part in forceUpdate.
            val lessThanMin = ExtendTools.comparePriority(device.sysVer, minVersion)
            if (lessThanMin) {
                device.forceUpdate = 1
                LogUtil.d(TAG, "V2 she bei version:${JSON.toJSONString(device)} ")
            } else {
                device.forceUpdate = 0
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the enclosing coroutine can still be cancelled.
            throw e
        } catch (e: Exception) {
            // Any other failure leaves the device without a forced update instead of keeping a
            // stale value.
            device.forceUpdate = 0
        }
    }

    /**
     * 计算并填充 device 的更新标志位（hasNew / forceUpdate / servceMcuVer / servceSysVer）
     *
     * 纯逻辑层，不访问 CacheTools，不持久化。供 onUpgradeVerified 调用。
     */
    suspend fun processDeviceUpdateFlags(context: Context, device: Device) {
        // The device is mutated in place on the IO dispatcher, so the caller sees the new flags
        // once this call resumes.
        withContext(Dispatchers.IO) {
            // Resetting first means every early return below leaves hasNew false and forceUpdate
            // 0; servceMcuVer and servceSysVer are not reset here, so early returns leave their
            // previous values.
            device.hasNew = false
            device.forceUpdate = 0

            // permission 为 1 的设备跳过
            if (device.permission == 1) {
                return@withContext
            }

            // No server data, whether from an API failure or missing fields, leaves the flags
            // cleared.
            val serverVersion = fetchServerVersion(context, device) ?: return@withContext

            // 服务器版本高于当前版本才需要升级
            val needUp1 = ExtendTools.comparePriority(device.mcuVer, serverVersion.mcuVer)
            val needUp2 = ExtendTools.comparePriority(device.sysVer, serverVersion.sysVer)
            
            // Each servce field gets the server version only when its own comparison is true; for
            // example, if only the mcu comparison is true, servceMcuVer gets the server mcuVer and
            // servceSysVer becomes null.
            device.servceMcuVer = if (needUp1) serverVersion.mcuVer else null
            device.servceSysVer = if (needUp2) serverVersion.sysVer else null
            // checkHasNewVersion repeats the same two comparisons, so hasNew ends up true exactly
            // when at least one of the two fields above is non-null.
            device.hasNew = checkHasNewVersion(device, serverVersion)

            // 标记强制升级（仅 V2 设备）
            if (isV2Device(device.baseModel)) {
                // forceUpdate depends only on the device's sysVer and the table, not on the server
                // versions.
                processForceUpdate(device)
            }
        }
    }

    // ==================== 升级后验证 ====================

    /**
     * 用需要验证的版本号和sn替换device中和更新相关参数
     * 用于升级验证：升级成功后立即清除旧缓存，并以新版本为合并基准，
     * 保持 hasNew / forceUpdate 正确，UI 层只消费标记，不参与任何计算。
     *
     * @param context 上下文
     * @param sn 需要验证的 sn
     * @param sysVer 验证从设备接口获取的正确 sysVer
     * @param mcuVer 验证从设备接口获取的正确 mcuVer
     */
    suspend fun onUpgradeVerified(context: Context, sn: String, sysVer: String, mcuVer: String) {
        /**
         * 阶段1：同步操作 - 快速更新本地版本，清除旧缓存，持久化
         */
        val device = CacheTools.getDevice(sn) ?: return
        // 1. 立即清除旧缓存（不等待网络请求）
        clearDeviceCache(sn)
        
        // 2. 立即用新的版本号替换（防止立即显示旧版本）
        device.sysVer  = sysVer
        device.mcuVer  = mcuVer
        // Clearing the server targets keeps an outdated upgrade target from being shown until the
        // background step recomputes it.
        device.servceSysVer = null
        device.servceMcuVer = null
        device.hasNew   = false
        device.forceUpdate  = 0

        // 3. 重新判断是否需要强制升级（基于新版本立即计算）
        if (device.permission != 1 && isV2Device(device.baseModel)) {
            // This uses the same permission and V2 rules as processDeviceUpdateFlags, so the
            // forced-update state is correct before any network call.
            processForceUpdate(device)
        }

        // 4. 通知UI更新device状态
        device.updateUI = 1  // 通知 UI：设备有变化需要更新
        
        // 5. 立即持久化
        persistDevice(context)

        /**
         * 阶段2：异步协程 - 重新计算更新标志并再次持久化
         */
        val appContext = context.applicationContext
        // SupervisorJob on IO lets this job outlive the caller's coroutine without a failure
        // cancelling other refreshes. Since the fwInfo entry was cleared above, the recompute
        // fetches fresh server data. The device object is shared with CacheTools, so the second
        // persist writes the recomputed flags.
        refreshScope.launch {
            // 6. 基于服务器版本重新计算标志
            processDeviceUpdateFlags(appContext, device)

            // 7. 第二次持久化
            persistDevice(appContext)
        }
    }

    /**
     * 持久化 device 列表到 SharedPreferences
     */
     private fun persistDevice(context: Context) {
        // Falls back to the all-devices group when no selection is saved; every call rewrites the
        // full, ungrouped and selected-group lists, not only the changed device.
        val groupId = DeviceListSharedPreferenceHelper.loadSelectPid(context) ?: CacheTools.allDeviceGroupId
        DeviceListSharedPreferenceHelper.saveData(
            context, CacheTools.getAllDevice(), unknownDeviceList = CacheTools.getUngroupDevice(), selectedPid = groupId, selectedListData = CacheTools.getProjectDevice(groupId)
        )
    }


    // ==================== RequestCache ====================

    /**
     * 带过期时间的内存缓存
     */
    private class RequestCache<T>(
        private val duration: Long,
        private val maxSize: Int
    ) {
        private data class CacheItem<T>(
            val data: T,
            val expireTime: Long
        )

        /**
         * mutableMapOf keeps insertion order, which set relies on to find the earliest-inserted
         * key; overwriting an existing key keeps its original position.
         */
        private val cache = mutableMapOf<String, CacheItem<T>>()

        /**
         * Each RequestCache instance locks on itself, so the two caches never block each other.
         */
        @Synchronized
        fun get(key: String): T? {
            val item = cache[key] ?: return null
            /**
             * Expiry is checked only on read; expired entries stay in the map until read, deleted,
             * evicted or cleared.
             */
            if (System.currentTimeMillis() > item.expireTime) {
                cache.remove(key)
                return null
            }
            return item.data
        }

        @Synchronized
        fun set(key: String, data: T) {
            // 超出容量时移除最早插入的条目
            if (cache.size >= maxSize) {
                val oldestKey = cache.keys.first()
                cache.remove(oldestKey)
            }
            // For example, an entry set at 1,000 ms with a 60,000 ms duration gets expireTime
            // 61,000 and is dropped on the first read after that.
            cache[key] = CacheItem(data, System.currentTimeMillis() + duration)
        }

        @Synchronized
        fun delete(key: String) {
            cache.remove(key)
        }

        @Synchronized
        fun clear() {
            cache.clear()
        }
    }
}
