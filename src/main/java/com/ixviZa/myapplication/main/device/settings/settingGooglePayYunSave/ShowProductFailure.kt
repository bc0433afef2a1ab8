/*
 * Shows a toast with the product-failure text and the billing response code, but only while the
 * fragment is added.
 */
package com.ixviZa.myapplication.main.device.settings.settingGooglePayYunSave

import com.android.billingclient.api.BillingResult
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.R

fun GooglePayYunsaveFragment.showProductFailure(billingResult:BillingResult) {
    if (!isAdded){
        return
    }
    // For example, response code 3 appends ",3" to the string.
    var msg=getString(R.string.product_fail)+","+billingResult.responseCode
    IOTApplication.showToast(2,requireContext(), msg)
}
