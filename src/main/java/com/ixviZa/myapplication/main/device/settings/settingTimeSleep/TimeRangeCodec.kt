/*
 * Packs a sleep window into a Long and checks a new window against the stored ones. Each code is
 * unpacked into minute-of-day ranges, split at midnight, and any intersection rejects the new one.
 */
package com.ixviZa.myapplication.main.device.settings.settingTimeSleep

object TimeRangeCodec {

    data class MinuteRange(
        val start: Int,
        val end: Int
    ) {
        /**
         * Ends are exclusive, so 60–120 and 120–180 only touch and do not intersect.
         */
        fun intersects(other: MinuteRange): Boolean =
            start < other.end && other.start < end
    }

    fun canAddTimeRange(
        times: List<Long>,
        newTime: Long?,
        pos: Int?
    ): Boolean {
        // A null code or a negative position rejects the range outright.
        newTime ?: return false
        pos?.takeIf { it < 0 }?.let { return false }

        val newRanges = newTime.toMinuteRanges()

        // Skips the row being edited so it is not compared with its own old value.
        return times.withIndex().all { (index, code) ->
            if (pos == index) return@all true

            val existingRanges = code.toMinuteRanges()
            newRanges.none { newRange ->
                existingRanges.any { existingRange -> newRange.intersects(existingRange) }
            }
        }
    }

    // A range that wraps past midnight is split into two pieces
    fun Long.toMinuteRanges(): List<MinuteRange> {
        val start = startTotalMinutes(this)
        val end = ((this shr 17) and 0x1F).toInt() * 60 + ((this shr 11) and 0x3F).toInt()

        // When start equals end, the else branch runs and the two pieces cover the whole day.
        return if (start < end) {
            listOf(MinuteRange(start, end))
        } else {
            listOf(
                MinuteRange(start, 24 * 60),
                MinuteRange(0, end)
            )
        }
    }

    // Bits 0-5 start minute, 6-10 start hour, 11-16 end minute, 17-21 end hour
    fun encode(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int): Long =
        ((startHour.toLong() and 0x1FL) shl 6) or
                (startMinute.toLong() and 0x3FL) or
                ((endMinute.toLong() and 0x3FL) shl 11) or
                ((endHour.toLong() and 0x1FL) shl 17)

    /**
     * Reads bits 6-10 as the hour and bits 0-5 as the minute, so 22:15 gives 1335.
     */
    fun startTotalMinutes(time: Long): Int =
        ((time shr 6) and 0x1F).toInt() * 60 + (time and 0x3F).toInt()
}
