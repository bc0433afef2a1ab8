/*
 * Holds a camera's light settings as a data object on top of BaseCommandRequest. It has one
 * nullable Integer field for each value and a plain getter and setter for it. Nothing here checks
 * or converts a value: whatever is set is returned unchanged, and any field that is never set
 * reads back as null.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraLight extends BaseCommandRequest {

    /**
     * cmd : 57
     * errcode : 0
     * mode : 1
     * sens : 6
     * alarmFlash : 1
     */
    private Integer errcode;
    private Integer cmd;
    /**
     * Not among the sample fields listed above; like the others, it reads null until it is set.
     */
    private Integer status;//时候闪烁的状态
    private Integer mode;
    private Integer sens;
    private Integer alarmFlash;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getSens() {
        return sens;
    }

    public void setSens(Integer sens) {
        this.sens = sens;
    }

    public Integer getAlarmFlash() {
        return alarmFlash;
    }

    public void setAlarmFlash(Integer alarmFlash) {
        this.alarmFlash = alarmFlash;
    }

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }
}
