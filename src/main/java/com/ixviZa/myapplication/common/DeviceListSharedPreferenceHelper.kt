/*
 * Persists the device list, project groups, current selection, per-device time zones, product
 * config, list-adapter items and camera favourite snapshots in one private SharedPreferences file,
 * each stored as a JSON string under its own key. Callers write through saveData and the
 * save/update methods and read back through the matching load methods, so reads only see what an
 * earlier write stored. Snapshot data is a single JSON map keyed by device sn under
 * "deviceSnapshots". Every snapshot mutator parses that map, changes one favourite and writes the
 * whole map back.
 */
package com.ixviZa.myapplication.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.RequiresApi
import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
import com.alibaba.fastjson2.TypeReference
import com.google.gson.Gson
import com.ixviZa.myapplication.common.api.models.QueryProductConfigResponse
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.common.cache.models.DeviceList
import com.ixviZa.myapplication.common.cache.models.Project
import com.ixviZa.myapplication.main.device.index.DeviceFragment
import com.ixviZa.myapplication.main.device.index.ItemCacheData
import com.ixviZa.myapplication.main.device.index.ItemData
import com.ixviZa.myapplication.utils.LogUtil
import java.io.File

@SuppressLint("CommitPrefEdits")
object DeviceListSharedPreferenceHelper {
    /**
     * Name of the SharedPreferences file that every method in this object opens.
     */
    private const val name = "IOTPreferencesList"
    private const val TAG = "快照测试"

    /**
     * Every argument is optional. Only the non-null ones are written, so a call updates just those
     * keys and leaves the rest as they were. All puts go through one editor and are applied
     * together at the end.
     */
    fun saveData(
        context: Context,
        deviceData: LinkedHashMap<String, Device>? = null,
        projectData: LinkedHashMap<String, Project>? = null,
        unknownDeviceList: ArrayList<Device>? = null,
        selectedPid: String? = null,
        selectedListData: ArrayList<Device>? = null,
        deviceTzList: JSONObject? = null,
        selectedProjectName: String? = null,
        queryProductConfig: QueryProductConfigResponse? = null

    ) {
        val preferences = context.getSharedPreferences(name, MODE_PRIVATE)
        val editor = preferences.edit()

        // A null map serialises as an empty JSON object here, but it is only stored when the
        // original argument is non-null.
        val safeDeviceData = deviceData ?: emptyMap()
        val safeProjectData = projectData ?: emptyMap()

        val deviceDataJson = JSON.toJSONString(LinkedHashMap(safeDeviceData))
        val projectDataJson = JSON.toJSONString(LinkedHashMap(safeProjectData))
        val unknownDeviceListJson = JSON.toJSONString(unknownDeviceList)

        // What goes under "selectedList" depends on selectedPid. For example, selectedPid "all"
        // stores the whole device map as a JSON object instead of selectedListData, which is why
        // loadSelectedDevicesData also accepts object form.
        val selectedListJson = when (selectedPid) {
            "all" -> {
                deviceDataJson
            }
            "ungroup" -> {
                unknownDeviceListJson
            }
            else -> {
                JSON.toJSONString(selectedListData)
            }
        }

        deviceData?.let {
            editor.putString("deviceData", deviceDataJson)
        }
        projectData?.let {
            editor.putString("projectData", projectDataJson)
        }
        unknownDeviceList?.let {
            editor.putString("unknownDeviceList", unknownDeviceListJson)
        }
        // The list is written only when selectedListData is non-null, even when the JSON chosen
        // above came from deviceData or unknownDeviceList.
        selectedListData?.let {
            editor.putString("selectedList", selectedListJson)
        }
        selectedPid?.let {
            editor.putString("selectedPid", it)
        }
        selectedProjectName?.let {
            editor.putString("selectedProjectName", it)
        }
        deviceTzList?.let {
            // Merges the new entries into the stored time zones, so devices missing from this call
            // keep their earlier value.
            val mergedTz = saveDeviceTZ(context, it)
            editor.putString("deviceTzList", JSON.toJSONString(mergedTz))
        }

        queryProductConfig?.let {
            editor.putString("queryProductConfig", JSON.toJSONString(queryProductConfig))
        }
        editor.apply()
    }

    /**
     * Reads the current "deviceTzList" object (or an empty one) and overwrites each key present in
     * deviceTz. With a stored {"A":"x","B":"y"} and an input {"B":"z"}, it returns
     * {"A":"x","B":"z"}. It does not write anything itself.
     */
    private fun saveDeviceTZ(context: Context, deviceTz: JSONObject? = null): JSONObject {
        val sharedPreferences = context.getSharedPreferences(name, MODE_PRIVATE)
        val existingJson = sharedPreferences.getString("deviceTzList", null)
        val tzMap = JSON.parseObject(existingJson ?: "{}")

        deviceTz?.keys?.forEach { deviceSn ->
            tzMap[deviceSn] = deviceTz[deviceSn]
        }

        return tzMap
    }

    /**
     * Converts items to ItemCacheData, which keeps position, device and iconId only, then replaces
     * the stored list.
     */
    fun saveAdapterData(context: Context, list: List<ItemData>) {
        val cacheList = list.map { it.toCacheData() }
        val json = JSON.toJSONString(cacheList)

        context.getSharedPreferences(name, MODE_PRIVATE)
            .edit()
            .remove("adapterData")
            .putString("adapterData", json)
            .apply()
    }

    /**
     * Returns an empty list when nothing is stored or parsing fails; a parse failure is logged and
     * never thrown.
     */
    fun loadAdapterData(context: Context): MutableList<ItemData> {
        val json = context.getSharedPreferences(name, MODE_PRIVATE)
            .getString("adapterData", null) ?: return mutableListOf()

        try {
            val errorDeviceTz = JSON.parseObject(json, object : TypeReference<List<ItemCacheData>>(){})
            val errorDeviceTzResult = errorDeviceTz.map { it.toItemData() }
            return errorDeviceTzResult.toMutableList()
        }catch (e :Exception){
            LogUtil.e(TAG, "loadAdapterData:获取的渲染列表数据${e} ")
            e.printStackTrace()
        }
        return mutableListOf()
    }

    // 添加扩展函数转换类型
    private fun ItemData.toCacheData() = ItemCacheData(position, device, iconId)
    /**
     * The fourth ItemData value is not cached, so it always comes back as null.
     */
    private fun ItemCacheData.toItemData() = ItemData(position, device, iconId, null)

    /**
     * Looks up the stored zone for sn and falls back to ExtendTools.getCurrentTimeZone() when
     * there is no entry.
     */
    fun loadDeviceTZ(context: Context, sn: String): String {
        val sharedPreferences = context.getSharedPreferences(name, MODE_PRIVATE)
        val existingJson = sharedPreferences.getString("deviceTzList", null)
        val tzMap = JSON.parseObject(existingJson ?: "{}")

        return tzMap[sn]?.toString() ?: ExtendTools.getCurrentTimeZone() // 返回时区字符串
    }


    @SuppressLint("NewApi")
    fun loadSelectedDevicesData(context: Context): Collection<DeviceList> {
        val preferences = context.getSharedPreferences(name, MODE_PRIVATE)
        val selectedPid = preferences.getString("selectedPid", null)
        val selectedListJson = preferences.getString("selectedList", null)


        return when {
            selectedListJson == null -> emptyList()

            selectedListJson.trim() == "[]" -> emptyList()

            // Any selection other than "all" is always parsed as an array, with null elements
            // dropped.
            selectedPid != "all" -> {
                ArrayList(JSON.parseArray(selectedListJson, DeviceList::class.java)
                    ?.let { list ->
                        @Suppress("UNCHECKED_CAST")
                        list.filterNotNull() as List<DeviceList>
                    } ?: emptyList())
            }

            else -> {
                val trimmedJson = selectedListJson.trim()
                when {
                    // Even with "all" selected, the stored text may be an array, so the first
                    // character decides how to parse it.
                    trimmedJson.startsWith("[") -> {
                        JSON.parseArray(trimmedJson, DeviceList::class.java)
                            ?.let { list ->
                                @Suppress("UNCHECKED_CAST")
                                list.filterNotNull() as List<DeviceList>
                            } ?: emptyList()
                    }
                    else -> {
                        JSON.parseObject(
                            trimmedJson,
                            object : TypeReference<LinkedHashMap<String, DeviceList>>() {}
                        )?.values ?: emptyList()
                    }
                }
            }
        }
    }

    /**
     * Collects every string in each project's "snList" across all projects, in map order. For
     * {"p1":{"snList":["A","B"]},"p2":{"snList":["C",5]}} it returns [A, B, C]; non-strings are
     * skipped.
     */
    fun loadAllProjectData(context: Context):  ArrayList<String>? {
        val preferences = context.getSharedPreferences(name, MODE_PRIVATE)
        val gson = Gson()
        val jsonString = preferences.getString("projectData", null)
        val snList = mutableListOf<String>()

        if (!jsonString.isNullOrEmpty()) {
            try {
                val mapType = object : com.google.gson.reflect.TypeToken<Map<String, Any>>(){}.type
                val projectData: Map<String, Any> = gson.fromJson(jsonString, mapType)

                // A project value that is not an object throws inside this loop. The catch then
                // logs it and keeps whatever sns were gathered before it.
                projectData.forEach { (_, projectValue) ->
                    val project = projectValue as Map<*, *>
                    val projectSnList = project["snList"] as? List<*>
                    snList.addAll(projectSnList?.mapNotNull { it as? String } ?: emptyList())
                }
            } catch (e: Exception) {
                LogUtil.e(TAG, "Error parsing projectData: ${e.message}")
            }
        }

        // Returns null rather than an empty list when no sn was found or nothing is stored.
        return if (snList.isNotEmpty()) ArrayList(snList) else null
    }

    fun loadSelectPid(context: Context): String? {
        val preferences = context.getSharedPreferences(name, MODE_PRIVATE)

        return preferences.getString("selectedPid", null)
    }

    fun loadSelectedProjectName(context: Context): String? {
        val preferences = context.getSharedPreferences(name, MODE_PRIVATE)

        return preferences.getString("selectedProjectName", null)
    }

    /**
     * When a config is stored, it is parsed and also assigned to GlobalFlags.producetConfig before
     * being returned. When nothing is stored, the global is left untouched and null is returned.
     */
    fun loadQueryProductConfig(context: Context): QueryProductConfigResponse? {
        val preferences = context.getSharedPreferences(name, MODE_PRIVATE)

        preferences.getString("queryProductConfig", null)
            ?: return null
        val jsonData = preferences.getString("queryProductConfig", null)
        GlobalFlags.producetConfig= jsonData?.let {
            val errorDeviceTz =
                JSON.parseObject(it, object : TypeReference<QueryProductConfigResponse>() {})
            errorDeviceTz
        }

        return GlobalFlags.producetConfig
    }

    /**
     * Returns null both when "deviceData" was never saved and when it holds an empty map.
     */
    fun loadAllDevices(context: Context) : LinkedHashMap<String, DeviceList>? {
        return context.getSharedPreferences(name, MODE_PRIVATE).let {
            it.getString("deviceData", null)
                ?.let {
                    JSON.parseObject(it, object : TypeReference<LinkedHashMap<String, DeviceList>>() {})!!
                }
                ?.takeIf { it.isNotEmpty() }
        }
    }

    /**
     * A removeType of 0 wipes the whole preferences file, 1 drops only "selectedList", and any
     * other value changes nothing.
     */
    fun removeDeviceSharedPreference(context: Context, removeType: Int) {
        val preferences =
            context.getSharedPreferences(name, MODE_PRIVATE)
        val editor = preferences.edit()
        when (removeType) {
            0 -> {
                // 清除所有数据
                context.getSharedPreferences(name, MODE_PRIVATE).edit().clear().apply()

            }
            1 -> {
                // 仅清除所选设备列表
                editor.remove("selectedList")
                editor.apply()
            }
        }
    }

    /**
     * Upserts the favourite named favoriteName under device sn and sets its mode and snapshot file
     * path. The device entry and the favourite are created when missing.
     */
    @SuppressLint("CommitPrefEdits")
    @RequiresApi(Build.VERSION_CODES.N)
    fun saveDeviceSnapshot(
        context: Context,
        sn: String,
        favoriteName: String,
        filePath: String,
        mode: DeviceFragment.SnapshotMode
    ) {
        val sharedPreferences =
            context.getSharedPreferences(name, MODE_PRIVATE)
        val existingJson = sharedPreferences.getString("deviceSnapshots", null)
        // Missing, empty or unparsable-to-null JSON all start from an empty map, so the first
        // snapshot for any device still saves.
        val cacheMap = existingJson
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                JSON.parseObject(it, object : TypeReference<MutableMap<String, DeviceFragment.CameraSnapshotCache>>() {})
                    ?: return@let mutableMapOf()
            }
            ?: mutableMapOf()

        // 获取或创建设备缓存
        val deviceCache = cacheMap[sn].let { cache ->
            (cache?.copy(sn) ?: DeviceFragment.CameraSnapshotCache(sn)).also {
                cacheMap[sn] = it
            }
        }

        // 查找或创建收藏点
        val favorite = deviceCache.favorites.find { it.name == favoriteName }
            ?: DeviceFragment.FavoritePosition(favoriteName, mode).also {
                deviceCache.favorites.add(it)
            }

        // 更新快照
        favorite.apply {
            this.mode = mode
            snapshots = DeviceFragment.SnapshotInfo(filePath)
        }

        // 持久化存储
        sharedPreferences.edit()
            .putString("deviceSnapshots", JSON.toJSONString(cacheMap))
            .apply()
    }

    /**
     * Despite returning a Bitmap, it follows sn, then favourite name, then the snapshot file path,
     * and decodes that file. Any missing link or an empty path yields null.
     */
    fun getDeviceSnapshotFilePath(
        context: Context,
        sn: String,
        favoriteName: String
    ): Bitmap? {
        return context.getSharedPreferences(name, MODE_PRIVATE)
            .getString("deviceSnapshots", null)
            ?.let { json ->
                JSON.parseObject(json, object : TypeReference<Map<String, DeviceFragment.CameraSnapshotCache>>() {})
            }
            ?.get(sn)
            ?.favorites
            ?.firstOrNull { it.name == favoriteName }
            ?.snapshots?.filePath
            ?.takeIf { it.isNotEmpty() }
            ?.let { BitmapFactory.decodeFile(it) }
    }

    @SuppressLint("CommitPrefEdits")
    @RequiresApi(Build.VERSION_CODES.N)
    fun updateDeviceFavorite(
        context: Context,
        sn: String,
        favoriteName: String,
        update: DeviceFragment.FavoritePosition.() -> Unit
    ) {
        val sharedPreferences =
            context.getSharedPreferences(name, MODE_PRIVATE)
        val cacheMap = sharedPreferences.getString("deviceSnapshots", null)
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                JSON.parseObject(it, object : TypeReference<MutableMap<String, DeviceFragment.CameraSnapshotCache>>() {})
                    ?: return@let mutableMapOf()
            }
            ?: mutableMapOf()

        // 获取或创建设备缓存
        (cacheMap[sn]?.copy(sn) ?: DeviceFragment.CameraSnapshotCache(sn)).also { cacheMap[sn] = it }
            .let { deviceCache ->
                // 查找或创建收藏点
                deviceCache.favorites.find { it.name == favoriteName }
                    ?: DeviceFragment.FavoritePosition(favoriteName, DeviceFragment.SnapshotMode.SINGLE).also {
                        deviceCache.favorites.add(it)
                    }
            }
            .run(update)

        // 持久化存储
        sharedPreferences.edit()
            .putString("deviceSnapshots", JSON.toJSONString(cacheMap))
            .apply()
    }

    /**
     * Swaps in a new snapshot for a favourite, creating the device entry or a SINGLE-mode
     * favourite when missing.
     */
    fun updateDeviceFavoriteSnapshot(
        context: Context,
        sn: String,
        favoriteName: String,
        newSnapshot: DeviceFragment.SnapshotInfo
    ) {
        val sharedPreferences =
            context.getSharedPreferences(name, MODE_PRIVATE)
        val cacheMap = sharedPreferences.getString("deviceSnapshots", null)
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                JSON.parseObject(it, object : TypeReference<MutableMap<String, DeviceFragment.CameraSnapshotCache>>() {})
                    ?: return@let mutableMapOf()
            }
            ?: mutableMapOf()

        val deviceCache = (cacheMap[sn]?.copy(sn) ?: DeviceFragment.CameraSnapshotCache(sn)).also {
            cacheMap[sn] = it
        }
        val favorite = deviceCache.favorites.find { it.name == favoriteName }
            ?: DeviceFragment.FavoritePosition(favoriteName, DeviceFragment.SnapshotMode.SINGLE).also {
                deviceCache.favorites.add(it)
            }


        // The old snapshot file is deleted before its record is replaced, so the old image is no
        // longer kept on disk. A failed delete is printed and the new record is saved anyway.
        favorite.snapshots?.filePath?.let { path ->
            if (path.isNotEmpty()) {
                File(path).takeIf { it.exists() }?.run {
                    try {
                        delete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        favorite.snapshots = newSnapshot

        sharedPreferences.edit()
            .putString("deviceSnapshots", JSON.toJSONString(cacheMap))
            .apply()
    }

    /**
     * Renames only the first favourite of sn whose name equals oldName. It returns false when
     * nothing is stored, when the device is unknown or when no favourite matches.
     */
    fun updateFavoriteName(
        context: Context,
        sn: String,
        oldName: String,
        newName: String
    ): Boolean {
        val sharedPreferences =
            context.getSharedPreferences(name, MODE_PRIVATE)
        val cacheMap = sharedPreferences.getString("deviceSnapshots", null)
            ?.let { jsonString ->
                JSON.parseObject(jsonString, object : TypeReference<Map<String, DeviceFragment.CameraSnapshotCache>>() {})
            } ?: return false
        return cacheMap[sn]
            ?.favorites
            ?.firstNotNullOfOrNull { position ->
                position.takeIf { it.name == oldName }
            }
            ?.let { position ->
                position.name = newName

                // commit writes synchronously, unlike the apply calls elsewhere, so the data is on
                // disk before true is returned.
                sharedPreferences.edit().putString("deviceSnapshots", JSON.toJSONString(cacheMap)).commit()

                true
            } ?: false
    }

    /**
     * Removes every favourite of device sn with the given name. The map is rewritten only when
     * something was removed, and that outcome is returned.
     */
    fun removeFavoritePosition(context: Context, sn: String, name: String): Boolean {
        val sharedPreferences =
            context.getSharedPreferences(DeviceListSharedPreferenceHelper.name, MODE_PRIVATE)
        val cacheMap = sharedPreferences.getString("deviceSnapshots", null)
            ?.let { jsonString ->
                JSON.parseObject(jsonString, object : TypeReference<MutableMap<String, DeviceFragment.CameraSnapshotCache>>() {})
            } ?: return false
        return cacheMap[sn]
            ?.favorites
            ?.removeIf { it.name == name }
            ?.also { removed ->
                if (removed) {
                    sharedPreferences.edit()
                        .putString("deviceSnapshots", JSON.toJSONString(cacheMap))
                        .apply()
                }
            } ?: false
    }

}
