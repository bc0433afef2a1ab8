package com.ixviZa.myapplication.main.device.plackBack.moreScreen

/**
 * Holds start, end and thumbnailURL strings; equality compares all three.
 */
data class VideoTask(val start:String,val end:String,val thumbnailURL: String)
