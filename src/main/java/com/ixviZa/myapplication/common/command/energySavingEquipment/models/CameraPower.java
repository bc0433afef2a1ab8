/*
 * Holds a camera's power settings as a data object on BaseCommandRequest. These are an auto
 * power-on value, a mode, a power level and a charge LED switch, plus cmd and errcode. Every field
 * is a nullable Integer returned exactly as set, with no range checks or defaults.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraPower extends BaseCommandRequest {

    /**
     * cmd : 51
     * errcode : 1
     * autoPowerOn : 3
     * mode : 0
     * powerVal : 20
     */


    private Integer cmd;
    private Integer errcode;
    private Integer autoPowerOn;
    private Integer mode;
    /**
     * Any Integer is stored as given; the class puts no bound on the power level.
     */
    private Integer powerVal;

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }


    public Integer getAutoPowerOn() {
        return autoPowerOn;
    }

    public void setAutoPowerOn(Integer autoPowerOn) {
        this.autoPowerOn = autoPowerOn;
    }


    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public Integer getPowerVal() {
        return powerVal;
    }

    public void setPowerVal(Integer powerVal) {
        this.powerVal = powerVal;
    }

    /**
     * Charge indicator LED, 1 on and 0 off; sent with mode and powerVal by the light settings screen.
     */
    private Integer chargeLed;

    public Integer getChargeLed() {
        return chargeLed;
    }

    public void setChargeLed(Integer chargeLed) {
        this.chargeLed = chargeLed;
    }
}
