/*
 * Timestamps the last language change and reports whether under 1500 ms have passed.
 */
package com.ixviZa.myapplication.main.profile.languageManager

object LanguageChangeState {
    var changedAt = 0L

    fun markChanged() {
        changedAt = System.currentTimeMillis()
    }

    fun isChanging(): Boolean {
        return System.currentTimeMillis() - changedAt < 1500L
    }
}
