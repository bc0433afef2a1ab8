/*
 * Checks AuthTools' request signature against an HMAC-SHA256 chain rebuilt here with javax.crypto.
 * It also checks how an Authorization header value is split into its comma-separated name=value
 * fields.
 */
package com.ixviZa.myapplication.common.api

import android.app.Application
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The request signing every backend call rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthToolsTest {
    /**
     * Returns the raw 32-byte HMAC-SHA256 of msg's UTF-8 bytes under key, so that each result can
     * key the next step of the chain.
     */
    private fun hmac(key: ByteArray, msg: String) =
        Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(key, "HmacSHA256")); doFinal(msg.toByteArray()) }

    @Test
    fun signatureChainsTimestampNonceAndAction() {
        val signature = AuthTools.createSsc1HmacSha256("id1", "key1", "nonce1", "QueryDevice", "1700000000")
        // The chain runs in three steps. The secret keys the timestamp, that digest keys the
        // nonce, and the second digest signs the type, credential id and action joined by
        // newlines. The last digest is written as lowercase two-digit hex, so 32 bytes give 64
        // characters.
        val k1 = hmac("key1".toByteArray(), "1700000000")
        val k2 = hmac(k1, "nonce1")
        val expected = hmac(k2, "SSC1-HMAC-SHA256\nid1\nQueryDevice").joinToString("") { "%02x".format(it) }
        assertEquals(expected, signature)
        // Only the action differs here, so an equal signature would mean the action is not part of
        // the signed text.
        assertNotEquals(signature, AuthTools.createSsc1HmacSha256("id1", "key1", "nonce1", "DeviceDelete", "1700000000"))
    }

    @Test
    fun authorizationHeaderSplitsIntoItsFields() {
        val map = AuthTools.authToMap("Type=SSC1-HMAC-SHA256,Credential=id1,Nonce=n1,Signature=abc")!!
        assertEquals("id1", map["Credential"])
        assertEquals("abc", map["Signature"])
        // A header with only Type and Credential gives null rather than a partial map. So does one
        // whose Credential field has no '='.
        assertNull(AuthTools.authToMap("Type=SSC1-HMAC-SHA256,Credential=id1"))
        assertNull(AuthTools.authToMap("Type=SSC1-HMAC-SHA256,Credential,Nonce=n1,Signature=abc"))
    }
}
