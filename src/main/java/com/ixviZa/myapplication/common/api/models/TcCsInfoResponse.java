/*
 * Beside the inherited error, pairs a device's productId and deviceName with its online value and
 * an xp2pInfo string. All are stored exactly as given, with no parsing.
 */
package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of getting P2P connection information of a device.
 */
public class TcCsInfoResponse extends AbstractResponse {
    /**
     * Boxed Integer, null until set, like online in DeviceStateResponse. Compare it with equals or
     * null-check it before unboxing.
     */
    private Integer online;
    private String productId;
    private String deviceName;
    private String xp2pInfo;

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getXp2pInfo() {
        return xp2pInfo;
    }

    public void setXp2pInfo(String xp2pInfo) {
        this.xp2pInfo = xp2pInfo;
    }
}
