/*
 * Describes one device as it is listed in a device query reply: serial number, model names,
 * display name, address, version strings and four integer status codes. QueryDeviceResponse holds
 * an array of these objects. Every field is a plain get/set pair with no validation. The status
 * codes are Integer, so a missing value is null, and a value outside the documented 0/1 codes is
 * stored as it is.
 */
package com.ixviZa.myapplication.common.api.models;

public class DeviceStat {
    /**
     * 设备序列号
     */
    private String sn;

    /**
     * 基础模组型号
     */
    private String baseModel;

    /**
     * 设备型号
     */
    private String model;

    /**
     * 设备名称
     */
    private String name;

    /**
     * 设备mac地址
     */
    private String mac;

    /**
     * 设备系统版本号
     */
    private String sysVer;

    /**
     * 设备mcu版本号
     */
    private String mcuVer;

    /**
     * 设备在线状态 0 离线 1 在线
     */
    private Integer online;

    /**
     * 设备共享权限，0表示所有权，1表示共享权限
     */
    private Integer permission;

    /**
     * 设备订阅状态，0表示未订阅，1表示订阅
     */
    private Integer subState;

    /**
     * 网线是否插入，0表示未插入，1表示插入
     */
    private Integer eth;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Per the field note, 0 means the user owns the device and 1 means it was shared with them; a
     * comparison such as getPermission() == 0 unboxes the value and throws NullPointerException
     * when the field is null.
     */
    public Integer getPermission() {
        return permission;
    }

    public void setPermission(Integer permission) {
        this.permission = permission;
    }

    public Integer getSubState() {
        return subState;
    }

    public void setSubState(Integer subState) {
        this.subState = subState;
    }

    /**
     * Unlike CameraConfigStat.eth, which is a Boolean capability flag, this eth is an Integer
     * state: 1 when a network cable is plugged in and 0 when it is not.
     */
    public Integer getEth() {
        return eth;
    }

    public void setEth(Integer eth) {
        this.eth = eth;
    }
}
