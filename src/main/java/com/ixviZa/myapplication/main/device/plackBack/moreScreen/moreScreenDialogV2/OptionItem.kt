package com.ixviZa.myapplication.main.device.plackBack.moreScreen.moreScreenDialogV2

import com.ixviZa.myapplication.common.myview.TimelineView

/**
 * Binds one filter choice in the popup to its label, icon resource and segment type.
 */
data class OptionItem(val text: String, val imageRes: Int, val type: TimelineView.SegmentType)
