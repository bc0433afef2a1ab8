/*
 * Points dialogData at the chosen day's dayMap entry and shows that day in dateText.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen

fun MoreScreenSdActivity.updateSeekBarDate(
    newDay: String
) {
    dialogData = dayMap[newDay]
    binding.dateText.text = newDay
}
