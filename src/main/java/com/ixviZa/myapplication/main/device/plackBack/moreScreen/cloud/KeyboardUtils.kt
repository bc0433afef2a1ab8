/*
 * Hides an activity's soft keyboard through the input method service, using the focused view's
 * window token.
 */
package com.ixviZa.myapplication.main.device.plackBack.moreScreen.cloud

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    fun hideSoftKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view, the decor view's token is used instead.
        val token = (activity.currentFocus ?: activity.window.decorView).windowToken
        imm.hideSoftInputFromWindow(token, 0)
    }
}
