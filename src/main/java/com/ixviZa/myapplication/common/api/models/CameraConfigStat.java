/*
 * Holds one camera model's capability flags and limit values as they arrive in a
 * product-configuration reply, with numeric limits as Integer and feature flags as Boolean. Each
 * field has a plain getter/setter pair that does no checking. An instance is reached through
 * baseModelConfig.getCameraConfig(), which pairs it with a base model name inside
 * QueryProductConfigResponse. Every field is a boxed type, so a value the reply leaves out stays
 * null rather than becoming zero or false.
 */
package com.ixviZa.myapplication.common.api.models;

public class CameraConfigStat {
    /**
     * 停电续航时间(h)
     */
    private Integer power;

    /**
     * 最大通道数
     */
    private Integer channel;

    /**
     * 标准存储卡容量(G)
     */
    private Integer storage;

    /**
     * 支持 wifi
     */
    private Boolean wifi;

    /**
     * 支持 pir
     */
    private Boolean pir;

    /**
     * 支持 ptz
     */
    private Boolean ptz;

    /**
     * 支持 ble
     */
    private Boolean ble;

    /**
     * 支持 aov
     */
    private Boolean aov;

    /**
     * p2p 历史观看时长(天)
     */
    private Integer p2p;

    /**
     * cs 历史观看时长(天)
     */
    private Integer cs;

    /**
     * 流量剩余的提醒流量（MB）
     */
    private Integer mobile;

    /**
     * 支持 eth
     */
    private Boolean eth;

    /**
     * This getter and the other Integer getters pass the stored value through unchanged, with no
     * unit conversion and no range check, so a negative number or a null reaches the caller
     * exactly as given.
     */
    public Integer getPower() {
        return power;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public Integer getStorage() {
        return storage;
    }

    public void setStorage(Integer storage) {
        this.storage = storage;
    }

    /**
     * Returns null when the flag was never set, and the other Boolean getters do the same;
     * auto-unboxing that result into a boolean, for example in if (getWifi()), throws
     * NullPointerException, so a missing flag must be told apart from false.
     */
    public Boolean getWifi() {
        return wifi;
    }

    public void setWifi(Boolean wifi) {
        this.wifi = wifi;
    }

    public Boolean getPir() {
        return pir;
    }

    public void setPir(Boolean pir) {
        this.pir = pir;
    }

    public Boolean getPtz() {
        return ptz;
    }

    public void setPtz(Boolean ptz) {
        this.ptz = ptz;
    }

    public Boolean getBle() {
        return ble;
    }

    public void setBle(Boolean ble) {
        this.ble = ble;
    }

    public Boolean getAov() {
        return aov;
    }

    public void setAov(Boolean aov) {
        this.aov = aov;
    }

    public Integer getP2p() {
        return p2p;
    }

    public void setP2p(Integer p2p) {
        this.p2p = p2p;
    }

    public Integer getCs() {
        return cs;
    }

    public void setCs(Integer cs) {
        this.cs = cs;
    }

    public Integer getMobile() {
        return mobile;
    }

    public void setMobile(Integer mobile) {
        this.mobile = mobile;
    }

    public Boolean getEth() {
        return eth;
    }

    public void setEth(Boolean eth) {
        this.eth = eth;
    }
}
