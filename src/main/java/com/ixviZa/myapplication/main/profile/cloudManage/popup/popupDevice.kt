package com.ixviZa.myapplication.main.profile.cloudManage.popup

/**
 * The device picked in the cloud-storage side panel (built by SidePopupLayoutView.DeviceAdapter
 * from a cached Device). model holds the device's base model, which selects its icon.
 */
data class popupDevice(
    val name: String,
    val sn: String,
    val model: String,
    val permission: Int
)
