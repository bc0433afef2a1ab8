/*
 * Saves and looks up Wi-Fi credentials through SharedPreferencesHelper; each entry point trims the
 * SSID, and each lookup returns the first match in stored-list order.
 */
package com.ixviZa.myapplication.common.SharePrefrenceHelper

import com.ixviZa.myapplication.common.sharedPreferencesHelper.SharedPreferencesHelper

/**
 * Wifi 历史记录的业务门面。
 *
 * 统一使用 [SharedPreferencesHelper] 管理。
 */
object WifiHistory {

    /** 所有已记录的 Wifi 列表 */
    fun records(): List<WifiItem> = SharedPreferencesHelper.getWifiList()


    /** 记录一条 Wifi SSID 和密码 */
    fun remember(ssid: String?, password: String?) {
        val s = ssid?.trim().orEmpty()
        // Null or blank SSIDs are dropped, so "  " stores nothing.
        if (s.isEmpty()) return

        // A null password is stored as an empty string.
        SharedPreferencesHelper.addOrUpdateWifi(WifiItem(s, password.orEmpty()))
    }

    /** 查询指定 SSID 的历史密码，找不到返回 null */
    fun passwordOf(ssid: String?): String? {
        val s = ssid?.trim().orEmpty()
        if (s.isEmpty()) return null
        return records().firstOrNull { it.ssid == s }?.password
    }

    /** 从外部提供的 SSID 集合中，查找记录列表里第一条匹配的记录 */
    fun recentIn(ssids: Collection<String>): WifiItem? {
        if (ssids.isEmpty()) return null
        // Only the given SSIDs are trimmed; stored SSIDs are compared as saved.
        val set = ssids.map { it.trim() }.toSet()
        return records().firstOrNull { it.ssid in set }
    }
}
