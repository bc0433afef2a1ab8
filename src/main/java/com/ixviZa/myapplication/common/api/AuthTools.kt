/*
 * Splits comma-separated key=value authorization strings into a map. It builds SSC1-HMAC-SHA256
 * signatures by chaining HMAC-SHA256: the secret key signs the timestamp, that digest signs the
 * nonce, and that result signs the algorithm, secret id and action.
 */
package com.ixviZa.myapplication.common.api

import com.ixviZa.myapplication.utils.LogUtil

import java.util.HashMap

import org.apache.commons.codec.digest.HmacAlgorithms
import org.apache.commons.codec.digest.HmacUtils

object AuthTools {
    const val TAG = "AuthTools"
    const val SSC1_HMAC_SHA256 = "SSC1-HMAC-SHA256"

    fun authToMap(authorization: String): Map<String, String>? {
        val strs = authorization.split(",")
        // Fewer than four comma-separated parts is rejected. For example, "a=1,b=2,c=3" returns
        // null.
        if (strs.size < 4) {
            return null
        }
        val map = HashMap<String, String>()
        for (str in strs) {
            val kvs = str.split("=")
            // Any part without exactly one '=' fails the whole parse, including values that
            // contain '='. If a key appears twice, the later value wins.
            if (kvs.size != 2) {
                return null
            }
            map[kvs[0]] = kvs[1]
        }
        return map
    }

    fun createSsc1HmacSha256(
        secretId: String,
        secretKey: String,
        nonce: String,
        action: String,
        timestamp: String
    ): String {
        LogUtil.d(TAG, "createSsc1HmacSha256: $timestamp")
        val secretDate = HmacUtils(HmacAlgorithms.HMAC_SHA_256, secretKey).hmac(timestamp)
        val secretService = HmacUtils(HmacAlgorithms.HMAC_SHA_256, secretDate).hmac(nonce)
        val toSign = SSC1_HMAC_SHA256 + "\n" + secretId + "\n" + action
        // Only this last step is hex-encoded. The earlier steps pass raw digest bytes as keys.
        return HmacUtils(HmacAlgorithms.HMAC_SHA_256, secretService).hmacHex(toSign)
    }
}
