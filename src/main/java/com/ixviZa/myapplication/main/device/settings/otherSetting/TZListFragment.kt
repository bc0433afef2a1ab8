/*
 * Declares two private string keys, visible only inside this file.
 */
package com.ixviZa.myapplication.main.device.settings.otherSetting

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
