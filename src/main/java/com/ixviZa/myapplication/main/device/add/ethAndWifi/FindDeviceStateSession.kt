package com.ixviZa.myapplication.main.device.add.ethAndWifi

import com.ixviZa.myapplication.common.api.models.DeviceStateResponse
import com.ixviZa.myapplication.main.device.FindDeviceStateManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * The device-state replies of one polling session (the id startPollingV2 returned); failed
 * requests are left out.
 */
fun FindDeviceStateManager.responses(sessionId: Long): Flow<DeviceStateResponse> =
    responses.filter { it.sessionId == sessionId }
        .mapNotNull { it.result.getOrNull() as? DeviceStateResponse }

/**
 * For each reply of the session, whether the server reports the device online (no error and
 * online == 1).
 */
fun FindDeviceStateManager.onlineEvents(sessionId: Long): Flow<Boolean> =
    responses(sessionId).map { it.error == null && it.online == 1 }
