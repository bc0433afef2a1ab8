/*
 * Writes true under the key appState to the private preferences file of the same name.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

import android.content.Context

internal fun MoreScreenSdActivity.saveAppState() {
    val prefs = getSharedPreferences("appState", Context.MODE_PRIVATE)
    val editor = prefs.edit()
    editor.putBoolean("appState", true)
    editor.apply()
}
