/*
 * A device reply carrying time zone text, timer values and a timer window, beside an errcode.
 * Apart from errcode, its fields match CameraCameraSetSysConfigsRequest in name and type, so they
 * can be copied across directly. Every field reads null until set.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[获取系统配置 112]*/
public class CameraGetSysConfigsResponse extends BaseCommandResponse {
    /**
     * errcode is the only status in this reply. The configuration fields beside it are stored as
     * given, whatever its value.
     */
    private Integer errcode;
    private String tz;
    private Integer timer;
    private Integer timerDay;
    private Long timerStart;
    private Long timerEnd;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public Integer getTimer() {
        return timer;
    }

    public void setTimer(Integer timer) {
        this.timer = timer;
    }

    public Integer getTimerDay() {
        return timerDay;
    }

    public void setTimerDay(Integer timerDay) {
        this.timerDay = timerDay;
    }

    public Long getTimerStart() {
        return timerStart;
    }

    public void setTimerStart(Long timerStart) {
        this.timerStart = timerStart;
    }

    public Long getTimerEnd() {
        return timerEnd;
    }

    public void setTimerEnd(Long timerEnd) {
        this.timerEnd = timerEnd;
    }
}
