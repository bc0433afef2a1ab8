/*
 * Forwards the URL to the activity's playWithExoPlayer with index 0.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

// 使用ExoPlayer播放云存储视频（第一个实例）
suspend fun playCsFirstWithExoPlayer(
    activity: MoreScreenCloudActivity,
    url: String
) {
    activity.playWithExoPlayer(url, 0)
}
