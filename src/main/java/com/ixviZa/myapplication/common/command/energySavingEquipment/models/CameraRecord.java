/*
 * Mutable request bean that holds a command code, enable, audio and type values, and a start and
 * end pair of Long values, each behind a plain getter and setter. Every field is a boxed type, so
 * a field that is never set stays null rather than zero.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[视频录像 213]*/
public class CameraRecord extends BaseCommandRequest {
    private Integer cmd;
    private Integer enable;
    private Integer audio;
    /**
     * Nothing here checks that start comes before end or that either is set.
     */
    private Long start;
    private Long end;
    private Integer type;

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

    public Integer getAudio() {
        return audio;
    }

    public void setAudio(Integer audio) {
        this.audio = audio;
    }

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
