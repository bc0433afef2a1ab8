/*
 * Wraps a camera status reply on BaseCommandResponse. It holds a serial string, a nested
 * CameraState in data, and a second, flat copy of the same status fields on the response itself.
 * The nested and flat copies are separate storage, and setting one never updates the other.
 * Readers must pick whichever copy their source filled.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraStateResponse extends BaseCommandResponse {
    private  String sn;

    /**
     * Holds a reference to the CameraState passed in, not a copy. It is null until set, so callers
     * should check it before reading its fields.
     */
    private   CameraState data;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public CameraState getData() {
        return data;
    }

    public void setData(CameraState data) {
        this.data = data;
    }
    /**
     * status : 1
     * batLevel : 61
     * batCharge : 1
     * wlan : example-wlan
     * strength : 4
     * state : 1
     * eth : 1
     */

    private int errcode;
    private Integer status;
    private Integer batLevel;
    private Integer batCharge;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getBatLevel() {
        return batLevel;
    }

    public void setBatLevel(Integer batLevel) {
        this.batLevel = batLevel;
    }

    public Integer getBatCharge() {
        return batCharge;
    }

    public void setBatCharge(Integer batCharge) {
        this.batCharge = batCharge;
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

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getEth() {
        return eth;
    }

    public void setEth(Integer eth) {
        this.eth = eth;
    }

    private String wlan;
    private Integer strength;
    private Integer state;
    private Integer eth;
}
