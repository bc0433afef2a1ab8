/*
 * Holds one device row's state: its events plus the collapse and paging flags that DeviceAdapter
 * reads and sets.
 */
package com.ixviZa.myapplication.main.devicesEvent.deviceEventCard

data class DeviceCard(
    val sn: String,

    val events: MutableList<EventsItem> = mutableListOf(),

    var collapsed: Boolean = false,

    var loadingEvents: Boolean = false,

    var eventsHasMore: Boolean = true
)
