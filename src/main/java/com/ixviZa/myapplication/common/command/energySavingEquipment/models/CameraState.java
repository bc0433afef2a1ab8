/*
 * Holds a camera status snapshot: status and state codes, battery level and charging flag, link
 * name and strength, and a wired indicator. Unlike the request models, it extends no base class,
 * and CameraStateResponse nests one as its data field. Values are stored and returned unchanged.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraState {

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

    /**
     * Declared after the accessors; their position has no effect on behaviour, and these four are
     * null until set.
     */
    private String wlan;
    private Integer strength;
    private Integer state;
    private Integer eth;

}
