/*
 * A response that holds price data as a fastjson2 JSONArray. The setter stores the reference it is
 * given and the getter hands that same object back, so changes made through either are visible on
 * both sides.
 */
package com.ixviZa.myapplication.common.api.models;

import com.alibaba.fastjson2.JSONArray;

public class CsPriceInfoResponse extends AbstractResponse {

    private JSONArray priceInfos;

    public JSONArray getPriceInfos() {
        return priceInfos;
    }

    public void setPriceInfos(JSONArray priceInfos) {
        this.priceInfos = priceInfos;
    }
}
