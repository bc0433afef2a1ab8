/*
 * Wraps a feature, help entry or device so list code can switch over exactly these three cases.
 */
package com.ixviZa.myapplication.main.device.search

sealed class SearchItem {
    data class Feature(val feature: FeatureItem) : SearchItem()
    data class Help(val help: HelpDoc) : SearchItem()
    data class Device(val device: com.ixviZa.myapplication.common.cache.models.Device) : SearchItem()
}
