/*
 * Holds a camera's voice and alarm settings as a data object on BaseCommandRequest, with cmd and
 * errcode. These are the alarm switch and type, prompt language, volume, alarm duration and input
 * switch. Each is a nullable Integer passed through plain accessors, with no checks against the
 * listed codes.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraVoice extends BaseCommandRequest {

    /**
     * errcode : 0
     * alarm : 2  1-开；2-关
     * language : 0   0-中文;1-英语;2-意大利;3-西班牙;4-法语; 5-德语
     * volume : 3 音量等级
     * alarmDuration : 5 报警保持时长
     * cmd : 110
     * inVol : 2  1-开；2-关
     * alarmType : 0 0-设备断电/插电;1-电量低
     */

    private Integer errcode;
    /**
     * alarm and inVol use 1 for on and 2 for off, per the notes above. Writing 0 for off, as the
     * 1/0 switches in other models do, gives a code outside that list.
     */
    private Integer alarm;
    private Integer language;
    private Integer volume;
    private Integer alarmDuration;
    private Integer cmd;
    private Integer inVol;
    private Integer alarmType;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public Integer getAlarm() {
        return alarm;
    }

    public void setAlarm(Integer alarm) {
        this.alarm = alarm;
    }

    public Integer getLanguage() {
        return language;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public Integer getAlarmDuration() {
        return alarmDuration;
    }

    public void setAlarmDuration(Integer alarmDuration) {
        this.alarmDuration = alarmDuration;
    }

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public Integer getInVol() {
        return inVol;
    }

    public void setInVol(Integer inVol) {
        this.inVol = inVol;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }
}
