/*
 * Calls payProduct on the fragment argument rather than the receiver, passing the three strings
 * through unchanged.
 */
package com.ixviZa.myapplication.main.device.settings.settingGooglePayYunSave

suspend fun GooglePayYunsaveFragment.payProductFallback(
    fragment: GooglePayYunsaveFragment,
    cloudStorage:String,
    paymentPlatform:String,
    packAgeQueue:String
) {
    fragment.payProduct(cloudStorage,paymentPlatform,packAgeQueue)
}
