package com.ixviZa.myapplication.main.device.index

// 不支援雲台角度功能的機型
private val ptzAngleUnsupportedModels = setOf(
    "IZ601",
    "IZ301",
    "IBG323",
    "IBG322",
    "IBG322V2",
    "IBZ472",
    "IBG322V6",
    "IBG321",
    "IBZ683"
)
