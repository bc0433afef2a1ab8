/*
 * Writes the one-time purchase price into money4 while the fragment is still added.
 */
package com.ixviZa.myapplication.main.device.settings.settingGooglePayYunSave

/**
 * 展示商品
 */

fun GooglePayYunsaveFragment.showProductPrice(){
    if (!isAdded){
        return
    }
    binding.money4.text=productDetails?.oneTimePurchaseOfferDetails?.formattedPrice.toString()
}
