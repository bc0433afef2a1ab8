/*
 * Immutable login screen state; the defaults describe an idle password login with the button
 * disabled.
 */
package com.ixviZa.myapplication.login

data class LoginUiState(
    val loginType: LoginType = LoginType.PASSWORD,
    val isLoggingIn: Boolean = false,
    val isSendingCode: Boolean = false,
    val remainingCountdownSeconds: Int = 0,
    val hasSentCodeOnce: Boolean = false,
    val loginButtonEnabled: Boolean = false
) {
    /**
     * Derived rather than stored, so zero seconds always means not counting down.
     */
    val isCountingDown: Boolean
        get() = remainingCountdownSeconds > 0
}
