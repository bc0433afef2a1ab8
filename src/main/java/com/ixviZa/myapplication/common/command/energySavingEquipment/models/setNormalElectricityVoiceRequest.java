/*
 * Carries voice settings for sending as a data object on BaseCommandRequest with its own int cmd.
 * These are language, input and output volume, and the alarm switch and type. The values are
 * nullable Integers stored as given.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class setNormalElectricityVoiceRequest extends BaseCommandRequest {
    /**
     * A primitive int, so it reads 0 rather than null until setCmd is called.
     */
    private int cmd;

    public Integer getLang() {
        return lang;
    }

    public void setLang(Integer lang) {
        this.lang = lang;
    }

    public Integer getInVol() {
        return inVol;
    }

    public void setInVol(Integer inVol) {
        this.inVol = inVol;
    }

    public Integer getOutVol() {
        return outVol;
    }

    public void setOutVol(Integer outVol) {
        this.outVol = outVol;
    }

    public Integer getAlarm() {
        return alarm;
    }

    public void setAlarm(Integer alarm) {
        this.alarm = alarm;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    private Integer lang;
    private Integer inVol;
    private Integer outVol;
    private Integer alarm;
    private Integer alarmType;

}
