// Stand-in for HMS Core's HmsInstanceId (not served here): getToken hands back a local token made from its arguments.
package com.huawei.hms.aaid;

import android.content.Context;
import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty()) throw new ApiException(907135000, "missing app id");
        return "hms-" + scope + "-" + appId + "-" + context.getPackageName();
    }
}
