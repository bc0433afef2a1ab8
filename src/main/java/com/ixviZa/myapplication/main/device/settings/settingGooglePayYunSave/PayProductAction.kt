/*
 * Suspend wrapper that passes the three purchase strings unchanged to payProduct on the passed
 * fragment.
 */
package com.ixviZa.myapplication.main.device.settings.settingGooglePayYunSave

suspend fun GooglePayYunsaveFragment.payProductAction(
    fragment: GooglePayYunsaveFragment,
    cloudStorage: String,
    paymentPlatform: String,
    packAgeQueue: String
) {
        fragment.payProduct(cloudStorage,paymentPlatform,packAgeQueue)
    }
