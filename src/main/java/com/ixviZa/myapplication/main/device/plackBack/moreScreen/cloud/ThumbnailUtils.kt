package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import java.time.LocalDate
import java.time.ZoneId

object ThumbnailUtils {
    // Unix time in seconds of today's 00:00 in Beijing time.
    fun getBJTimestampOfDay0(): Long {
        val zone = ZoneId.of("Asia/Shanghai")
        return LocalDate.now(zone).atStartOfDay(zone).toEpochSecond()
    }
}
