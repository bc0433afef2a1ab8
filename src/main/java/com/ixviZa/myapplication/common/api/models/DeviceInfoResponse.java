/*
 * Carries the reply to a device-information query: identity strings, version strings, an online
 * status and two time values. A deserializer or caller sets each value, and the getters read it
 * back with no checks or conversion. Unlike DeviceStat, it has no name, permission, subscription
 * or cable field.
 */
package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of getting device information.
 */
public class DeviceInfoResponse extends AbstractResponse {

    private String sn;
    private String baseModel;
    private String model;
    private String mac;
    private String sysVer;
    private String mcuVer;
    /**
     * Stored as an Integer code rather than a boolean; DeviceStat documents 0 as offline and 1 as
     * online for its own field of the same name, and this class neither enforces nor converts the
     * code.
     */
    private Integer online;
    /**
     * Both time fields are Integer, so they cannot hold any value above 2147483647
     * (Integer.MAX_VALUE), and this class fixes no unit or epoch for them.
     */
    private Integer actTime;
    private Integer loginTime;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getBaseModel() {
        return baseModel;
    }

    public void setBaseModel(String baseModel) {
        this.baseModel = baseModel;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSysVer() {
        return sysVer;
    }

    public void setSysVer(String sysVer) {
        this.sysVer = sysVer;
    }

    public String getMcuVer() {
        return mcuVer;
    }

    public void setMcuVer(String mcuVer) {
        this.mcuVer = mcuVer;
    }

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public Integer getActTime() {
        return actTime;
    }

    public void setActTime(Integer actTime) {
        this.actTime = actTime;
    }

    public Integer getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Integer loginTime) {
        this.loginTime = loginTime;
    }
}
