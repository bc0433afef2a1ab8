/*
 * Resolves raw result-code strings from carrier number authentication into enum entries, each
 * carrying a message string resource and a flag saying whether a toast should be shown. Callers
 * pass the raw string to from, which looks it up in a map built once from all entries except
 * UNKNOWN and falls back to UNKNOWN on a miss.
 */
package com.ixviZa.myapplication.login

import androidx.annotation.StringRes
import com.ixviZa.myapplication.R

/**
 * 运营商号码认证错误码枚举
 *
 * 每个错误码对应一条文案资源，并标明是否需要提示。
 */
enum class CarrierAuthResultCode(
    val code: String, @StringRes val messageRes: Int, val showToast: Boolean
) {
    /**
     * Each entry is (code, messageRes, showToast). For example, "102101" resolves to NO_NETWORK_1,
     * whose message is R.string.error_102101 and whose toast flag is true.
     */
    NO_NETWORK_1("102101", R.string.error_102101, true),
    NETWORK_ERROR_1("102102", R.string.error_102102, true),
    /**
     * This entry has showToast false, unlike the entries around it, so a matching code carries no
     * toast request.
     */
    NO_DATA_NETWORK("102103", R.string.error_102103, false),
    INVALID_PARAMS_1("102203", R.string.error_102203, true),
    PARSE_ERROR_1("102223", R.string.error_102223, true),
    LOGIN_TIMEOUT("102507", R.string.error_102507, true),
    SIGN_ERROR("103101", R.string.error_103101, true),
    PACKAGE_SIGN_ERROR("103102", R.string.error_103102, true),
    GATEWAY_IP_ERROR("103111", R.string.error_103111, true),
    APPID_NOT_EXIST("103119", R.string.error_103119, true),
    OTHER_ERROR_1("103211", R.string.error_103211, true),
    INVALID_REQUEST("103412", R.string.error_103412, true),
    PARAM_VALIDATION_ERROR("103414", R.string.error_103414, true),
    IP_WHITELIST_ERROR("103511", R.string.error_103511, true),
    EMPTY_TOKEN("103811", R.string.error_103811, true),
    SCRIPT_EXPIRED("103902", R.string.error_103902, true),
    TOKEN_TOO_FREQUENT("103911", R.string.error_103911, true),
    UNICOM_FETCH_FAILED("105001", R.string.error_105001, false),
    MOBILE_FETCH_FAILED("105002", R.string.error_105002, false),
    TELECOM_FETCH_FAILED("105003", R.string.error_105003, false),
    CMHK_FETCH_FAILED("105004", R.string.error_105004, false),
    TELECOM_NOT_SUPPORTED("105012", R.string.error_105012, false),
    UNICOM_NOT_SUPPORTED("105013", R.string.error_105013, false),
    TOKEN_PERMISSION_INSUFFICIENT("105018", R.string.error_105018, true),
    APP_NOT_AUTHORIZED("105019", R.string.error_105019, false),
    ILLEGAL_REQUEST("105313", R.string.error_105313, true),

    /**
     * Declaration order is not numeric here: 200005 comes after 200010. Lookup goes through the
     * code-keyed map, so the order of entries has no effect on from.
     */
    NO_SIM_CARD("200002", R.string.error_200002, false),
    SIM_NOT_RECOGNIZED("200010", R.string.error_200010, false),
    PHONE_STATE_PERMISSION_DENIED("200005", R.string.error_200005, false),
    AUTH_PAGE_CLOSED("200020", R.string.error_200020, false),
    PARSE_ERROR_2("200021", R.string.error_200021, true),
    NO_NETWORK_2("200022", R.string.error_200022, true),
    REQUEST_TIMEOUT("200023", R.string.error_200023, false),
    NETWORK_SWITCH_FAILED("200024", R.string.error_200024, true),
    OTHER_ERROR_2("200025", R.string.error_200025, true),
    INVALID_PARAMS_2("200026", R.string.error_200026, true),
    DATA_NETWORK_UNSTABLE("200027", R.string.error_200027, true),
    NETWORK_ERROR_2("200028", R.string.error_200028, true),
    CROSS_CARRIER_REQUEST_FAILED("200038", R.string.error_200038, true),
    CROSS_CARRIER_GATEWAY_FAILED("200039", R.string.error_200039, true),
    UI_RESOURCE_LOAD_ERROR("200040", R.string.error_200040, true),
    EOF_ERROR_1("200050", R.string.error_200050, true),
    CA_CERT_VALIDATION_FAILED("200072", R.string.error_200072, true),
    NATIVE_NUMBER_MOBILE_ONLY("200080", R.string.error_200080, true),
    EOF_ERROR_2("200082", R.string.error_200082, true),
    AUTH_PAGE_LAUNCHED("200087", R.string.error_200087, false),
    // 以下错误码与 200087 共用同一文案
    AUTH_PAGE_LAUNCHED_ALT_1("105312", R.string.error_200087, false),
    AUTH_PAGE_LAUNCHED_ALT_2("105422", R.string.error_200087, false),
    AUTH_PAGE_LAUNCHED_ALT_3("105423", R.string.error_200087, false),

    /**
     * UNKNOWN is the fallback for any unmatched code. It shows the generic net_error text with a
     * toast.
     */
    UNKNOWN("", R.string.net_error, true);

    companion object {
        /**
         * The map is built when the companion is first used. Leaving UNKNOWN out means its code is
         * never a key, so UNKNOWN is reached only through the ?: fallback. If two entries ever
         * shared a code, associateBy would keep the later one. For example, from("105312") returns
         * AUTH_PAGE_LAUNCHED_ALT_1, while from("999") returns UNKNOWN.
         */
        private val byCode: Map<String, CarrierAuthResultCode> =
            entries.filter { it != UNKNOWN }.associateBy { it.code }

        /**
         * 根据原始错误码字符串获取对应枚举，未命中返回 [UNKNOWN]
         */
        fun from(code: String): CarrierAuthResultCode = byCode[code] ?: UNKNOWN
    }
}
