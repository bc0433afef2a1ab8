/*
 * Polls the state of one device serial at a fixed interval on an IO scope and emits each result or
 * failure on a shared flow. A status flow moves from findFree to findStart and then to findEnd.
 * startPollingV2 works under a mutex: it stops any earlier loop, resets the serial, count and
 * limit, then launches a new loop. The loop ends when the device reports online, when a count
 * limit runs out, or when stopPolling is called. limitPolling can cap a running poll, and when the
 * current job completes, the last response is emitted again.
 */
package com.ixviZa.myapplication.main.device.add

import android.content.Context
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.DeviceStateResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object FindDeviceStateManager {

    enum class Status {
        findFree, findStart, findEnd
    }

    private val _status = MutableStateFlow(Status.findFree)
    val status: StateFlow<Status> = _status.asStateFlow()

    /**
     * With no replay or buffer, each emit waits until every current collector receives it, and
     * results emitted while nobody collects are lost.
     */
    private val _responses = MutableSharedFlow<Result<DeviceStateResponse>>()
    val responses: SharedFlow<Result<DeviceStateResponse>> = _responses.asSharedFlow()

    private var pollingJob: Job? = null
    private var lastResponse: DeviceStateResponse? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var currentSn: String = ""
    @Volatile
    private var remainingCount = 0
    @Volatile
    private var isLimited = false

    private val mutex = Mutex()

    @Synchronized
    fun limitPolling(count: Int) {
        // Only takes effect while a poll is running, and counts from now, replacing any earlier
        // limit; otherwise the call is ignored.
        if (_status.value != Status.findStart) return
        isLimited = true
        remainingCount = count
    }

    private fun startInternalPolling(context: Context, intervalMs: Long) {
        val currentJob = scope.launch {
            // An unlimited run loops until online or cancelled. A limited run stops at zero, so
            // maxCount 3 gives at most three requests, though a delay still follows the last one.
            while (isActive && (isLimited.not() || remainingCount > 0)) {
                try {
                    val response = ApiTools.deviceState(
                        context = context.applicationContext,
                        productId = ApiTools.productIdCamera,
                        deviceSN = currentSn
                    ) ?: throw java.io.IOException("DeviceState: no response") // null means a network failure
                    lastResponse = response
                    _responses.emit(Result.success(response))

                    // Polling stops only on an error-free response whose online is 1; any other
                    // response, or an exception, leads to another attempt.
                    if (response.error == null) {
                        if (response.online == 1) {
                            break // Стоп при успехе
                        }
                    }
                } catch (e: Exception) {
                    _responses.emit(Result.failure(e))
                }

                if (isLimited)
                    remainingCount--

                delay(intervalMs)
            }
        }
        pollingJob = currentJob
        currentJob.invokeOnCompletion {
            // Locks the same object as the synchronized methods. The identity check means a job
            // replaced by a newer startPollingV2 cannot set findEnd or emit stale data for the
            // newer run.
            synchronized(this) {
                if (pollingJob === currentJob) {
                    _status.value = Status.findEnd
                    lastResponse?.let {
                        scope.launch { _responses.emit(Result.success(it)) }
                    }
                }
            }
        }
    }

    suspend fun startPollingV2(
        context: Context,
        sn: String,
        maxCount: Int? = null,
        intervalMs: Long = 1000L
    ) {
        mutex.withLock {
            // Cancels any earlier loop and briefly sets findEnd before findStart is set below.
            stopPolling()
            lastResponse = null
            currentSn = sn
            if (maxCount != null) {
                remainingCount = maxCount
                isLimited = true
            }
            else {
                remainingCount = 0
                isLimited = false
            }
            // Set before the launch, so collectors see findStart before the first response of this
            // run.
            _status.value = Status.findStart
            startInternalPolling(context, intervalMs)
        }
    }

    @Synchronized
    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
        _status.value = Status.findEnd
    }
}
