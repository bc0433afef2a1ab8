/*
 * Shows the add-failure dialog on the main thread, and the online-error dialog if that throws.
 */
package com.ixviZa.myapplication.main.device.add.sim

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AddSimStep3Activity.onlineCheckCoroutine() {
    try {
        withContext(Dispatchers.Main) { showAddFailDialog() }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { showOnlineErrorDialog(e) }
    }
}
