package com.ixviZa.myapplication.utils

/**
 * Preference keys shared by the utils helpers.
 */
object Constant {
    /** Set once the user agreed in DialogUtils.showBottomDialog. */
    const val SHOWED_PRIVACY_DIALOG = "showed_privacy_dialog"
}
