/*
 * Polls a device's state by serial number on a background IO scope and publishes the results and
 * the polling phase as flows. startPollingV2 cancels any running loop, issues a new session ID,
 * sets the status to FindStart and launches a loop that calls ApiTools.deviceState at a fixed
 * interval. Each response or exception is emitted tagged with its session ID. The loop ends when
 * the device is online with no error, when its count runs out, or when it is cancelled;
 * limitPolling and stopPolling act only on the matching session.
 */
package com.ixviZa.myapplication.main.device

import android.content.Context

import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.DeviceStateResponse

import java.util.concurrent.atomic.AtomicLong

import kotlin.Result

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
    // 状态枚举
    enum class Status { FindFree, FindStart, FindEnd }

    // 线程安全的状态流
    data class PollingStatus(val sessionId: Long, val status: Status)
    /**
     * Starts at session 0; issued IDs begin at 1 because the generator starts at 0 and is
     * incremented first, so 0 means no session.
     */
    private val _status = MutableStateFlow(PollingStatus(0, Status.FindFree))
    val status: StateFlow<PollingStatus> = _status.asStateFlow()

    // 响应流（SharedFlow支持多订阅者和重放）
    data class PollingResponse(val sessionId: Long, val result: Result<Any?>)
    /**
     * replay = 1 hands each new collector the latest response, and the extra slot lets tryEmit
     * store a value without suspending the loop.
     */
    private val _responses = MutableSharedFlow<PollingResponse>(
        replay = 1,
        extraBufferCapacity = 1
    )
    val responses: SharedFlow<PollingResponse> = _responses.asSharedFlow()

    // 后台作用域（Supervisor避免单个协程崩溃影响其他）
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // 会话管理
    private val sessionGenerator = AtomicLong(0)
    @Volatile
    private var activeSessionId = 0L
    private var pollingJob: Job? = null
    private var currentSn: String = ""

    // 协程锁（处理并发启动/停止）
    private val mutex = Mutex()

    // 添加限制轮询次数
    @Volatile
    private var isLimited = false

    // 新增字段：保存最后一次成功响应
    private var lastResponse: DeviceStateResponse? = null

    @Volatile
    private var remainingCount = 0

    /**
     * 启动轮询（Flow版本）
     * @param context 应用上下文
     * @param sn 设备序列号
     * @param maxCount 最大轮询次数（null表示无限制）
     */
    suspend fun startPollingV2(
        context: Context,
        sn: String,
        maxCount: Int? = null,
        intervalMs:Long = 1000L
        ) = mutex.withLock {
            // stopPolling() with no ID sets activeSessionId to 0, so whenever the old loop's
            // finally block runs, its ID no longer matches and it emits nothing.
            stopPolling()
            // 新生成会话ID
            val sessionId = sessionGenerator.incrementAndGet()
            activeSessionId = sessionId
            // Example: maxCount = 3 allows three requests (remainingCount 3, 2, 1 at the check; 0
            // ends the loop), while maxCount = 0 makes no request and goes straight to FindEnd.
            if (maxCount != null) {
                remainingCount = maxCount
                isLimited = true
            } else {
                remainingCount = 0
                isLimited = false
            }
            _status.value = PollingStatus(sessionId, Status.FindStart)
            // 启动轮询协程
            pollingJob = scope.launch {
                // 本次会话最后一次成功响应
                var lastResponse: DeviceStateResponse? = null
                try {
                    while (isActive && (!isLimited || remainingCount > 0)) {
                        try {
                            val response = ApiTools.deviceState(
                                context.applicationContext,  // 使用Application上下文
                                ApiTools.getProductIdCamera(),
                                sn
                            )

                            // 在成功获取响应后立即检测在线状态
                            if (response != null) {
                                lastResponse = response
                                _responses.tryEmit(PollingResponse(
                                    sessionId,
                                    Result.success(response)
                                ))

                                // Online with no error ends polling; the finally block then emits
                                // this response once more.
                                if (response.error == null && response.online == 1) {
                                    break // 跳出循环，不再轮询
                                }

                            }

                        } catch (e: Exception) {
                            // A failure does not end the loop but still uses up one count when
                            // limited.
                            _responses.tryEmit(PollingResponse(sessionId, Result.failure(e)))
                        }

                        if (isLimited) {
                            remainingCount--
                        }

                        // The delay also follows the last limited attempt, so FindEnd arrives one
                        // interval after the final request.
                        delay(intervalMs)
                    }

                } finally {
                    // A loop stopped by stopPolling with an explicit matching ID still ends here
                    // normally, because only a null stop clears activeSessionId.
                    if (activeSessionId == sessionId) {
                        lastResponse?.let {
                            _responses.tryEmit(PollingResponse(
                                sessionId,
                                Result.success(it)
                            ))
                        }

                        _status.value = PollingStatus(sessionId, Status.FindEnd)
                    }
                }
            }
            // 返回会话ID供调用方管理生命周期
            return@withLock sessionId
        }

    /**
     * 更新剩余轮询次数
     * @param count 新的轮询次数
     */
    @Synchronized
    fun limitPolling(sessionId: Long, count: Int){
        if (sessionId != activeSessionId) return
        // Counts change only while a loop runs; for example, count = 2 allows two more requests
        // from the next loop check.
        if (_status.value.status != Status.FindStart) {
            return
        }
        isLimited = true
        remainingCount = count
    }
    /**
     * 停止轮询
     * @param sessionId 可选会话ID（null表示停止当前会话）
     */
    @Synchronized
    fun stopPolling(sessionId: Long? = null) {
        // 停止特定会话或当前会话
        if (sessionId != null && sessionId != activeSessionId) return

        // Cancellation takes effect at the loop's next suspension point or isActive check, and
        // then its finally block runs.
        pollingJob?.cancel()
        pollingJob = null
        // 仅当停止当前会话时重置状态
        if (sessionId == null) {
            activeSessionId = 0
            isLimited = false
            remainingCount = 0
        }
    }
}
