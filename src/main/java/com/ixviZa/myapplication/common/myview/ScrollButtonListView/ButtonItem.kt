/*
 * Holds one toggle button's label, icons, selection, badge and visibility, plus its click
 * callback.
 */
package com.ixviZa.myapplication.common.myview.ScrollButtonListView

data class ButtonItem(
    val id: String,
    val label: String,
    var selectedIconRes: Int,
    var unSelectedIconRes: Int,
    var isSelected: Boolean = false,
    val hasAiBadge: Boolean = false,
    var isShow: Boolean = true, // 控制显隐的字段
    val onClick: (ButtonItem) -> Unit = {}
)
