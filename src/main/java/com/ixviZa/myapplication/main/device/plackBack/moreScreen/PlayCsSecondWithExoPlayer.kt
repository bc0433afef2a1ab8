/*
 * Same as playCsFirstWithExoPlayer, but passes index 1 instead of 0.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

// 使用ExoPlayer播放云存储视频（第二个实例）
suspend fun playCsSecondWithExoPlayer(
    activity: MoreScreenCloudActivity,
    url: String
) {
    activity.playWithExoPlayer(url, 1)
}
