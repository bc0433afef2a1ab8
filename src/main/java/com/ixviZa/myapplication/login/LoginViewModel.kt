/*
 * Runs the login screen for password or SMS-code login: it exposes a LoginUiState StateFlow and
 * sends one-off toasts and navigation through a buffered channel read as a flow. Input callbacks
 * recompute whether the login button is enabled. sendVerificationCode and login each set a busy
 * flag, call ApiTools in viewModelScope, clear the flag, then turn the response's error code into
 * an event. A successful code request starts a countdown whose end time goes into the
 * SavedStateHandle, so init can resume it after process recreation. runCountdown keeps at most one
 * ticking job.
 */
package com.ixviZa.myapplication.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import com.ixviZa.myapplication.common.DeviceListSharedPreferenceHelper
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.ValidationUtils
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.sharedPreferencesHelper.SharedPreferencesHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class LoginViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    companion object {
        /**
         * The saved value is an absolute end time in epoch milliseconds rather than remaining
         * seconds, so time that passes while the process is gone still counts.
         */
        private const val KEY_COUNTDOWN_END_AT = "login_countdown_end_at"
    }

    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /**
     * With a buffered channel, send does not wait for a collector until the buffer fills.
     * receiveAsFlow hands each event to a single collector, so a consumed toast is not delivered
     * again when collection restarts.
     */
    private val _events = Channel<LoginEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    /**
     * Kept so runCountdown can cancel an earlier loop before starting a new one.
     */
    private var countdownJob: Job? = null

    init {
        val countdownEndAt = savedStateHandle.get<Long>(KEY_COUNTDOWN_END_AT)
        // Only an end time still in the future resumes the countdown. hasSentCodeOnce is set here
        // because the UI state itself is not saved.
        if (countdownEndAt != null && countdownEndAt > System.currentTimeMillis()) {
            _uiState.update { it.copy(hasSentCodeOnce = true) }
            runCountdown(countdownEndAt)
        }
    }

    private val appContext: Application get() = getApplication()

    /**
     * 切换登录方式（密码/验证码）
     * 切换时重置按钮启用状态，需要重新输入内容
     */
    fun toggleLoginType() {
        // The button is disabled because the existing text was validated against the other type's
        // rule.
        val newType = if (_uiState.value.loginType == LoginType.PASSWORD) LoginType.CODE else LoginType.PASSWORD
        _uiState.update { it.copy(loginType = newType, loginButtonEnabled = false) }
    }

    /**
     * 输入变化时调用，更新按钮启用状态
     */
    fun onInputChanged(username: String, password: String) {
        // An empty username disables the button. Otherwise only the second field is checked here;
        // the mobile format is checked in validateInput.
        val enabled = if (username.isEmpty()) {
            false
        } else {
            val passwordValid = if (_uiState.value.loginType == LoginType.PASSWORD) {
                ValidationUtils.isValidPassword(password)
            } else {
                ValidationUtils.isValidCode(password)
            }
            passwordValid
        }
        _uiState.update { it.copy(loginButtonEnabled = enabled) }
    }

    /**
     * 验证输入
     */
    fun validateInput(username: String, password: String): Boolean {
        // The second field must pass whichever rule matches the current login type.
        if (!ValidationUtils.isValidMobile(username)) return false
        if (_uiState.value.loginType == LoginType.PASSWORD && !ValidationUtils.isValidPassword(password)) return false
        if (_uiState.value.loginType == LoginType.CODE && !ValidationUtils.isValidCode(password)) return false
        return true
    }

    /**
     * 发送验证码
     */
    fun sendVerificationCode(username: String) {
        // Ignores repeated taps while a request is in flight or a countdown is running.
        if (_uiState.value.isSendingCode || _uiState.value.isCountingDown) return

        _uiState.update { it.copy(isSendingCode = true) }
        viewModelScope.launch {
            try {
                val result = ApiTools.sendSMSCode(appContext, username)
                _uiState.update { it.copy(isSendingCode = false) }
                if (!isActive) return@launch

                // A null error takes the success branch, and so does a null result, through the
                // safe call.
                val error = result?.error
                when {
                    error == null -> {
                        // 成功
                        _events.send(LoginEvent.ShowToast(appContext.getString(R.string.dialogFragmentChangeMob5)))
                        _uiState.update { it.copy(hasSentCodeOnce = true) }
                        // 300 seconds gives an end time of now + 300,000 ms.
                        startCountdown(300L)
                    }
                    // Any code other than 1001 shows the text from switchServiceErrorcode and
                    // starts no countdown.
                    error.code != 1001 -> {
                        // 其他错误码
                        _events.send(LoginEvent.ShowToast(
                            IOTApplication.switchServiceErrorcode(error.code.toString())
                        ))
                    }
                    else -> {
                        // 错误码 1001，仍开始倒计时
                        _events.send(LoginEvent.ShowToast(appContext.getString(R.string.dialogFragmentChangeMob5)))
                        _uiState.update { it.copy(hasSentCodeOnce = true) }
                        // Code 1001 shows the same sent message but starts a 60-second countdown.
                        startCountdown(60L)
                    }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isSendingCode = false) }
                if (isActive) {
                    _events.send(LoginEvent.ShowToast(appContext.getString(R.string.operation_failed)))
                }
            }
        }
    }

    /**
     * 执行登录
     */
    fun login(username: String, password: String) {
        if (_uiState.value.isLoggingIn) return
        _uiState.update { it.copy(isLoggingIn = true) }
        viewModelScope.launch {
            try {
                // The login type is read when the coroutine starts. It decides whether the second
                // field goes into the third or fourth argument of mobileLogin.
                val isCodeLogin = _uiState.value.loginType == LoginType.CODE
                val result = if (isCodeLogin) {
                    ApiTools.mobileLogin(appContext, username, password, null)
                } else {
                    ApiTools.mobileLogin(appContext, username, null, password)
                }

                if (result == null) {
                    // 响应为空
                    _uiState.update { it.copy(isLoggingIn = false) }
                    if (isActive) {
                        _events.send(LoginEvent.ShowToast(appContext.getString(R.string.operation_failed)))
                    }
                    return@launch
                }

                _uiState.update { it.copy(isLoggingIn = false) }

                val error = result.error
                when {
                    error == null -> {
                        // 成功
                        if (!isCodeLogin) {
                            SharedPreferencesHelper.saveAccount(username, password, result.token, result.secretId, result.secretKey, null)
                        } else {
                            // For code login, null is stored in place of the password, so the
                            // one-time code is not kept.
                            SharedPreferencesHelper.saveAccount(username, null, result.token, result.secretId, result.secretKey, null)
                        }
                        // The secrets are applied after the account is saved and before any
                        // navigation event.
                        ApiTools.setLoginSecret(result.secretId, result.secretKey)
                        // Without a network, product config is loaded from preferences; otherwise
                        // it is fetched through CacheTools. NavigateToMain follows either way.
                        if (!ApiTools.isNetworkAvailable(appContext)) {
                            DeviceListSharedPreferenceHelper.loadQueryProductConfig(appContext)
                        } else {
                            CacheTools.getConfigs(appContext)
                        }
                        _events.send(LoginEvent.NavigateToMain)
                    }
                    // 1008 shows the user_does_not_exist02 string. All other codes go through
                    // switchServiceErrorcode.
                    error.code == 1008 -> {
                        _events.send(LoginEvent.ShowToast(appContext.getString(R.string.user_does_not_exist02)))
                    }
                    else -> {
                        _events.send(LoginEvent.ShowToast(
                            IOTApplication.switchServiceErrorcode(error.code.toString())
                        ))
                    }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoggingIn = false) }
                if (isActive) {
                    _events.send(LoginEvent.ShowToast(appContext.getString(R.string.operation_failed)))
                }
            }
        }
    }

    /**
     * 启动倒计时，使用 SavedStateHandle 存储倒计时结束时间以应对进程重建
     */
    private fun startCountdown(totalSeconds: Long) {
        // Example: 60 seconds gives an end time of now + 60,000 ms.
        val endAt = System.currentTimeMillis() + totalSeconds * 1000
        savedStateHandle[KEY_COUNTDOWN_END_AT] = endAt
        runCountdown(endAt)
    }

    private fun runCountdown(endAtMillis: Long) {
        // Cancelling first stops two loops from writing the remaining seconds at once.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            while (isActive) {
                // Remaining time is recomputed from the clock on each tick rather than counted
                // down, so delay drift does not add up. For example, 59,400 ms left shows 59 by
                // integer division.
                val remaining = endAtMillis - System.currentTimeMillis()
                if (remaining > 0) {
                    _uiState.update { it.copy(remainingCountdownSeconds = (remaining / 1000).toInt()) }
                    delay(1000)
                } else {
                    // At expiry the display drops to 0 and the key is removed, so a later restore
                    // does not resume a finished countdown.
                    _uiState.update { it.copy(remainingCountdownSeconds = 0) }
                    savedStateHandle.remove<Long>(KEY_COUNTDOWN_END_AT)
                    break
                }
            }
        }
    }
}
