package com.ixviZa.myapplication.main.device.index

// 停止直播清理尾巴
internal fun DeviceFragment.stopLivePlayTail() {
    // All four run every time, in this order, without checking what was active.
    volumeUp() //音量键还原
    stopVoice() // 停止对讲
    stopRecord() // 停止录像
    lightOff() // 关闭灯光
}
