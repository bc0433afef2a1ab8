/*
 * Orders packed time-range values by start minute, decoded through
 * TimeRangeCodec.startTotalMinutes; non-Number elements make the cast throw.
 */
package com.ixviZa.myapplication.main.device.settings.settingTimeSleep

import java.util.Comparator

class AddedRangeStartComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues(
            TimeRangeCodec.startTotalMinutes((o1 as Number).toLong()),
            TimeRangeCodec.startTotalMinutes((o2 as Number).toLong())
        )
    }
}
