package com.ixviZa.myapplication.common

import com.ixviZa.myapplication.common.cache.GlobalFlags
import java.util.TimeZone

/**
 * Calculate and cache timezone difference
 * @param tz Timezone string (e.g. UTC+08:00)
 */
suspend fun storeDevTimeDifference(tz: String) {
    // Get local default timezone offset in seconds
    val tzOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000

    // Extract numeric part from tz string
    val targetPart = tz.substringAfter("UTC")

    // Use regular expression to extract sign (optional) and HH:MM format time
    val regex = "^([+-])?(\\d{2}:\\d{2})\$".toRegex()

    // The pattern is anchored, so forms like "UTC+8" or "UTC+08:00:00" fail and store 0. Text
    // without "UTC" is matched whole.
    val matchResult = regex.find(targetPart)

    if (matchResult != null) {
        // Get matched sign and time, sign group index 1, time group index 2
        val sign = matchResult.groupValues[1]

        // Get time part (HH:MM)
        val timeStr = matchResult.groupValues[2]

        // Calculate timezone offset in seconds based on sign
        var tempValue = ExtendTools.timeToSeconds(timeStr)
        // A missing sign counts as positive.
        if (sign == "-") {
            tempValue = -tempValue
        }
        // Example: device at UTC+09:00 (32400 s) and tz "UTC+08:00" (28800 s) stores 3600.
        val difference = tzOffset - tempValue

        // Store timezone difference (seconds)
        GlobalFlags.setDevTimeDifference(difference)
    } else {
        // Format unmatched, set difference to 0
        GlobalFlags.setDevTimeDifference(0L)
    }
}
