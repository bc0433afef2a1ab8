package com.ixviZa.myapplication.common.api.models;

import com.alibaba.fastjson2.JSONArray;

/**
 * Response parameters of getting information about sharing account list of a device.
 *
 * See also {@link DeviceShareInfoRequest}.
 */
public class DeviceShareInfoResponse extends AbstractResponse {

    /**
     * Entries stay as raw fastjson2 JSON with no typed model. Callers read each field by key.
     */
    private JSONArray shareInfos;

    public JSONArray getShareInfos() {
        return shareInfos;
    }

    public void setShareInfos(JSONArray shareInfos) {
        this.shareInfos = shareInfos;
    }
}
