/*
 * Holds one saved Wi-Fi SSID and its password.
 */
package com.ixviZa.myapplication.common.SharePrefrenceHelper

data class WifiItem(
    val ssid: String,
    val password: String? = ""
) {
    /**
     * Display text is the SSID alone.
     */
    override fun toString(): String = ssid
}
