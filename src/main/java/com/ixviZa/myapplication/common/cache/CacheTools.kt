/*
 * Keeps in-memory caches of devices keyed by serial number and projects keyed by project id, each
 * guarded by its own lock object, and offers create-or-update, partial update, removal and lookup
 * operations on them. Projects hold a list of device serial numbers, and project-device lookups
 * join that list against the device map. Devices whose pid is null count as ungrouped. It also
 * loads the product configuration once, retrying the network query and persisting the result, and
 * scans that configuration for the entry matching a base model.
 */
package com.ixviZa.myapplication.common.cache

import android.content.Context
import com.alibaba.fastjson2.JSON
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.QueryProductConfigResponse
import com.ixviZa.myapplication.common.api.models.baseModelConfig
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.cache.models.Project
import kotlinx.coroutines.delay

object CacheTools {
    /**
     * Insertion-ordered, so list snapshots and the default-home search follow the order in which
     * entries were first added.
     */
    private val deviceMap = LinkedHashMap<String, Device>()
    private val projectMap = LinkedHashMap<String, Project>()

    /**
     * Separate locks let device and project operations run without blocking each other.
     */
    private val deviceLock = Any()
    private val projectLock = Any()
    val allDeviceGroupId = "all"
    val ungroupId = "ungroup"

    fun setDevice(
        sn: String,
        baseModel: String,
        model: String,
        name: String,
        mac: String,
        sysVer: String?,
        mcuVer: String?,
        online: Int,
        permission: Int,
        pid: String?,
        subState: Int?,
        eth: Int
    ): Unit = synchronized(deviceLock) {
        // An existing device keeps its original baseModel, model and mac; only the remaining
        // fields are overwritten, including nulls passed for sysVer, mcuVer, pid and subState.
        deviceMap[sn]?.apply {
            this.name = name
            this.sysVer = sysVer
            this.mcuVer = mcuVer
            this.online = online
            this.permission = permission
            this.pid = pid
            this.subState = subState
            this.eth = eth
        } ?: run {
            // The first sighting of this sn creates the entry with every field as given.
            deviceMap[sn] = Device(
                sn = sn,
                baseModel = baseModel,
                model = model,
                name = name,
                mac = mac,
                sysVer = sysVer,
                mcuVer = mcuVer,
                online = online,
                permission = permission,
                pid = pid,
                subState = subState,
                eth = eth
            )
        }
    }

    /**
     * Hands out the backing map itself rather than a copy, unlike getAllDeviceList.
     */
    fun getAllDevice(): LinkedHashMap<String, Device> {
        synchronized(deviceLock) {
            return deviceMap
        }
    }

    /**
     * Returns a copy of the values in insertion order, so callers can iterate it while the map
     * changes.
     */
    fun getAllDeviceList(): ArrayList<Device> =
        synchronized(deviceLock) { ArrayList(deviceMap.values) }

    fun removeDevice(sn: String): Unit = synchronized(deviceLock) { deviceMap.remove(sn) }

    fun setProject(
        pid: String, name: String, attribute: String?, snList: ArrayList<String>?,
        total: Int, online: Int, warn: Int, permission: Int
    ): Unit = synchronized(projectLock){
        // Same create-or-update pattern as setDevice, but every field except pid is overwritten on
        // an existing project.
        projectMap[pid]?.apply {
            this.name = name
            this.attribute = attribute
            this.snList = snList
            this.total = total
            this.online = online
            this.warn = warn
            this.permission = permission
        } ?: run {
            projectMap[pid] = Project(
                pid = pid,
                name = name,
                attribute = attribute,
                snList = snList,
                total = total,
                online = online,
                warn = warn,
                permission = permission
            )
        }
    }

    fun getProject(pid: String) = synchronized(projectLock){ projectMap[pid] }

    fun addDevicesToProject(pid: String, newSnList: List<String>): Unit =
        synchronized(projectLock){
            projectMap[pid]?.let {
                // A missing list is replaced by a copy of newSnList as given.
                if (it.snList == null) {
                    it.snList = ArrayList(newSnList)
                } else {
                    // toMutableSet keeps first-seen order and drops duplicates: an existing [a, b]
                    // plus [b, c] gives [a, b, c], and total becomes 3.
                    val updatedSnList = it.snList!!.toMutableSet().apply {
                        addAll(newSnList)
                    }
                    it.snList = ArrayList(updatedSnList)
                }
                it.total = it.snList?.size ?: 0
            }
        }

    fun removeDevicesFromProject(pid: String, removeSnList: List<String>): Unit =
        synchronized(projectLock) {
            projectMap[pid]?.let {
                // A project without a list is left untouched, total included.
                val deleteList = it.snList ?: return@let
                // Example: [a, b, c] with removeSnList [b] becomes [a, c] and total 2; serials
                // that are not present are ignored.
                val updatedSnList = deleteList.filterNot { sn ->
                    sn in removeSnList
                }
                it.snList = ArrayList(updatedSnList)
                it.total = it.snList?.size ?: 0
            }
        }
    fun getDevice(sn: String) =
        synchronized(deviceLock) { deviceMap[sn] }

    fun getAllProject() =
        synchronized(projectLock) { projectMap }

    fun clearProject() = synchronized(projectLock) { projectMap.clear() }

    /**
     * Resolves the project's serial list against deviceMap in list order, skipping serials with no
     * cached device; an unknown pid or a null list yields an empty list.
     */
    fun getProjectDevice(pid: String): ArrayList<Device> = synchronized(projectLock) {
        ArrayList<Device>().apply {
            projectMap[pid]?.also { project ->
                project.snList ?: return this
                for (deviceSn in project.snList!!) {
                    deviceMap[deviceSn]?.also { device ->
                        add(device)
                    }
                }
            }
        }
    }

    fun getUngroupDevice(): ArrayList<Device> =
        synchronized(deviceLock) {
            // Ungrouped means the device's pid is null; the result is a new list in insertion
            // order.
            return ArrayList<Device>().apply {
                deviceMap.values.forEach { device ->
                    if (device.pid == null) {
                        add(device)
                    }
                }
            }
        }

    /**
     * Returns the pid of the first project, in insertion order, whose attribute equals "default",
     * or null if none does.
     */
    fun getDefaultHome(): String? = synchronized(projectLock) {
        for (it in projectMap.values) {
            if (it.attribute == ("default")) {
                return it.pid
            }
        }
        return null
    }

    // 以下是带锁包装的方法：
    fun updateProject(
        context: Context,
        pid: String, name: String, attribute: String? = null,
        snList: ArrayList<String>? = null, total: Int,
        online: Int, warn: Int, permission: Int
    ): Unit = synchronized(projectLock) {
        // Unlike setProject this never creates an entry; because attribute and snList are assigned
        // directly, omitting them clears the stored values to null.
        projectMap[pid]?.apply {
            this.name = name
            this.attribute = attribute
            this.snList = snList
            this.total = total
            this.online = online
            this.warn = warn
            this.permission = permission
        } ?: run {
            // A missing project is reported with a log line and a toast instead of an exception.
            println("项目不存在：$pid")
            IOTApplication.showToast(2, context,"project does not exist")
        }
    }

    // 更新设备方法
    fun updateDevice(
        context: Context,
        sn: String,
        baseModel: String? = null,
        model: String? = null,
        name: String? = null,
        batCharge: Int? = null,
        battery: Int? = null,
        strength: Int? = null,
        online: Int? = null,
        mac: String? = null,
        permission: Int? = null,
        sysVer: String? = null,
        mcuVer: String? = null,
        pid: String? = null,
        subState: Int? = null,
        status: Int? = null,
        channel: Int? = null,
        updateUI: Int? = null,
    ): Unit = synchronized(deviceLock) {
        // Only arguments passed as non-null are written, so callers can patch single fields;
        // batCharge is stored in charge.
        deviceMap[sn]?.apply {
            this.sn = sn
            baseModel?.let { this.baseModel = it }
            model?.let { this.model = it }
            name?.let { this.name = it }

            batCharge?.let { this.charge = it }
            battery?.let { this.battery = it }
            strength?.let { this.strength = it }
            online?.let { this.online = it }
            mac?.let { this.mac = it }
            permission?.let { this.permission = it }
            sysVer?.let { this.sysVer = it }
            mcuVer?.let { this.mcuVer = it }
            pid?.let { this.pid = it }
            subState?.let { this.subState = it }
            status?.let { this.status = it }
            channel?.let { this.channel = it }

            updateUI?.let { this.updateUI = it }

        } ?: run {
            // An unknown sn only shows a toast; no entry is created.
            IOTApplication.showToast(2, context,"device does not exist")
        }
    }

    fun removeProject(pid: String): Unit = synchronized(projectLock) { projectMap.remove(pid) }

    fun clearAllDevices() = synchronized(deviceLock) { deviceMap.clear() }

    fun clearAllProjects() = synchronized(projectLock) { projectMap.clear() }

    suspend fun getConfigs(context: Context) {
        // Skips all work when GlobalFlags already holds a config, so a successful fetch is not
        // repeated.
        if (GlobalFlags.producetConfig != null) return

        // With no network, nothing is fetched and no warning is shown.
        if (ApiTools.isNetworkAvailable(context)) {
            val fetchConfig = let {
                var fetchConfig = false
                // Up to 10 queries with 500 ms between failures, so a run of failures takes about
                // five seconds.
                var tryCount = 10
                while (tryCount > 0) {
                    val queryProductConfig = ApiTools.queryProductConfig(
                        context,
                        ApiTools.getProductIdCamera()
                    )
                    // A response counts only if it is non-null and carries no error. It is then
                    // kept in GlobalFlags and persisted through the preference helper before the
                    // loop ends.
                    if (queryProductConfig != null && queryProductConfig.error == null) {
                        GlobalFlags.producetConfig = queryProductConfig
                        DeviceListSharedPreferenceHelper.saveData(
                            context, null, null, null, null, null, null, null, GlobalFlags.producetConfig
                        )
                        fetchConfig = true
                        break
                    }
                    tryCount--
                    delay(500)
                }
                fetchConfig
            }

            if (fetchConfig)
                return
            else {
                // After all attempts fail, the warning appears only when no previously saved
                // config exists.
                if (DeviceListSharedPreferenceHelper.loadQueryProductConfig(context) == null) {
                    IOTApplication.showToast(2,
                        context,String.format(context.getString(R.string.data_error_warn),
                            "producetConfig")
                    )
                }
            }
        }
    }

    /** Same lookup as below; callers that hold a context use this form. */
    fun checkSnAndPrintBaseModel(
        context: Context, baseModel: String?, response: QueryProductConfigResponse?
    ): baseModelConfig? = checkSnAndPrintBaseModel(baseModel, response)

    /** The cached device's baseModel; a device not cached (or without one) is asked for it with DeviceInfo. */
    suspend fun getBaseModelBySN(context: Context, sn: String): String? =
        getDevice(sn)?.baseModel?.takeIf { it.isNotEmpty() } ?: ApiTools.deviceInfo(context, sn)?.baseModel

    /**
     * Returns the first entry in response.baseModelConfig whose baseModel equals the argument, or
     * null when the response, its list or a match is missing. Only the no-match case is logged,
     * with the whole response as JSON.
     */
    fun checkSnAndPrintBaseModel(
        baseModel: String?, response: QueryProductConfigResponse?
    ): baseModelConfig? {
        val baseModelConfigList = response?.baseModelConfig
        if (baseModelConfigList.isNullOrEmpty()) {
            return null
        }

        for (config in baseModelConfigList) {
            if (baseModel == config.baseModel) {
                return config
            }
        }
        println("未找到匹配的 baseModel: $baseModel--${JSON.toJSONString(response)}")
        return null
    }
}
