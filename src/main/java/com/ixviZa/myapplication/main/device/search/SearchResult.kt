package com.ixviZa.myapplication.main.device.search

import com.ixviZa.myapplication.common.cache.models.Device

// 搜索结果
data class SearchResult(
    val features: List<FeatureItem>,
    val helps: List<HelpDoc>,
    val devices: List<Device> = emptyList()  // 设备列表
)
