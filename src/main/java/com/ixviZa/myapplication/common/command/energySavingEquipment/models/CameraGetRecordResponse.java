/*
 * Holds a recording-settings reply: recording and audio switches, a start and end time, a
 * recording type and an errcode, each exposed by a plain getter and setter.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[获取视频录像]*/
public class CameraGetRecordResponse extends BaseCommandResponse {
    /*[enable 录像开关， 0-关闭，1-开启]*/
    private Integer enable;
    /*[. audio 录音开关：0-关闭，1-开启]*/
    private Integer audio;
    /*[start 开始时间]*/
    private Long start;
    /*[end 结束时间]*/
    private Long end;
    /*[errcode 返回码]*/
    private Integer errcode;

    /* 录像方式：
0=手动
1=时段
2=动检
3=时段和动检混合
4=极端天气
*/
    private Integer type;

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

    /**
     * start and end are Long values with no check between them, so an end earlier than start is
     * stored as given.
     */
    public void setStart(Long start) {
        this.start = start;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public Integer getType() {
        return type;
    }

    /**
     * The 0-4 type codes are listed on the field, but any Integer, including null or 7, is kept
     * unchanged.
     */
    public void setType(Integer type) {
        this.type = type;
    }
}
