/*
 * Each backend action has a typed suspend wrapper: the wrapper passes named fields to post, which
 * supplies a reified response class to call, and call builds a JSON body from the non-null fields,
 * picks the signing secrets and hands everything to syncPostRequest. Secrets are written by
 * setLoginSecret after a login and wiped by deleteSharedPreferences after logout or account
 * deletion, so non-public actions only carry real secrets once a login has succeeded.
 * loginAfterEvent logs in again with the saved account and replays a single request. Device
 * commands go through call directly with a TypeReference because their replies are generic.
 */
package com.ixviZa.myapplication.common.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.alibaba.fastjson2.JSONObject
import com.alibaba.fastjson2.TypeReference
import com.ixviZa.myapplication.IOTApplication
import com.ixviZa.myapplication.common.api.models.*
import com.ixviZa.myapplication.common.cache.CacheTools
import com.ixviZa.myapplication.common.cache.GlobalFlags
import com.ixviZa.myapplication.common.command.energySavingEquipment.models.BaseCommandRequest
import com.ixviZa.myapplication.common.sharedPreferencesHelper.SharedPreferencesHelper

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.Headers
import okhttp3.Headers.Companion.headersOf
import okhttp3.OkHttpClient

/**
 * Backend API: one POST endpoint, the action in a header, a JSON body, signed with SSC1-HMAC-SHA256.
 * Every call switches to IO and returns null on network failure; resp.error is set on a server error.
 */
object ApiTools {
    /** Server URL; a test or start command overrides it (system property "iot.api.url"). */
    @JvmStatic
    var url: String = System.getProperty("iot.api.url") ?: "http://127.0.0.1:8086/"
    /**
     * Sent as productId by the firmware, TcCsDate and device-command actions, none of which takes
     * a productId parameter.
     */
    const val productIdCamera = "YOUR_PRODUCT_ID"
    const val wxApi = "YOUR_WX_APP_ID"
    /**
     * Sent as the appid field by the SMSCode, MobileLogin, MobileRegister and WechatLogin actions.
     */
    private const val APP_ID = "YOUR_APP_ID"
    /**
     * Sent as the Version header by createHeaders.
     */
    private const val VERSION = "20240220"
    /**
     * These actions run before any login exists, so call signs them with a fresh random nonce used
     * as both secret id and secret key instead of the saved secrets.
     */
    private val PUBLIC = setOf("SMSCode", "MobileLogin", "EmailLogin", "MobileRegister", "WechatLogin", "ReleasedInfo")
    /**
     * One SecureRandom instance feeds every nonce.
     */
    private val random = SecureRandom()

    /**
     * Connect, read and write are each limited to 20 seconds; the client is built once, when the
     * object initializes.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS)
        .build()

    fun getProductIdCamera(): String = productIdCamera

    /**
     * Each of the 16 characters is drawn from the 62 letters and digits; nextInt(62) equals the
     * alphabet length, so every index is valid.
     */
    private fun nonce() = (1..16).map { "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[random.nextInt(62)] }.joinToString("")

    /**
     * The 16 digest bytes become 32 lowercase hex characters; a negative byte is formatted as its
     * unsigned value, so -1 becomes ff.
     */
    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    /**
     * Every call makes a new timestamp and nonce, so the signature changes per request even for
     * the same secrets and action.
     */
    fun createHeaders(secretId: String, secretKey: String, action: String): Headers {
        // Whole seconds, truncated: 12345678 ms becomes "12345".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val nonce = nonce()
        // The nonce and timestamp fed into the signature are the same values placed in the headers
        // below.
        val signature = AuthTools.createSsc1HmacSha256(secretId, secretKey, nonce, action, timestamp)
        // headersOf takes alternating names and values, giving four headers: Authorization,
        // Action, Version and Timestamp.
        return headersOf(
            "Authorization", "Type=${AuthTools.SSC1_HMAC_SHA256},Credential=$secretId,Nonce=$nonce,Signature=$signature",
            "Action", action, "Version", VERSION, "Timestamp", timestamp
        )
    }

    /**
     * call later reads these back through getLoginSecretId and getLoginSecretKey for every
     * non-public action.
     */
    fun setLoginSecret(secretId: String?, secretKey: String?) {
        SharedPreferencesHelper.savePairs("secretId", secretId)
        SharedPreferencesHelper.savePairs("secretKey", secretKey)
    }

    fun deleteSharedPreferences(context: Context?) {
        SharedPreferencesHelper.deleteSharedPreferences()
        // This is a different SharedPreferencesHelper from the imported one; the fully qualified
        // name selects the class in the common package.
        com.ixviZa.myapplication.common.SharedPreferencesHelper.removePairs("password")
        GlobalFlags.userInfo.clear()
    }

    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context, or a service that is not a ConnectivityManager, gives false.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        // With no active network the capabilities are null, and == true turns that into false;
        // only the internet capability is checked, not validation.
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /** Logs in again with the saved account, then replays the action that met "Login expired". */
    suspend fun loginAfterEvent(
        context: Context, username: String, password: String, url: String, action: String, body: String,
        clzz: Class<*>?, typeReference: TypeReference<*>?
    ): AbstractResponse? {
        // code is null, so mobileLogin sends the MD5 of the password; a null response or a server
        // error ends the retry with null.
        val login = mobileLogin(context, username, null, password)
        if (login == null || login.error != null) return null
        setLoginSecret(login.secretId, login.secretKey)
        GlobalFlags.requestState = true
        return withContext(Dispatchers.IO) {
            // The new secrets are passed directly instead of being re-read from storage, and url
            // here is the parameter, which shadows the object's url property.
            syncPostRequest(1, action, body, login.secretId, login.secretKey, context, url, clzz, typeReference)
        }
    }

    /** Sends one action through syncPostRequest; pre-login actions are signed with a one-off nonce secret. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <R> call(
        context: Context?, action: String, clzz: Class<R>?, ref: TypeReference<*>?, vararg fields: Pair<String, Any?>
    ): R? = withContext(Dispatchers.IO) {
        // For a public action the nonce serves as both secret id and key; otherwise the saved
        // secrets are used, or an empty string when none is saved.
        val anonymous = if (action in PUBLIC) nonce() else null
        val body = JSONObject()
        // Null-valued fields are left out: mobileLogin with code null sends only appid, mobile and
        // password.
        fields.forEach { (k, v) -> if (v != null) body[k] = v }
        // The result is cast to R unchecked, so R must match clzz or the type ref describes; a
        // null context falls back to IOTApplication.appContext.
        syncPostRequest(
            1, action, body.toJSONString(),
            anonymous ?: SharedPreferencesHelper.getLoginSecretId() ?: "",
            anonymous ?: SharedPreferencesHelper.getLoginSecretKey() ?: "",
            context ?: IOTApplication.appContext, url, clzz, ref
        ) as R?
    }

    /**
     * The reified R supplies the response class, so wrappers only name the action and fields; ref
     * is always null on this path.
     */
    private suspend inline fun <reified R> post(context: Context?, action: String, vararg fields: Pair<String, Any?>): R? =
        call(context, action, R::class.java, null, *fields)

    // ---- account ----
    suspend fun sendSMSCode(context: Context?, mobile: String): CommonResponse? =
        post(context, "SMSCode", "appid" to APP_ID, "mobile" to mobile)

    /**
     * Either code or password may be null and the null one is dropped; a given password is sent as
     * its MD5 hex, not as plain text.
     */
    suspend fun mobileLogin(context: Context?, mobile: String, code: String?, password: String?): MobileLoginResponse? =
        post(context, "MobileLogin", "appid" to APP_ID, "mobile" to mobile, "code" to code, "password" to password?.let(::md5))

    /**
     * The password is hashed as in mobileLogin; email is omitted when null.
     */
    suspend fun mobileRegister(context: Context?, mobile: String, code: String, password: String, email: String?): MobileRegisterResponse? =
        post(context, "MobileRegister", "appid" to APP_ID, "mobile" to mobile, "code" to code, "password" to md5(password), "email" to email)

    /**
     * Unlike mobileLogin, this wrapper stores the secrets and sets loginState itself on success.
     */
    suspend fun wechatLogin(context: Context?, code: String): MobileLoginResponse? =
        post<MobileLoginResponse>(context, "WechatLogin", "appid" to APP_ID, "code" to code)
            ?.also {
                // A null response or a server error leaves the saved secrets and flags unchanged.
                if (it.error == null) {
                    // Signed in as completeLogin leaves a password or code sign-in: secrets, loginState, product config.
                    setLoginSecret(it.secretId, it.secretKey)
                    GlobalFlags.loginState = true
                    // A null context is replaced by the application context, the same fallback
                    // call uses.
                    CacheTools.getConfigs(context ?: IOTApplication.appContext)
                }
            }

    /**
     * BindWeChat is not in PUBLIC, so it is signed with the saved login secrets and sends no
     * appid.
     */
    suspend fun bindWeChat(context: Context?, code: String): BindWeChatResponse? = post(context, "BindWeChat", "code" to code)

    /**
     * With no fields, the body is an empty JSON object.
     */
    suspend fun accountInfo(context: Context?): AccountInfoResponse? = post(context, "AccountInfo")

    /**
     * The new password is hashed the same way as the login password.
     */
    suspend fun changePassword(context: Context?, password: String): CommonResponse? =
        post(context, "ChangePassword", "password" to md5(password))

    suspend fun changeNickname(context: Context?, nickname: String): CommonResponse? = post(context, "ChangeNickname", "nickname" to nickname)

    suspend fun changeMobile(context: Context?, mobile: String, code: String): CommonResponse? =
        post(context, "ChangeMobile", "mobile" to mobile, "code" to code)

    /**
     * Local secrets and user info are cleared only on a successful reply; a null response or a
     * server error keeps them.
     */
    suspend fun logout(context: Context?): LogoutResponse? =
        post<LogoutResponse>(context, "Logout")?.also { if (it.error == null) deleteSharedPreferences(context) }

    /**
     * Same clearing rule as logout.
     */
    suspend fun deleteAccount(context: Context?): CommonResponse? =
        post<CommonResponse>(context, "DeleteAccount")?.also { if (it.error == null) deleteSharedPreferences(context) }

    /**
     * regId is sent under the name appSign; null values are omitted.
     */
    suspend fun appSubscribe(context: Context?, regId: String?, platform: String?): AppSubscribeResponse? =
        post(context, "AppSubscribe", "platform" to platform, "appSign" to regId)

    /**
     * ReleasedInfo is in PUBLIC, so this works before any login.
     */
    suspend fun releasedInfo(context: Context?, platform: String, packageName: String, channel: String): ReleasedInfoResponse? =
        post(context, "ReleasedInfo", "platform" to platform, "packageName" to packageName, "channel" to channel)

    /**
     * Capitalized alias that forwards unchanged to releasedInfo.
     */
    suspend fun ReleasedInfo(context: Context?, platform: String, packageName: String, channel: String): ReleasedInfoResponse? =
        releasedInfo(context, platform, packageName, channel)

    // ---- devices ----
    suspend fun queryDevice(context: Context?, productId: String): QueryDeviceResponse? = post(context, "QueryDevice", "productId" to productId)

    suspend fun queryProductConfig(context: Context?, productId: String): QueryProductConfigResponse? =
        post(context, "QueryProductConfig", "productId" to productId)

    suspend fun deviceCheck(context: Context?, productId: String, sn: String): DeviceCheckResponse? =
        post(context, "DeviceCheck", "productId" to productId, "sn" to sn)

    suspend fun deviceKey(context: Context?, productId: String, sn: String): DeviceKeyResponse? =
        post(context, "DeviceKey", "productId" to productId, "sn" to sn)

    /**
     * Alias for deviceKey with the serial named deviceSN.
     */
    suspend fun getUserDeviceKey(context: Context?, productId: String, deviceSN: String): DeviceKeyResponse? = deviceKey(context, productId, deviceSN)

    /**
     * sn wins when both are given; with both null the body carries only productId.
     */
    suspend fun deviceState(context: Context?, productId: String, sn: String? = null, deviceSN: String? = null): DeviceStateResponse? =
        post(context, "DeviceState", "productId" to productId, "sn" to (sn ?: deviceSN))

    /**
     * timeout is sent in the body, 30 when the caller gives none.
     */
    suspend fun projectAddDevice(context: Context?, productId: String, pid: String, sn: String, name: String, timeout: Int = 30): ProjectAddDeviceResponse? =
        post(context, "ProjectAddDevice", "productId" to productId, "pid" to pid, "sn" to sn, "name" to name, "timeout" to timeout)

    suspend fun deviceInfo(context: Context?, sn: String): DeviceInfoResponse? = post(context, "DeviceInfo", "sn" to sn)

    suspend fun deviceRename(context: Context?, sn: String, name: String): DeviceRenameResponse? =
        post(context, "DeviceRename", "sn" to sn, "name" to name)

    suspend fun deviceUnbind(context: Context?, sn: String): DeviceUnbindResponse? = post(context, "DeviceUnbind", "sn" to sn)

    suspend fun deviceDelete(context: Context?, sn: String): DeviceDeleteResponse? = post(context, "DeviceDelete", "sn" to sn)

    /**
     * The product id is fixed to productIdCamera, not taken from the caller.
     */
    suspend fun deviceFwInfo(context: Context?, sn: String): DeviceFwInfoResponse? =
        post(context, "DeviceFwInfo", "productId" to productIdCamera, "sn" to sn)

    suspend fun deviceFwUpgrade(context: Context?, sn: String, module: Int): DeviceFwUpgradeResponse? =
        post(context, "DeviceFwUpgrade", "productId" to productIdCamera, "sn" to sn, "module" to module)

    suspend fun deviceSubscribeInfo(context: Context?, sn: String): DeviceSubscribeInfoResponse? = post(context, "DeviceSubscribeInfo", "sn" to sn)

    /**
     * state and interval are each optional, so passing only one sends only that field.
     */
    suspend fun deviceSubscribeModify(context: Context?, sn: String, state: Int?, interval: Int?): DeviceSubscribeModifyResponse? =
        post(context, "DeviceSubscribeModify", "sn" to sn, "state" to state, "interval" to interval)

    /**
     * context is a body field here, so the Android context is named ctx; a null pageSize or
     * context is omitted.
     */
    suspend fun deviceBatchEvent(ctx: Context?, productId: String, pageSize: Int?, context: String?): DeviceBatchEventResponse? =
        post(ctx, "DeviceBatchEvent", "productId" to productId, "pageSize" to pageSize, "context" to context)

    /**
     * eventCategoryId is always sent; context is omitted when null.
     */
    suspend fun deviceEvent(ctx: Context?, sn: String, context: String?, eventCategoryId: Int): DeviceEventResponse? =
        post(ctx, "DeviceEvent", "sn" to sn, "context" to context, "eventCategoryId" to eventCategoryId)

    /** Relays a command to the camera; returns its reply, or (unchecked) null on failure. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> deviceCommand(context: Context?, sn: String, command: BaseCommandRequest, ref: TypeReference<DeviceCommandResponse<T>>): T =
        call<DeviceCommandResponse<T>>(context, "DeviceCommand", null, ref, "sn" to sn, "productId" to productIdCamera, "data" to command)?.data as T

    /**
     * sns goes out as one array field, and the reply's responses field is cast to Array<T> without
     * a check.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> deviceCommands(context: Context?, sns: Array<String>, command: BaseCommandRequest, ref: TypeReference<DeviceCommandsResponse<T>>): Array<T> =
        uncheckedCast(call<DeviceCommandsResponse<T>>(context, "DeviceCommands", null, ref, "sns" to sns, "productId" to productIdCamera, "data" to command)?.responses)

    /**
     * Type erasure leaves this cast unchecked at runtime, so a mismatched type only fails where
     * the value is later used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <A> uncheckedCast(value: Any?): A = value as A

    // ---- families and sharing ----
    suspend fun projectCreate(context: Context?, name: String): ProjectCreateResponse? = post(context, "ProjectCreate", "name" to name)

    suspend fun projectDelete(context: Context?, pid: String): ProjectDeleteResponse? = post(context, "ProjectDelete", "pid" to pid)

    suspend fun projectDeleteRecv(context: Context?, pid: String): ProjectDeleteRecvResponse? = post(context, "ProjectDeleteRecv", "pid" to pid)

    suspend fun projectNameModify(context: Context?, pid: String, name: String): ProjectNameModifyResponse? =
        post(context, "ProjectNameModify", "pid" to pid, "name" to name)

    suspend fun projectMoveDevice(context: Context?, sn: String, pid: String): ProjectMoveDeviceResponse? =
        post(context, "ProjectMoveDevice", "sn" to sn, "pid" to pid)

    /**
     * The sharing actions name the other user by mobile when sharing and by uid when modifying or
     * removing.
     */
    suspend fun projectShare(context: Context?, pid: String, mobile: String): ProjectShareResponse? =
        post(context, "ProjectShare", "pid" to pid, "mobile" to mobile)

    suspend fun projectShareInfo(context: Context?, pid: String): ProjectShareInfoResponse? = post(context, "ProjectShareInfo", "pid" to pid)

    suspend fun projectShareModify(context: Context?, pid: String, uid: String, permission: Int): ProjectShareModifyResponse? =
        post(context, "ProjectShareModify", "pid" to pid, "uid" to uid, "permission" to permission)

    suspend fun projectShareRemove(context: Context?, pid: String, uid: String): ProjectShareRemoveResponse? =
        post(context, "ProjectShareRemove", "pid" to pid, "uid" to uid)

    /**
     * Mirrors the project sharing calls with sn in place of pid, and sets permission at share
     * time.
     */
    suspend fun deviceShare(context: Context?, sn: String, mobile: String, permission: Int): DeviceShareResponse? =
        post(context, "DeviceShare", "sn" to sn, "mobile" to mobile, "permission" to permission)

    suspend fun deviceShareInfo(context: Context?, sn: String): DeviceShareInfoResponse? = post(context, "DeviceShareInfo", "sn" to sn)

    suspend fun deviceShareModify(context: Context?, sn: String, uid: String, permission: Int): DeviceShareModifyResponse? =
        post(context, "DeviceShareModify", "sn" to sn, "uid" to uid, "permission" to permission)

    suspend fun deviceShareRemove(context: Context?, sn: String, uid: String): DeviceShareRemoveResponse? =
        post(context, "DeviceShareRemove", "sn" to sn, "uid" to uid)

    // ---- cloud storage and payment ----
    suspend fun tcCsInfo(context: Context?, sn: String): TcCsInfoResponse? = post(context, "TcCsInfo", "sn" to sn)

    suspend fun tcCsPackageInfo(context: Context?, sn: String): TcCsPackageInfoResponse? = post(context, "TcCsPackageInfo", "sn" to sn)

    suspend fun csPackageInfo(context: Context?, sn: String): CsPackageInfoResponse? = post(context, "CsPackageInfo", "sn" to sn)

    suspend fun tcCsGift(context: Context?, sn: String): TcCsGiftResponse? = post(context, "TcCsGift", "sn" to sn)

    /**
     * Unlike csDate, this sends the fixed camera product id and always a channel.
     */
    suspend fun tcCsDate(context: Context?, sn: String, channel: Int): CsDateResponse? =
        post(context, "TcCsDate", "productId" to productIdCamera, "sn" to sn, "channel" to channel)

    /**
     * Sends channel and no tz.
     */
    suspend fun csDate(context: Context?, sn: String, channel: Int): CsDateResponse? = csDate(context, sn, channel, null)

    /**
     * Sends tz and no channel.
     */
    suspend fun csDate(context: Context?, sn: String, tz: String): CsDateResponse? = csDate(context, sn, null, tz)

    /**
     * Shared by both overloads; whichever of channel and tz is null is dropped from the body.
     */
    private suspend fun csDate(context: Context?, sn: String, channel: Int?, tz: String?): CsDateResponse? =
        post(context, "CsDate", "sn" to sn, "channel" to channel, "tz" to tz)

    /**
     * Shared by the TcCs and Cs event listings, which differ only in action name; eventContext
     * goes out as the context field and is omitted when null.
     */
    private suspend fun events(context: Context?, action: String, sn: String, start: Long, end: Long, eventContext: String?, size: Long, channel: Int): TcCsEventsResponse? =
        post(context, action, "sn" to sn, "start" to start, "end" to end, "context" to eventContext, "size" to size, "channel" to channel)

    suspend fun tcCsEvents(context: Context?, sn: String, start: Long, end: Long, eventContext: String?, size: Long, channel: Int): TcCsEventsResponse? =
        events(context, "TcCsEvents", sn, start, end, eventContext, size, channel)

    /**
     * Uses a page size of 20.
     */
    suspend fun tcCsEvents(context: Context?, sn: String, start: Long, end: Long, eventContext: String?, channel: Int): TcCsEventsResponse? =
        tcCsEvents(context, sn, start, end, eventContext, 20, channel)

    suspend fun csEvents(context: Context?, sn: String, start: Long, end: Long, eventContext: String?, size: Long, channel: Int): TcCsEventsResponse? =
        events(context, "CsEvents", sn, start, end, eventContext, size, channel)

    /**
     * Takes channel before eventContext and an Int size, widened to Long before forwarding to
     * csEvents.
     */
    suspend fun csEventURLPull(context: Context?, sn: String, start: Long, end: Long, channel: Int, eventContext: String?, size: Int): TcCsEventsResponse? =
        csEvents(context, sn, start, end, eventContext, size.toLong(), channel)

    /**
     * expire and eventId are omitted when null; channel is always sent.
     */
    private suspend fun signedURL(context: Context?, action: String, url: String, start: Long, end: Long, expire: Long?, channel: Int, eventId: String?): TcCsSignedVideoURLResponse? =
        post(context, action, "url" to url, "start" to start, "end" to end, "expire" to expire, "channel" to channel, "eventId" to eventId)

    /**
     * Defaults are no expire, channel 0 and no eventId.
     */
    suspend fun tcCsSignedVideoURL(context: Context?, url: String, start: Long, end: Long, expire: Long? = null, channel: Int = 0, eventId: String? = null): TcCsSignedVideoURLResponse? =
        signedURL(context, "TcCsSignedVideoURL", url, start, end, expire, channel, eventId)

    /**
     * Same defaults as tcCsSignedVideoURL, under the CsSignedVideoURL action.
     */
    suspend fun csSignedVideoURL(context: Context?, url: String, start: Long, end: Long, expire: Long? = null, channel: Int = 0, eventId: String? = null): TcCsSignedVideoURLResponse? =
        signedURL(context, "CsSignedVideoURL", url, start, end, expire, channel, eventId)

    suspend fun tcCsDelete(context: Context?, start: Long, end: Long, sn: String): TcCsDeleteResponse? =
        post(context, "TcCsDelete", "sn" to sn, "start" to start, "end" to end)

    /**
     * Capitalized alias for tcCsDelete.
     */
    suspend fun TcCsDelete(context: Context?, start: Long, end: Long, sn: String): TcCsDeleteResponse? = tcCsDelete(context, start, end, sn)

    /**
     * Adds eventKey and channel to the range fields that tcCsDelete sends.
     */
    suspend fun tcCsDeleteV2(context: Context?, eventKey: String, start: Long, end: Long, sn: String, channel: Int): TcCsDeleteV2Response? =
        post(context, "TcCsDeleteV2", "sn" to sn, "eventKey" to eventKey, "start" to start, "end" to end, "channel" to channel)

    suspend fun csDelete(context: Context?, start: Long, end: Long, sn: String): CsDeleteResponse? =
        post(context, "CsDelete", "sn" to sn, "start" to start, "end" to end)

    suspend fun tcCsPriceInfo(context: Context?): TcCsPriceInfoResponse? = post(context, "TcCsPriceInfo")

    suspend fun csPriceInfo(context: Context?): CsPriceInfoResponse? = post(context, "CsPriceInfo")

    suspend fun tcCsAppWechatPrepay(context: Context?, sn: String, packageId: String, packageQueue: String): TcCsAppWechatPrepayResponse? =
        post(context, "TcCsAppWechatPrepay", "sn" to sn, "packageId" to packageId, "packageQueue" to packageQueue)

    /**
     * Sends the same fields as tcCsAppWechatPrepay plus paymentPlatform.
     */
    suspend fun csPayOrder(context: Context?, paymentPlatform: String, sn: String, packageId: String, packageQueue: String): CsPayOrderResponse? =
        post(context, "CsPayOrder", "paymentPlatform" to paymentPlatform, "sn" to sn, "packageId" to packageId, "packageQueue" to packageQueue)

    /** Verifies a Play purchase by its order (tradeNo), or by the device's sn in the 3-argument form. */
    suspend fun csGooglePayVerify(context: Context?, tradeNo: String?, purchaseToken: String?, sku: String? = null): CsGooglePayVerifyResponse? =
        post(context, "CsGooglePayVerify", "tradeNo" to tradeNo, "purchaseToken" to purchaseToken, "sku" to sku)
}
