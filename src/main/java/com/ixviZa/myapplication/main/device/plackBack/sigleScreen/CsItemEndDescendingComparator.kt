/*
 * Orders CsItem values by csEvent.end, largest end first.
 */
package com.ixviZa.myapplication.main.device.plackBack.sigleScreen

class CsItemEndDescendingComparator : Comparator<CsItem> {

    override fun compare(o1: CsItem, o2: CsItem): Int {
        // Passing o2 before o1 reverses the natural order, and a null end counts as 0, so ends 5,
        // null and 9 sort as 9, 5, null.
        return compareValues(o2.csEvent.end ?: 0L, o1.csEvent.end ?: 0L)
    }

}
