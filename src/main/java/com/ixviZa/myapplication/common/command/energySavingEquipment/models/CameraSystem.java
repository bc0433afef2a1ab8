/*
 * Holds system time settings, a tz string and timer values, as a plain object with no base class.
 * All values are nullable and returned exactly as set.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraSystem {

    /**
     * tz : 80
     * timer : 0 根据时刻调整
     * timerDay : 0 无效
     * timerStart : 30 //30秒，定时开始后有效
     * timerEnd : 80 //80秒，定时开始后有效
     */

    private String tz;
    /**
     * The timer values are Integer here, while CameraMotion and CameraMotionRequest use Long, so
     * copying between them needs a conversion.
     */
    private Integer timer;
    private Integer timerDay;
    private Integer timerStart;
    private Integer timerEnd;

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

    public Integer getTimerStart() {
        return timerStart;
    }

    public void setTimerStart(Integer timerStart) {
        this.timerStart = timerStart;
    }

    public Integer getTimerEnd() {
        return timerEnd;
    }

    public void setTimerEnd(Integer timerEnd) {
        this.timerEnd = timerEnd;
    }
}
