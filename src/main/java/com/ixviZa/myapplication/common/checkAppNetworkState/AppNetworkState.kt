/*
 * Singleton cases for app network states, including a transitional Switching state.
 */
package com.ixviZa.myapplication.common.checkAppNetworkState

sealed class AppNetworkState {
    object Wifi : AppNetworkState()
    object Cellular : AppNetworkState()
    object Lost : AppNetworkState()
    object Switching : AppNetworkState()
}
