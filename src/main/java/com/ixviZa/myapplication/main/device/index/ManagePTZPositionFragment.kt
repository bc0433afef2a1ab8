package com.ixviZa.myapplication.main.device.index

import androidx.recyclerview.widget.RecyclerView

import com.ixviZa.myapplication.common.myview.PTZManagePositionView.PTZManagePositionAdapter

private const val TAG = "ManagePTZPosition"

private var ptzManagePositionAdapter: PTZManagePositionAdapter? = null // PTZ位置信息适配器
/**
 * Top-level, so shared by all fragment instances; reading it before assignment throws.
 */
private lateinit var managePositionRecyclerView: RecyclerView // 管理位置信息的列表
