package com.ixviZa.myapplication.main.device.search

import com.ixviZa.myapplication.common.cache.models.Device

/**
 * 将搜索结果进行分类和封装
 * @param features 系统功能列表
 * @param helps 匹配的帮助文档列表
 * @param devices 匹配的设备列表
 * @param aiResult 可选AI建议内容
 */
data class SearchOutput(
    val features: List<FeatureItem>,
    val helps: List<HelpDoc>,
    val devices: ArrayList<Device>,
    val aiResult: String?  // 可选的 AI 建议文字
)
