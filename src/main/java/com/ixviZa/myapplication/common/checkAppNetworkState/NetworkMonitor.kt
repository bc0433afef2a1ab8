/*
 * Tracks which kind of network the device is using and publishes it as a StateFlow. After init
 * stores the ConnectivityManager, start registers a callback for internet-capable networks. Each
 * callback event, and start itself, schedules a debounced re-evaluation that writes the active
 * network's type to the shared state. Separate delayed checks set Lost when no active network
 * remains. init must run before start or stop, since both use the late-initialized manager.
 */
package com.ixviZa.myapplication.common.checkAppNetworkState

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object NetworkMonitor {
    private lateinit var connectivityManager: ConnectivityManager
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var verifyJob: Job? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Starts as Switching, which also covers any network that is absent, unvalidated or neither
     * Wi-Fi nor cellular until a delayed check decides Lost.
     */
    private val _state = MutableStateFlow<AppNetworkState>(AppNetworkState.Switching)
    val state: StateFlow<AppNetworkState> = _state

    fun init(context: Context) {
        connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    fun start() {
        // A second call returns here, so only one callback is registered at a time.
        if (networkCallback != null) return

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                scheduleVerify()
            }

            override fun onCapabilitiesChanged(
                network: Network,
                capabilities: NetworkCapabilities
            ) {
                scheduleVerify()
            }

            override fun onLost(network: Network) {
                scheduleVerify()
                // Lost comes from a separate 1500 ms check because the 500 ms verify alone reports
                // only Switching when no network is left.
                scheduleForceLost()
            }
        }

        connectivityManager.registerNetworkCallback(request, networkCallback!!)

        // 冷启动检测
        scheduleVerify()

        // 开机后没有网络连接时，强制设置为Lost
        scheduleColdStartLost()
    }

    fun stop() {
        networkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
            networkCallback = null
        }
        verifyJob?.cancel()
    }

    // 开机后没有网络连接时，强制设置为Lost
    private fun scheduleColdStartLost() {
        scope.launch {
            delay(1200) // 比 scheduleVerify 稍晚一点
            if (_state.value == AppNetworkState.Switching &&
                connectivityManager.activeNetwork == null
            ) {
                _state.value = AppNetworkState.Lost
            }
        }
    }

    private fun scheduleVerify() {
        // Cancelling the pending job debounces bursts: an onLost followed by onAvailable within
        // 500 ms yields a single evaluation of the settled network.
        verifyJob?.cancel()
        verifyJob = scope.launch {
            delay(500)
            _state.value = calculateState()
        }
    }

    private fun calculateState(): AppNetworkState {
        val network = connectivityManager.activeNetwork ?: return AppNetworkState.Switching
        val caps = connectivityManager.getNetworkCapabilities(network) ?: return AppNetworkState.Switching

        if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            return AppNetworkState.Switching
        }

        return when {
            // Wi-Fi is tested first, so a network reporting both transports counts as Wifi.
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                AppNetworkState.Wifi

            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                AppNetworkState.Cellular

            else -> AppNetworkState.Switching
        }
    }


    // 断网后无切换网络，强制设置为Lost
    private fun scheduleForceLost() {
        scope.launch {
            delay(1500)

            // This check only looks for an active network, so whatever state is current, including
            // one a verify just wrote, becomes Lost.
            if (connectivityManager.activeNetwork == null) {
                _state.value = AppNetworkState.Lost
            }
        }
    }

}
