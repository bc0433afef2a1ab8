/*
 * Holds a camera's network details as a data object on BaseCommandRequest. These are the link name
 * and strength, the IP settings, the MAC, wired and SIM indicators, and a SIM card identifier.
 * Addresses and identifiers are kept as plain strings with no parsing or format checks. Every
 * field is a nullable wrapper or String, returned exactly as set.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraNet extends BaseCommandRequest {

    /**
     * cmd : 5
     * errcode : 0
     * wlan : example-wlan
     * strength : 4
     * ip : 192.168.0.192
     * gw : 192.168.0.1
     * mask : 255.255.255.0
     * mac : 0000AA000001
     * eth : 1
     * sim : 0
     * iccid : 89000000000000000001
     */
    private Integer errcode;
    private String wlan;
    private Integer strength;
    private String ip;
    private String gw;
    private String mask;
    private String mac;
    private Integer eth;
    /**
     * sim is an Integer here but a Byte in CameraNetResponse. Moving the value between them needs
     * an explicit conversion, and a value outside -128..127 would not fit.
     */
    private Integer sim;
    /**
     * A String, so leading zeros and long runs of digits survive intact, which a numeric type
     * would lose.
     */
    private String iccid;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getWlan() {
        return wlan;
    }

    public void setWlan(String wlan) {
        this.wlan = wlan;
    }

    public Integer getStrength() {
        return strength;
    }

    public void setStrength(Integer strength) {
        this.strength = strength;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getGw() {
        return gw;
    }

    public void setGw(String gw) {
        this.gw = gw;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getEth() {
        return eth;
    }

    public void setEth(Integer eth) {
        this.eth = eth;
    }

    public Integer getSim() {
        return sim;
    }

    public void setSim(Integer sim) {
        this.sim = sim;
    }
}
