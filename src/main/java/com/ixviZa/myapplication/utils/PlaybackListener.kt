/*
 * Single-method callback carrying start and end time strings, a type string and optional data.
 */
package com.ixviZa.myapplication.utils

interface PlaybackListener {
    fun onPlaybackRequested(startTime: String, endTime: String,type:String, data: Any?)
}
