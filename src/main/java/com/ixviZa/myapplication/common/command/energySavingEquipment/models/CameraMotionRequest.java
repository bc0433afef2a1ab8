/*
 * Carries motion-detection settings for sending, as a data object on BaseCommandRequest with its
 * own cmd. It holds the same switches, levels and timer values as CameraMotion, plus a times list,
 * and has no errcode. Every field is a nullable wrapper or reference passed through its accessors
 * unchanged, with no checks or defaults.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraMotionRequest extends BaseCommandRequest {

    /**
     * cmd : 56
     * enable : 1
     * sens : 3
     * duration : 255
     * timer : 0
     * timerDay : 921600
     * timerStart : 0
     * timerEnd : 0
     */

    private Integer cmd;
    private Integer enable;
    private Integer sens;
    private Integer duration;
    private Integer timer;
    /**
     * The timer values are Long, matching CameraMotion, so they can be copied between the two
     * types without conversion.
     */
    private Long timerDay;
    private Long timerStart;
    private Long timerEnd;

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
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

    /**
     * Sleep time ranges, one packed code per range (see TimeRangeCodec).
     */
    private java.util.List<Long> times;

    public java.util.List<Long> getTimes() {
        return times;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getTimes; a null argument is kept as null.
     */
    public void setTimes(java.util.List<Long> times) {
        this.times = times;
    }
}
