/*
 * Picks the playback screen for a device and starts it, passing sn, online and permission extras.
 * The device whose sn equals testSN always opens MoreScreenCloudActivity with online 1 and
 * permission 0. Other devices go to CloudStorageActivity when they support cloud storage and
 * devMobile is below 1, otherwise to MoreScreenSdActivity.
 */
package com.ixviZa.myapplication.main.device.index

import android.content.Intent
import com.ixviZa.myapplication.common.cache.models.Device
import com.ixviZa.myapplication.main.device.plackBack.CloudStorageActivity
import com.ixviZa.myapplication.main.device.plackBack.moreScreen.MoreScreenCloudActivity
import com.ixviZa.myapplication.main.device.plackBack.moreScreen.MoreScreenSdActivity

/**
 * 跳转到回放界面
 */
class BackPlayActivityLaunch(
    private val device: Device,
    private val testSN: String,
    private val fragment: DeviceFragment,
    private val devMobile: Int,
    private val devChannel: Int,
    private val projectPermission: Int
) {
    fun run() {
        // 计划创建一个Intent进行跳转
        val intent: Intent
        if (device.sn == testSN) {
            intent = Intent(fragment.context, MoreScreenCloudActivity::class.java)
        } else {
            // Example: supportCs true with devMobile 0 opens CloudStorageActivity, while devMobile
            // 1 falls through to MoreScreenSdActivity.
            intent = if (device.supportCs && devMobile < (1)) {
                Intent(fragment.context, CloudStorageActivity::class.java)
            } else  if (devChannel == 2) {
                Intent(fragment.context, MoreScreenSdActivity::class.java)
            } else {
                Intent(fragment.context, MoreScreenSdActivity::class.java)
            }
        }

        intent.putExtra("sn", device.sn)
        if (device.sn == testSN) {
            intent.putExtra("online", 1)
            intent.putExtra("permission", 0)
        } else {
            intent.putExtra("online", device.online)
            intent.putExtra("permission", projectPermission)
        }
        fragment.startActivity(intent)
    }
}
