/*
 * A command response that adds three boxed Integer values, volume, errcode and inVol, to
 * BaseCommandResponse, each with a plain getter and setter.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraGetVoiceResponse extends BaseCommandResponse {
    /**
     * All three fields are boxed, so any of them may be null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer volume;
    private Integer errcode;
    private Integer inVol;

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public Integer getInVol() {
        return inVol;
    }

    public void setInVol(Integer inVol) {
        this.inVol = inVol;
    }
}
