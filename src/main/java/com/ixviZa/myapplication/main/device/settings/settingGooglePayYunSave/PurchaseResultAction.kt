/*
 * Turns a billing result into feedback for the user. The response code picks a localized message,
 * which is shown as a toast; then the loading dialog is dismissed and the pay button is reset. All
 * three steps act on the fragment argument and run for every code, success or failure.
 */
package com.ixviZa.myapplication.main.device.settings.settingGooglePayYunSave

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

suspend fun GooglePayYunsaveFragment.purchaseResultAction(
    billingResult: BillingResult,
    fragment: GooglePayYunsaveFragment,
) {
    // Default for any code the when below does not list. For example, a code of 99 yields "Unknown
    // error：99" with a full-width colon.
    var message = "Unknown error\uff1a" + billingResult.responseCode
    // 根据响应代码显示不同的消息
    when (billingResult.responseCode) {
        // The when has no else branch, so unlisted codes such as FEATURE_NOT_SUPPORTED keep the
        // default message.
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> message = fragment.getString(R.string.dev_error)
        BillingClient.BillingResponseCode.OK -> message = fragment.getString(R.string.purchase_successful)
        BillingClient.BillingResponseCode.USER_CANCELED -> message = fragment.getString(R.string.cancel_pay)
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> message = fragment.getString(R.string.service_unavailable)
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> message = fragment.getString(R.string.not_support_google_play)
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> message = fragment.getString(R.string.not_use_product)
        BillingClient.BillingResponseCode.ERROR -> message = fragment.getString(R.string.google_play_error)
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> message = fragment.getString(R.string.has_product)
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> message = fragment.getString(R.string.not_has_product)
        BillingClient.BillingResponseCode.NETWORK_ERROR -> message = fragment.getString(R.string.dev_net_error)
    }

    // 显示支付结果的提示
    IOTApplication.showToast(2, fragment.requireContext(), message)
    // 关闭加载对话框
    fragment.loadingDialog.dismiss()
    // 恢复支付按钮
    fragment.changePayBtn(false)
}
