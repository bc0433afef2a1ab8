package com.ixviZa.myapplication.common.api.models;

import com.alibaba.fastjson2.JSONArray;

/**
 * Response parameters of TC price information.
 *
 * See also {@link TcCsPriceInfoRequest}.
 */
public class TcCsPriceInfoResponse extends AbstractResponse {

    /**
     * Price entries stay as raw fastjson2 JSON and are read by key. The array is null when absent.
     */
    private JSONArray priceInfos;

    public JSONArray getPriceInfos() {
        return priceInfos;
    }

    public void setPriceInfos(JSONArray priceInfos) {
        this.priceInfos = priceInfos;
    }
}
