package com.ixviZa.myapplication.common.myview.ScrollButtonListView

/**
 * 用于批量/局部更新按钮状态的模型
 */
data class ButtonItemUpdate(
    val id: String,
    val isSelected: Boolean? = null,   // null 表示不改变当前选中状态
    val isShow: Boolean? = null,       // null 表示不改变显隐状态
    val selectedIconRes: Int? = null,  // null 表示不更换选中图标
    val unSelectedIconRes: Int? = null // null 表示不更换未选中图标
)
