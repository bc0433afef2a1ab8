/*
 * Holds one event's id, timestamp, read and type codes, plus a mutable selection flag.
 */
package com.ixviZa.myapplication.main.devicesEvent.deviceEventCard

data class EventsItem(
    val id: String,
    val ts: Long,
    val read: Int,
    val type: Int,
    var selected: Boolean = false
)
