package com.ixviZa.myapplication.main.device.settings.settingGooglePayYunSave

import com.android.billingclient.api.Purchase
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.CsGooglePayVerifyResponse

suspend fun GooglePayYunsaveFragment.verifyPurchase(purchase: Purchase):CsGooglePayVerifyResponse? {
    return ApiTools.csGooglePayVerify(context,
        obfuscatedId,
        purchase.purchaseToken,
        purchase.skus[0])
}
