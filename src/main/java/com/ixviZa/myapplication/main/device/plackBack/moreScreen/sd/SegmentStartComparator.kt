/*
 * Orders timeline segments by ascending start time with compareValues, so equal starts compare as
 * 0.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.sd

class SegmentStartComparator<T> : java.util.Comparator<com.ixviZa.myapplication.common.myview.TimelineView.Segment> {
    override fun compare(a: com.ixviZa.myapplication.common.myview.TimelineView.Segment, b: com.ixviZa.myapplication.common.myview.TimelineView.Segment): Int = kotlin.comparisons.compareValues(a.start, b.start)
}
