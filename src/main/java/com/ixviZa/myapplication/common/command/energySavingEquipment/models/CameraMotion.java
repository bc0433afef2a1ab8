/*
 * Holds a camera's motion-detection settings as a data object on BaseCommandRequest. It covers the
 * same switch, level and timer values as CameraMotionRequest but adds errcode and declares no cmd
 * or times field of its own. Each value is a nullable wrapper, read and written through plain
 * accessors with no checks. The three timer bounds are Long, while the switches and levels are
 * Integer.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraMotion extends BaseCommandRequest {

    /**
     * errcode : 0
     * cmd : 56
     * enable : 1
     * sens : 3
     * duration : 255
     * timer : 0
     * timerDay : 921600
     * timerStart : 0
     * timerEnd : 0
     */

    private Integer errcode;
    private Integer enable;
    private Integer sens;
    private Integer duration;
    private Integer timer;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getSens() {
        return sens;
    }

    public void setSens(Integer sens) {
        this.sens = sens;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getTimer() {
        return timer;
    }

    public void setTimer(Integer timer) {
        this.timer = timer;
    }

    public Long getTimerDay() {
        return timerDay;
    }

    public void setTimerDay(Long timerDay) {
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

    /**
     * These are Long and stay null until set, so unboxing an unset one into a long throws
     * NullPointerException.
     */
    private Long timerDay;
    private Long timerStart;
    private Long timerEnd;

    /**
     * Person (human-shape) detection. The motion settings screen shows its switch checked when
     * this is 0.
     */
    private Integer person;

    public Integer getPerson() {
        return person;
    }

    public void setPerson(Integer person) {
        this.person = person;
    }
}
