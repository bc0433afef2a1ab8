/*
 * Passes the three strings straight to payProduct on the fragment argument, as payProductAction
 * and payProductFallback also do.
 */
package com.ixviZa.myapplication.main.device.settings.settingGooglePayYunSave

suspend fun GooglePayYunsaveFragment.payProductRetry(
    fragment: GooglePayYunsaveFragment,
    cloudStorage:String,
    paymentPlatform:String,
    packAgeQueue:String
) {
    fragment.payProduct(cloudStorage,paymentPlatform,packAgeQueue)
}
