package com.ixviZa.myapplication.main.profile.videoAndPictureManage

import com.ixviZa.myapplication.common.ExtendTools
import java.util.Locale

/**
 * A file size in decimal units (1 KB = 1000 B), e.g. 1530000 gives "1.53 MB".
 */
fun ExtendTools.formatSizeDecimal(bytes: Long): String {
    if (bytes < 1000) return "$bytes B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var value = bytes.toDouble() / 1000
    var i = 0
    while (value >= 1000 && i < units.size - 1) {
        value /= 1000
        i++
    }
    return String.format(Locale.US, "%.2f %s", value, units[i])
}
