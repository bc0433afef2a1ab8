/*
 * Refreshes each row currently visible in the device list, then on the main thread stops both
 * refresh spinners and redraws the selected group, and finally launches a save of the cached
 * devices, projects and current group into shared preferences.
 */
package com.ixviZa.myapplication.main.device.index

import androidx.recyclerview.widget.LinearLayoutManager
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.cache.CacheTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 异步状态处理
 */
class AsyncStatesLoop(
    private val fragment: DeviceFragment
) {
    suspend fun run() {
        val lm = fragment.recyclerView.layoutManager as LinearLayoutManager
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()

        for (i in first..last) {
            // findFirstVisibleItemPosition returns -1 when nothing is visible, so the range can
            // start at -1 and that index is skipped.
            if (i>=0) {
                fragment.adapter.updateState(fragment.context, i)
            }
        }

        // Views may only be touched on the main thread, so the spinners and group view are reset
        // there once every row has been updated.
        withContext(Dispatchers.Main) {
            fragment.swipeRefreshLayout.isRefreshing = false
            fragment.swipeRefreshLayout2.isRefreshing = false
            fragment.loadGroupShow(fragment.selectedPid)
        }
        fragment.lifecycleScope.launch {
            // 在分组信息都更新到缓存后，记住分组信息到 SharedPreference
            DeviceListSharedPreferenceHelper.saveData(fragment.requireContext(), CacheTools.getAllDevice(), CacheTools.getAllProject(), CacheTools.getUngroupDevice(), fragment.currentGroupId, CacheTools.getProjectDevice(fragment.currentGroupId), null, null, null)
        }
    }
}
