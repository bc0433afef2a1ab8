/*
 * Matches a query against fixed feature and help keyword tables and against the supplied device
 * list. Its AI answer is a fixed suggestion string returned after a short delay. A query selects
 * an entry as soon as it contains any one of that entry's keywords.
 */
package com.ixviZa.myapplication.main.device.search

import com.ixviZa.myapplication.common.cache.models.Device
import kotlinx.coroutines.delay

class CameraSearchRepository(private val deviceList: ArrayList<Device>) {

    private val featureList = listOf(
        FeatureItem(
            "夜视模式",
            listOf("夜视","夜间","看不清"),
            "CameraSettingActivity","openNightVision"),
        FeatureItem(
            "录像回放",
            listOf("回放","录像","历史视频"),
            "PlaybackActivity","openPlayback"),
        FeatureItem(
            "更多设置",
            listOf("设置","设","置","多","更","更多"),
            "MoreSettingActivity","MoreSettingActivity"),
        FeatureItem(
            "更多帮助",
            listOf("帮","助","帮助","问","题","问题","疑惑","多","更","更多","疑"),
            "OfflineDocumentActivity","OfflineDocumentActivity"),
        FeatureItem("反馈",
            listOf("反馈","问题","客服","疑","反","馈"),
            "FeedbackActivity","FeedbackActivity")
    )

    private val helpList = listOf(
        HelpDoc("设备离线怎么办","请检查设备电源和网络连接", listOf("离线","断开")),
        HelpDoc("如何重置设备","长按重置按钮5秒", listOf("重置","恢复出厂")),
        HelpDoc("夜视模式","长按重置按钮5秒", listOf("夜视","夜间","看不清"))
    )

    fun search(query: String): SearchResult {
        // One query can select several entries: any query containing 问题 matches both 更多帮助 and 反馈.
        val features = featureList.filter { it.keywords.any { k -> query.contains(k) } }
        val helps = helpList.filter { it.keywords.any { k -> query.contains(k) } }
        // A device matches when sn or name contains the query, ignoring case, or when the whole
        // query is 在线 (online == 1) or 离线 (any other online value).
        val devices = deviceList.filter { device ->
            device.sn.contains(query, true) ||
                    device.name.contains(query, true) ||
                    (query.equals("在线",true) && device.online==1) ||
                    (query.equals("离线",true) && device.online!=1)
        }
        return SearchResult(features, helps, devices)
    }

    suspend fun askAI(query: String): String {
        delay(300)
        return "建议检查网络、电源，并尝试重启设备"
    }
}
