/*
 * Keeps app state in one private preferences file, opened lazily: a Wi-Fi list stored as a JSON
 * array string, login fields under fixed keys, a Gson-encoded map from app version name to
 * VersionCache, free string and int pairs, and storage-notice timestamps keyed by account and sn.
 * Every list or map update reads the whole stored value, changes it in memory and writes all of it
 * back. Saving an account also records a VersionCache under the current version name. Methods that
 * use the current version do nothing when that name cannot be read. Storage-notice timestamps are
 * also looked up in a second, legacy file, copied forward when first read, and cleared from both
 * files.
 */
package com.ixviZa.myapplication.common.sharedPreferencesHelper

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.SharePrefrenceHelper.WifiItem
import com.ixviZa.newapplication.common.sharedPreferencesHelper.VersionCache
import com.ixviZa.newapplication.common.sharedPreferencesHelper.VersionCacheResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * SharedPreferences 集中封装
 *
 * 1. 延迟创建 SharedPreferences。
 * 2. Wi-Fi 使用 JSON 结构化存储，并支持去重、更新、最大数量裁剪。
 */
object SharedPreferencesHelper {
    /**
     * Main file that every member reads and writes; only the storage-notice methods and clearAll
     * also open the legacy file below.
     */
    private const val PREFERENCES_NAME = "IOTPreferences_in"
    private const val MOBILE_CHECK_SDK = "mobile_check_sdk"
    /**
     * Second preferences file that is still read for older storage-notice timestamps and is
     * cleared alongside the main file.
     */
    private const val LEGACY_STORAGE_NOTICE_PREFERENCES = "StorageUpgradeNotice"
    /**
     * Marks storage-notice keys so they can be found by scanning preferences.all without touching
     * other keys in the shared file.
     */
    private const val STORAGE_NOTICE_PREFIX = "storage_notice_"

    private object Keys {
        const val USERNAME = "username"
        const val PASSWORD = "password"
        const val TOKEN = "token"
        const val SECRET_ID = "secretId"
        const val SECRET_KEY = "secretKey"
        /**
         * Holds the whole JSON map of version caches, not a single version string.
         */
        const val VERSION = "version"
    }

    private const val KEY_WIFI_LIST = "wifi_list"

    /**
     * Opened on first access, so IOTApplication.appContext must be set before any member here is
     * used.
     */
    private val preferences: SharedPreferences by lazy {
        IOTApplication.appContext.getSharedPreferences(
            PREFERENCES_NAME,
            Context.MODE_PRIVATE
        )
    }

    private val gson: Gson by lazy { Gson() }

    /**
     * Replaces the stored list entirely with one {ssid, password} object per item, in list order;
     * an empty list is stored as "[]".
     */
    fun saveWifiList(list: List<WifiItem>) {
        val jsonArray = JSONArray()
        list.forEach { item ->
            val jsonObject = JSONObject()
            jsonObject.put("ssid", item.ssid)
            jsonObject.put("password", item.password)
            jsonArray.put(jsonObject)
        }
        preferences.edit {
            putString(KEY_WIFI_LIST, jsonArray.toString())
        }
    }

    fun getWifiList(): MutableList<WifiItem> {
        // A missing key gives an empty list, and optString turns missing fields into empty
        // strings. Stored text that is not a JSON array makes JSONArray throw, and that exception
        // is not caught here.
        val jsonStr = preferences.getString(KEY_WIFI_LIST, null) ?: return mutableListOf()
        val wifiList = mutableListOf<WifiItem>()
        val jsonArray = JSONArray(jsonStr)
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val ssid = jsonObject.optString("ssid")
            val password = jsonObject.optString("password")
            wifiList.add(WifiItem(ssid, password))
        }
        return wifiList
    }

    /**
     * With maxSize 20 and 20 stored entries that have other SSIDs, the new item makes 21 entries
     * and the last one is dropped. If the SSID was already stored, the old entry is removed and
     * the item moves to the front, so nothing is dropped. Only one entry is removed per call.
     */
    fun addOrUpdateWifi(item: WifiItem, maxSize: Int = 20) {
        val wifiList = getWifiList()
        // 去重
        wifiList.removeAll { it.ssid == item.ssid }
        // 插入最前面
        wifiList.add(0, item)
        // 限制最多保存条数
        if (wifiList.size > maxSize) {
            wifiList.removeAt(wifiList.lastIndex)
        }
        saveWifiList(wifiList)
    }

    /**
     * Rewrites the list even when no entry matched.
     */
    fun removeWifi(ssid: String) {
        val wifiList = getWifiList()
        wifiList.removeAll { it.ssid == ssid }
        saveWifiList(wifiList)
    }

    fun clearWifiList() {
        preferences.edit { remove(KEY_WIFI_LIST) }
    }

    // 获取app版本号
    fun getAppVersion(): String {
        return try {
            val pm = IOTApplication.appContext.packageManager
            val packageName = IOTApplication.appContext.packageName
            val packageInfo = pm.getPackageInfo(packageName, 0)
            packageInfo.versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    // 储存用户名(username）和密码(password)和token(登录凭证token）。secretId和secretKey
    fun saveAccount(
        username: String,
        password: String? = null,
        token: String? = null,
        secretId: String? = null,
        secretKey: String? = null,
        context: String? = null
    ) {
        // A null argument removes that key instead of keeping the old value, so a call with only a
        // username clears any stored password, token and secrets.
        preferences.edit {
            putString(Keys.USERNAME, username)
            if (password == null) remove(Keys.PASSWORD) else putString(Keys.PASSWORD, password)
            if (token == null) remove(Keys.TOKEN) else putString(Keys.TOKEN, token)
            if (secretId == null) remove(Keys.SECRET_ID) else putString(Keys.SECRET_ID, secretId)
            if (secretKey == null) remove(Keys.SECRET_KEY) else putString(Keys.SECRET_KEY, secretKey)
        }

        // 同步保存到以版本号为键的缓存中，context参数为字符串类型
        saveVersionCache(username, password, token, secretId, secretKey, context)
    }

    /**
     * Each getter returns null when its key was never saved or has been removed.
     */
    fun getUserName(): String? = preferences.getString(Keys.USERNAME, null)
    fun getLoginPassword(): String? = preferences.getString(Keys.PASSWORD, null)
    fun getLoginToken(): String? = preferences.getString(Keys.TOKEN, null)
    fun getLoginSecretId(): String? = preferences.getString(Keys.SECRET_ID, null)
    fun getLoginSecretKey(): String? = preferences.getString(Keys.SECRET_KEY, null)

    // ==================== 版本缓存功能 ====================

    /**
     * 保存版本缓存
     * @param username 用户名
     * @param password 密码
     * @param token 登录凭证
     * @param secretId 密钥ID
     * @param secretKey 密钥
     * @param context 上下文信息，字符串类型（可为JSON格式）
     */
    fun saveVersionCache(
        username: String? = null,
        password: String? = null,
        token: String? = null,
        secretId: String? = null,
        secretKey: String? = null,
        context: String? = null
    ) {
        // Uses the current version name as the map key; if the name is empty, nothing is stored.
        val version = getAppVersion()
        if (version.isEmpty()) return
        // The saveTime is taken now; getLastVersionCache later picks the entry with the largest
        // saveTime.
        saveVersionCache(
            version,
            VersionCache(username, password, token, secretId, secretKey, context, System.currentTimeMillis())
        )
    }

    /**
     * 保存指定版本号的缓存信息
     * @param version 版本号（为空则不保存）
     * @param cache 缓存内容对象（自带保存时间）
     */
    fun saveVersionCache(version: String, cache: VersionCache) {
        // isBlank also rejects whitespace-only names, while the current-version callers check only
        // isEmpty.
        if (version.isBlank()) return

        // Saving the same version again overwrites its entry. Entries for all other versions are
        // carried over unchanged.
        val currentMap = getAllVersionCache().toMutableMap()
        currentMap[version] = cache

        preferences.edit {
            putString(Keys.VERSION, gson.toJson(currentMap))
        }
    }

    /**
     * 获取当前版本的缓存信息
     * @return 当前版本的缓存对象，如果不存在则返回null
     */
    fun getVersionCache(): VersionCache? {
        val version = getAppVersion()
        if (version.isEmpty()) return null
        return getVersionCache(version)
    }

    /**
     * 获取指定版本号的缓存信息
     * @param version 版本号（为空直接返回null）
     * @return 指定版本的缓存对象，如果不存在则返回null
     */
    fun getVersionCache(version: String): VersionCache? {
        if (version.isBlank()) return null
        return getAllVersionCache()[version]
    }

    /**
     * 获取所有版本缓存
     * @return 所有版本缓存的Map
     */
    fun getAllVersionCache(): Map<String, VersionCache> {
        val json = preferences.getString(Keys.VERSION, null)
        // A missing or empty value gives an empty map, so the first save starts a new map.
        if (json.isNullOrEmpty()) return emptyMap()

        return try {
            // TypeToken keeps the generic Map type, so Gson decodes each value as VersionCache
            // rather than as a plain map.
            val type = object : TypeToken<Map<String, VersionCache>>() {}.type
            gson.fromJson(json, type) ?: emptyMap()
        } catch (e: Exception) {
            // Unparseable JSON also gives an empty map. The next saveVersionCache then writes a
            // map that holds only its own entry.
            emptyMap()
        }
    }

    /**
     * 获取所有已保存的版本号
     * @return 版本号列表
     */
    fun getAllVersions(): List<String> {
        return getAllVersionCache().keys.toList()
    }

    /**
     * 检查是否存在指定版本的缓存
     * @param version 版本号
     * @return 是否存在该版本的缓存
     */
    fun containsVersionCache(version: String): Boolean {
        return getAllVersionCache().containsKey(version)
    }

    /**
     * 检查是否存在当前版本的缓存
     * @return 是否存在当前版本的缓存
     */
    fun containsCurrentVersionCache(): Boolean {
        val version = getAppVersion()
        if (version.isEmpty()) return false
        return containsVersionCache(version)
    }

    fun getLastVersionCache(): VersionCacheResult? {
        // Searches all versions, not just the current one. For {"1.0" saved at 100, "1.1" saved at
        // 200}, the result is "1.1". An empty map gives null.
        val last = getAllVersionCache().maxByOrNull { it.value.saveTime }
        return if (last != null) {
            VersionCacheResult(last.key, last.value)
        } else {
            null
        }
    }

    /**
     * 删除指定版本的缓存
     * @param version 要删除的版本号（为空直接返回）
     */
    fun removeVersionCache(version: String) {
        if (version.isBlank()) return

        val currentMap = getAllVersionCache().toMutableMap()
        // The file is written only when the version was present. Removing the last entry deletes
        // the key, so getAllVersionCache sees it as missing.
        if (currentMap.containsKey(version)) {
            currentMap.remove(version)
            preferences.edit {
                if (currentMap.isEmpty()) {
                    remove(Keys.VERSION)
                } else {
                    putString(Keys.VERSION, gson.toJson(currentMap))
                }
            }
        }
    }

    /**
     * 删除当前版本的缓存
     */
    fun removeCurrentVersionCache() {
        val version = getAppVersion()
        if (version.isNotEmpty()) {
            removeVersionCache(version)
        }
    }

    /**
     * 清空所有版本缓存
     */
    fun clearVersionCache() {
        preferences.edit {
            remove(Keys.VERSION)
        }
    }

    /**
     * 获取版本缓存的序列化JSON
     * @return 版本缓存的JSON字符串，如果不存在则返回null
     */
    fun getVersionCacheJson(): String? {
        return preferences.getString(Keys.VERSION, null)
    }

    /**
     * The key shares the file with the fixed keys, so passing "token" here overwrites the login
     * token.
     */
    fun savePairs(key: String, value: String?) {
        preferences.edit {
            if (value == null) remove(key) else putString(key, value)
        }
    }

    fun getString(key: String): String? = preferences.getString(key, null)

    fun removePairs(key: String) {
        preferences.edit { remove(key) }
    }

    /**
     * The permission string itself is the key; a permission that was never set reads as 0.
     */
    fun setPermissionDenied(permission: String, value: Int) {
        preferences.edit { putInt(permission, value) }
    }

    fun getPermissionDenied(permission: String): Int {
        return preferences.getInt(permission, 0)
    }

    fun setMobileCheckSDK(value: Int) {
        preferences.edit { putInt(MOBILE_CHECK_SDK, value) }
    }

    fun getMobileCheckSDK(): Int {
        return preferences.getInt(MOBILE_CHECK_SDK, 0)
    }
    /**
     * 删除SharedPreferences配置
     */
    fun deleteSharedPreferences() {
        // Notices are cleared first because they are found through the stored secretId, which the
        // edit below removes. Username, Wi-Fi and version caches stay.
        getLoginSecretId()?.let(::clearStorageNoticesForAccount)
        preferences.edit {
            remove(Keys.PASSWORD)
            remove(Keys.TOKEN)
            remove(Keys.SECRET_ID)
            remove(Keys.SECRET_KEY)
        }
    }

    /**
     * 清理账号数据，但保留版本缓存信息。
     */
    fun clearAccount() {
        // Also removes the username. Unlike deleteSharedPreferences, it leaves storage-notice
        // records in place.
        preferences.edit {
            remove(Keys.USERNAME)
            remove(Keys.PASSWORD)
            remove(Keys.TOKEN)
            remove(Keys.SECRET_ID)
            remove(Keys.SECRET_KEY)
        }
    }

    /**
     * 清理所有缓存
     */
    fun clearAll() {
        // Wipes everything in the main file, including the Wi-Fi list, version caches and notice
        // timestamps, and then the whole legacy file.
        preferences.edit {
            clear()
        }

        IOTApplication.appContext
            .getSharedPreferences(LEGACY_STORAGE_NOTICE_PREFERENCES, Context.MODE_PRIVATE)
            .edit {
                clear()
            }
    }

    /**
     * 生成当前 account/sn 的存储通知状态键。
     *
     * account 和 sn 不能直接用 `:` 拼接，否则 ("a::b", "c") 与 ("a", ":b::c")
     * 会生成同一个键。这里先写入 account 的长度，保证账号边界可解析。
     */
    private fun storageNoticeKey(account: String, sn: String): String {
        // For account "ab" and sn "X1" the key is "storage_notice_2:ab:X1".
        return "$STORAGE_NOTICE_PREFIX${account.length}:$account:$sn"
    }

    /**
     * 生成某个账号的存储通知状态键前缀。
     *
     * 前缀包含完整账号并以 `:` 结尾，只匹配该账号的 `<account.length>:<account>:<sn>` 记录。
     */
    private fun storageNoticeAccountPrefix(account: String): String {
        // Account "ab" gives "storage_notice_2:ab:", which cannot match keys of account "ab:c".
        // Those keys start with "storage_notice_4:ab:c:".
        return "$STORAGE_NOTICE_PREFIX${account.length}:$account:"
    }

    /**
     * 生成旧文件中存储通知确认状态的键（不带前缀）。
     */
    private fun legacyStorageNoticeKey(account: String, sn: String): String {
        // Same layout as storageNoticeKey without the prefix: account "ab" and sn "X1" give
        // "2:ab:X1".
        return "${account.length}:$account:$sn"
    }

    /**
     * 获取指定账号和设备上的存储通知确认时间。
     *
     * 不存在时返回 0；存在时返回上次确认的时间戳。旧文件中的记录会迁移到新文件。
     */
    fun getStorageNoticeConfirmedAt(account: String, sn: String): Long {
        // Blank input returns 0 without opening either file.
        if (account.isBlank() || sn.isBlank()) return 0L
        val currentValue = preferences.getLong(storageNoticeKey(account, sn), 0L)
        // Zero or a negative stored value counts as absent, so the lookup falls through to the
        // legacy file.
        if (currentValue > 0L) return currentValue

        val legacyPreferences = IOTApplication.appContext.getSharedPreferences(
            LEGACY_STORAGE_NOTICE_PREFERENCES,
            Context.MODE_PRIVATE
        )
        val legacyValue = legacyPreferences.getLong(legacyStorageNoticeKey(account, sn), 0L)
        // After the copy, later reads are answered from the main file. When the legacy file has no
        // value, 0 is returned and nothing is written.
        if (legacyValue > 0L) {
            // 写入新文件，旧文件保留不动
            saveStorageNoticeConfirmedAt(account, sn, legacyValue)
        }
        return legacyValue
    }

    /**
     * 保存指定账号和设备上的存储通知确认时间。
     */
    fun saveStorageNoticeConfirmedAt(account: String, sn: String, timestamp: Long = System.currentTimeMillis()) {
        // Non-positive timestamps are ignored because the reader treats 0 as "not confirmed".
        if (account.isBlank() || sn.isBlank() || timestamp <= 0L) return
        preferences.edit {
            putLong(storageNoticeKey(account, sn), timestamp)
        }
    }

    /**
     * 清理指定账号下所有设备的存储通知确认记录。
     *
     * 只删除 `storage_notice_` 前缀下属于该账号的键，避免影响账号、Token、
     * Wi-Fi 等其他偏好设置。该账号已有多个绑定设备时，全部确认状态一并清理。
     */
    fun clearStorageNoticesForAccount(account: String) {
        if (account.isBlank()) return
        val accountPrefix = storageNoticeAccountPrefix(account)
        // Matching keys are collected before the edit, and the edit then removes each one.
        val currentKeys = preferences.all.keys.filter { it.startsWith(accountPrefix) }
        preferences.edit {
            currentKeys.forEach(::remove)
        }

        // 旧文件按完整账号前缀匹配清理，不影响其他账号的记录。
        val legacyAccountPrefix = "${account.length}:$account:"
        IOTApplication.appContext
            .getSharedPreferences(LEGACY_STORAGE_NOTICE_PREFERENCES, Context.MODE_PRIVATE)
            .let { legacyPreferences ->
                val legacyKeys = legacyPreferences.all.keys.filter {
                    it.startsWith(legacyAccountPrefix)
                }
                legacyPreferences.edit {
                    legacyKeys.forEach(::remove)
                }
            }
    }

    /**
     * 清理指定账号和设备的存储通知确认时间。
     */
    fun clearStorageNotice(account: String, sn: String) {
        if (account.isBlank() || sn.isBlank()) return
        preferences.edit {
            remove(storageNoticeKey(account, sn))
        }
        // 只删除当前账号/设备的键，同账号下其他设备的记录保留。
        IOTApplication.appContext
            .getSharedPreferences(LEGACY_STORAGE_NOTICE_PREFERENCES, Context.MODE_PRIVATE)
            .edit {
                remove(legacyStorageNoticeKey(account, sn))
            }
    }

    /**
     * 清理所有存储容量升级提示确认时间。
     */
    fun clearAllStorageNotices() {
        val currentKeys = preferences.all.keys.filter {
            it.startsWith(STORAGE_NOTICE_PREFIX)
        }
        preferences.edit {
            currentKeys.forEach(::remove)
        }

        IOTApplication.appContext
            .getSharedPreferences(LEGACY_STORAGE_NOTICE_PREFERENCES, Context.MODE_PRIVATE)
            .edit {
                // The legacy keys carry no prefix, so the whole legacy file is cleared instead of
                // being filtered.
                clear()
            }
    }
}
