/*
 * Polls Google Play for in-app purchases, checks each one with the server, then consumes it, and
 * repeats until a countdown ends or the scope stops. The outer loop sends one query at a time.
 * Every 100 ms it checks whether that query's purchase jobs have finished. Each returned purchase
 * gets a job on the fragment's lifecycleScope, stored in consumePurchaseStateJob. Local flags are
 * shared between those jobs and the loop.
 */
package com.ixviZa.myapplication.main.device.settings.settingGooglePayYunSave

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.ixviZa.myapplication.common.api.ApiTools
import com.ixviZa.myapplication.common.api.models.CsGooglePayVerifyResponse
import com.ixviZa.myapplication.utils.LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * A count of 1000 is never decremented, so the loop runs until cancelled. A count of 1 also forces
 * a server check on the first purchase, whatever its state.
 */
suspend fun CoroutineScope.checkPurchaseStateLoop(ctx: GooglePayYunsaveFragment, count: Int) {
    var c= count
    // Cleared while a query is outstanding and set again by each purchase job, so a query that
    // returns no purchases leaves it false and c unchanged.
    var queryReady=true;
    // Shared by all purchase jobs. It is cleared before verification and set again on a successful
    // response, and consumption only runs while it is true.
    var isForebackGroundRefresh:Boolean=true
    while (c>0&&isActive){
        if(queryReady){
            //查询订单的时候,不等待下一次.
            queryReady=false
            //查询google的应用内订单
            ctx.billingClient?.queryPurchasesAsync(QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()){
                    billingresult,purchaseitems->
                purchaseitems.forEach {
                    //处理订单对象
                    ctx.consumePurchaseStateJob=ctx.lifecycleScope.launch {
                        //首次请求或订单已支付时才向服务端校验
                        if ((count==1&&isForebackGroundRefresh)||it.purchaseState==Purchase.PurchaseState.PURCHASED){
                            isForebackGroundRefresh=false

                            //向服务端校验订单,直到拿到结果
                            val obfuscatedId=it.accountIdentifiers?.obfuscatedAccountId?:""
                            var info:CsGooglePayVerifyResponse?=null
                            // A null response retries at once, and only an exception waits 500 ms.
                            // A response carrying an error ends the loop with the flag still
                            // false, so nothing is consumed.
                            while (info==null&&isActive){
                                try{
                                    info=ApiTools.csGooglePayVerify(ctx.context,
                                        obfuscatedId,
                                        it.purchaseToken,
                                        it.skus[0])
                                    if(info!=null&&info.error==null){
                                        ctx.loadingDialog.dismiss()
                                        isForebackGroundRefresh=true
                                        ctx.consumePurchaseStateJob?.cancel()
                                        ctx.consumePurchaseStateJob=null
                                        break;
                                    }
                                }
                                catch (e:Exception){
                                    LogUtil.e(ctx.tag.toString(),"请求异常: ${e.message}")
                                    delay(500L)
                                    continue
                                }
                            }
                        }
                        if (isForebackGroundRefresh){
                            //关单
                            val consumerParams= ConsumeParams
                                .newBuilder()
                                .setPurchaseToken(it.purchaseToken)
                                .build()
                            ctx.billingClient?.consumeAsync(consumerParams){
                                    billingresult,purchasetoken->
                                ctx.loadingDialog.dismiss()
                                ctx.consumePurchaseStateJob?.cancel()
                                ctx.consumePurchaseStateJob=null
                                // Clears both stored jobs once consumption completes, whatever the
                                // billing result.
                                ctx.checkPurchaseStateJob?.cancel()
                                ctx.checkPurchaseStateJob=null
                            }
                        }
                        queryReady=true
                        // Decremented once per handled purchase, so count 3 allows three purchase
                        // jobs before the loop exits.
                        if (c!=1000)
                            c--
                    }

                }
            }

        }
        delay(100)
    }

    // Reached when c hits zero or isActive is false at the loop check.
    ctx.loadingDialog.dismiss()
}
