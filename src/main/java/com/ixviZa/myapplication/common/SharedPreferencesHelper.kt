/*
 * Keeps key-value settings in one private SharedPreferences store opened from the application
 * context. Writes go through apply(), which updates the in-memory values at once and saves to disk
 * in the background. A key that was never stored reads as null for strings, 0 for ints and true
 * for booleans.
 */
package com.ixviZa.myapplication.common

import android.content.Context
import android.content.SharedPreferences

import com.ixviZa.myapplication.IOTApplication

object SharedPreferencesHelper {
    private const val name = "IOTPreferences"
    /**
     * The store opens the first time this object is used, so IOTApplication.appContext must
     * already be set by then.
     */
    private val sharedPreferences: SharedPreferences = IOTApplication.appContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun saveAccount(username: String, password: String? = null) {
        val editor = sharedPreferences.edit()
        editor.putString("username", username)
        // A null password leaves any password already stored in place instead of clearing it.
        if (password != null) {
            editor.putString("password", password)
        }
        editor.apply()
    }

    fun getUsername(): String? {
        return sharedPreferences.getString("username", null)
    }

    fun getPassword(): String? {
        return sharedPreferences.getString("password", null)
    }

    fun savePairs(key: String, value: String?) {
        val editor = sharedPreferences.edit()
        // A null value removes the key, just as removePairs does.
        editor.putString(key, value)
        editor.apply()
    }


    fun getString(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    fun setPermissionDenied(permission: String, value: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(permission, value)
        editor.apply()
    }

    fun getPermissionDenied(permission: String): Int {
        val value = sharedPreferences.getInt(permission, 0)
        return value
    }

    fun getAppActivitionState(appState: String): Boolean {
        // An app state that was never stored reads as true.
        return sharedPreferences.getBoolean(appState, true)
    }

    fun removePairs(key: String) {
        val editor = sharedPreferences.edit()
        editor.remove(key)
        editor.apply()
    }
}
