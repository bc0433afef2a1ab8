/*
 * Holds the three strings that one TZAdapter row displays.
 */
package com.ixviZa.myapplication.main.device.settings.otherSetting

data class TZItem(
    val font01: String,
    val font02: String,
    val rightText: String
)
