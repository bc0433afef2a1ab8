/*
 * Listens to Google Play billing client setup for a GooglePayYunsaveFragment. Only an OK setup
 * result calls the fragment's sharedLayout with a fixed string, and other results do nothing. A
 * disconnect shows a connection-failure toast.
 */
package com.ixviZa.myapplication.main.device.settings.settingGooglePayYunSave

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 定义 BillingStateListener 类，实现 BillingClientStateListener
class BillingStateListener(private val fragment: GooglePayYunsaveFragment) : BillingClientStateListener {
    // 当Google Play账单服务初始化完成后调用的方法。
    // billingResult 参数包含了初始化操作的结果信息。
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // 如果服务初始化成功
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // 调用 sharedLayout 方法
            fragment.sharedLayout("lye1y7d_ssc")
        }
    }

    // 当 Google Play 账单服务与客户端的连接丢失时调用的方法。
     override fun onBillingServiceDisconnected() {
        // Runs on the main thread in the fragment's lifecycle scope; if the fragment has no
        // context, the coroutine returns early and shows no toast.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // 显示一个 Toast 消息，表明连接失败
            IOTApplication.showToast(2, fragment.context ?: return@launch, fragment.getString(R.string.connect_fail))
        }
    }
}
