/*
 * Holds a motion-detection settings reply: an on/off switch, sensitivity, action mode and
 * duration, alarm gap and timing fields, track and md values, a timer window and a list of sleep
 * time ranges. Every member is a bare getter or setter, and no field is checked against or derived
 * from another, so for example timerStart and timerEnd can hold any values relative to each other.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[获取移动侦测]*/
public class CameraGetMotionResponse extends BaseCommandResponse {

    /* sn 产品唯一标识*/
    private String sn;
    /*[.enable 侦测功能开关 0-关闭，1-开启]*/
    private Integer enable;
    /*[. sens 侦测灵敏度]*/
    private Integer sens;
    /*[. mode 动作模式(检测到人拍摄时的动作)]*/
    private Integer mode;
    /*duration	持续时间(单位s)：建议10*/
    private Integer duration;
    /*[gap 报警间隔]*/
    private Integer gap;
    /*[gapDuration 报警持续]*/
    private Integer gapDuration;
    /*[timer 报警时段]*/
    private Integer timer;
    /*[model]*/
    private Integer model;
    /*[track]*/
    private Integer track;
    /**
     * md and mdSens are boxed like the rest, so null means the value was never set.
     */
    private Integer md;
    private Integer mdSens;
    /**
     * timerDay, timerStart and timerEnd share their names and Long types with CameraBase, but they
     * are separate values that nothing here links.
     */
    private Long timerDay;
    private Long timerStart;
    private Long timerEnd;


    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getGap() {
        return gap;
    }

    public void setGap(Integer gap) {
        this.gap = gap;
    }

    public Integer getGapDuration() {
        return gapDuration;
    }

    public void setGapDuration(Integer gapDuration) {
        this.gapDuration = gapDuration;
    }

    public Integer getTimer() {
        return timer;
    }

    public void setTimer(Integer timer) {
        this.timer = timer;
    }

    /**
     * model sits beside mode; both are Integers stored independently, so setting one leaves the
     * other unchanged.
     */
    public Integer getModel() {
        return model;
    }

    public void setModel(Integer model) {
        this.model = model;
    }

    public Integer getTrack() {
        return track;
    }

    public void setTrack(Integer track) {
        this.track = track;
    }

    public Integer getMd() {
        return md;
    }

    public void setMd(Integer md) {
        this.md = md;
    }

    public Integer getMdSens() {
        return mdSens;
    }

    public void setMdSens(Integer mdSens) {
        this.mdSens = mdSens;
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
     * Sleep time ranges, one packed code per range (see TimeRangeCodec).
     */
    private java.util.List<Long> times;

    /**
     * Returns the stored list itself, so edits made through it change this object; it is null if
     * setTimes was never called.
     */
    public java.util.List<Long> getTimes() {
        return times;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later changes to that list show
     * through getTimes; both an empty list and null are accepted.
     */
    public void setTimes(java.util.List<Long> times) {
        this.times = times;
    }
}
