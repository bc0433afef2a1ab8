package com.ixviZa.myapplication.common.api.models;

import com.alibaba.fastjson2.JSONArray;

/**
 * Response parameters of getting information of user list sharing a project.
 *
 * See also {@link ProjectShareInfoRequest}.
 */
public class ProjectShareInfoResponse extends AbstractResponse {

    /**
     * As in DeviceShareInfoResponse, entries stay as raw fastjson2 JSON and are read by key.
     */
    private JSONArray shareInfos;

    public JSONArray getShareInfos() {
        return shareInfos;
    }

    public void setShareInfos(JSONArray shareInfos) {
        this.shareInfos = shareInfos;
    }
}
