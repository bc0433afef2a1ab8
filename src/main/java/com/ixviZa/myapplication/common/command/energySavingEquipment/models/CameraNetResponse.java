/*
 * Holds the same network details as CameraNet, but as a reply type on BaseCommandResponse. The
 * fields match CameraNet's names and mostly its types, so values can be copied field by field; sim
 * is the one whose type differs. Nothing here validates or parses the strings.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/**
 * cmd : 5
 * errcode : false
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
public class CameraNetResponse extends BaseCommandResponse {
    private String wlan;
    private Integer strength;
    private String ip;
    private String gw;
    private String mask;
    private String mac;
    /**
     * An Integer, so an unset code is null rather than 0, unlike the primitive errcode in
     * CameraState.
     */
    private Integer errcode;
    private Integer eth;
    /**
     * A Byte, holding -128 to 127, while CameraNet uses Integer. Copies between them need a
     * narrowing or widening conversion, and unboxing a null Byte throws NullPointerException.
     */
    private Byte sim;
    private String iccid;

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

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public Integer getEth() {
        return eth;
    }

    public void setEth(Integer eth) {
        this.eth = eth;
    }

    public Byte getSim() {
        return sim;
    }

    public void setSim(Byte sim) {
        this.sim = sim;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }
}
