/*
 * Stores two boolean flags in the private SharedPreferences file "MyAppPrefs"; reads default to
 * false when a key is absent. The file is opened lazily on first use through
 * IOTApplication.appContext, so that context must be set before any call.
 */
package com.ixviZa.myapplication.utils

import android.content.Context
import android.content.SharedPreferences
import com.ixviZa.myapplication.IOTApplication

object PreferenceManager {

    private const val PREF_NAME = "MyAppPrefs"
    private const val KEY_PRIVACY_POLICY_ACCEPTED = "PrivacyPolicyAccepted"
    private const val KEY_QUANXIAN = "PrivacyQuanXian"

    private val prefs: SharedPreferences by lazy {
        IOTApplication.appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    fun isPrivacyPolicyAccepted(): Boolean {
        return prefs.getBoolean(KEY_PRIVACY_POLICY_ACCEPTED, false)
    }

    fun isPrivacyQUANXIAN(): Boolean {
        return prefs.getBoolean(KEY_QUANXIAN, false)
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    fun setPrivacyPolicyAccepted(accepted: Boolean) {
        prefs.edit().putBoolean(KEY_PRIVACY_POLICY_ACCEPTED, accepted).apply()
    }

    fun setPrivacyQUANXIAN(accepted: Boolean) {
        prefs.edit().putBoolean(KEY_QUANXIAN, accepted).apply()
    }
}
