/*
 * Resets the shared GlobalFlags.firstRefreshData flag to false.
 */
package com.ixviZa.myapplication.main.device.index

import com.ixviZa.myapplication.common.cache.GlobalFlags

// 首次加载标志重置
internal fun DeviceFragment.clearFirstRefresh() {
    GlobalFlags.firstRefreshData = false
}
