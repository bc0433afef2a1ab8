/*
 * Checks login form fields and treats null or empty input as invalid.
 */
package com.ixviZa.myapplication.common.api

import android.util.Patterns

object ValidationUtils {
    fun isValidMobile(mobile: String?): Boolean {
        if (mobile.isNullOrEmpty()) {
            return false
        }
        // Needs 11 digits that start with 1 and a second digit from 3 to 9. "13812345678" passes
        // and "12812345678" fails.
        val mobilePattern = "^1[3-9]{1}[0-9]{9}\$".toRegex()
        return mobilePattern.matches(mobile)
    }

    fun isValidEmail(email: String?): Boolean {
        if (email.isNullOrEmpty()) {
            return false
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun isValidPassword(password: String?): Boolean {
        // Needs six or more characters.
        return password != null && password.length > 5
    }

    fun isValidCode(password: String?): Boolean {
        // Any non-empty code passes.
        return !password.isNullOrEmpty()
    }
}
