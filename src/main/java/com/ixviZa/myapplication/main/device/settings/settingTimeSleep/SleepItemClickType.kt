/*
 * Lists the five kinds of click a sleep item can report.
 */
package com.ixviZa.myapplication.main.device.settings.settingTimeSleep

enum class SleepItemClickType {
    START_TIME,
    END_TIME,
    CARD,
    EDIT,
    DELETE
}
