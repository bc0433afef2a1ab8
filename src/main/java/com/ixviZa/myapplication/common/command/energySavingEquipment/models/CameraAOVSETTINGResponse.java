/*
 * Holds a camera's reply to an AOV settings command: the resulting settings plus an errcode. Its
 * fields mirror CameraAOVResponse with errcode added, and each has a plain getter and setter that
 * neither copy nor check anything. It extends BaseCommandResponse, whereas CameraAOVResponse
 * extends the request base.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

import com.google.common.collect.Interner;

/*[画面防遮挡]*/
public class CameraAOVSETTINGResponse extends BaseCommandResponse{
    /*[mode 动作模式：0/1=Active detection/ 侦测(sens)，2=Passive detection/被动(duration)，3=拍照]*/
    private Integer mode;
    /*[AOVgap 遮挡间隔 0-关闭 1-半小时 2-一小时 3-两个小时 4-4个小时 5-实时]*/
    public Integer AOVgap;
    /* sens 侦测灵敏度：0-Low,1-Medium,2-High,3-Auto，mode=1才有]*/
    private Integer sens;
    /* roi 侦测区域*/
    private Long roi;
    /* duration 持续时间(单位s)：建议10，mode=2才有]*/
    private Integer duration;
    /*[track]*/
    private Integer track;
    /**
     * md and mdSens are boxed like the rest, so a reply that omits them leaves null here, not 0.
     */
    private Integer md;
    private Integer mdSens;
    /*[draw]*/
    private Integer draw;
    /*[mdRoi1]*/
    private Long mdRoi1;
    /*[mdRoi]*/
    private Long mdRoi;
    /* roi1*/
    private Long roi1;
    /*errcode 返回值*/
    private Integer errcode;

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

    public Integer getAOVgap() {
        return AOVgap;
    }

    /**
     * This setter and direct access both reach the public AOVgap field; a value outside the listed
     * 0-5 codes is stored unchanged.
     */
    public void setAOVgap(Integer AOVgap) {
        this.AOVgap = AOVgap;
    }

    /**
     * errcode is an Integer, so an absent code reads as null; compare it with equals against a
     * known code rather than ==, because == on Integer compares references outside the small
     * cached range of -128 to 127.
     */
    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public Integer getMd() {
        return md;
    }

    public void setMd(Integer md) {
        this.md = md;
    }

    public Integer getTrack() {
        return track;
    }

    public void setTrack(Integer track) {
        this.track = track;
    }

    public Integer getMdSens() {
        return mdSens;
    }

    public void setMdSens(Integer mdSens) {
        this.mdSens = mdSens;
    }

    public Integer getDraw() {
        return draw;
    }

    public void setDraw(Integer draw) {
        this.draw = draw;
    }

    public Long getRoi() {
        return roi;
    }

    public void setRoi(Long roi) {
        this.roi = roi;
    }

    public Long getRoi1() {
        return roi1;
    }

    public void setRoi1(Long roi1) {
        this.roi1 = roi1;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Long getMdRoi() {
        return mdRoi;
    }

    public void setMdRoi(Long mdRoi) {
        this.mdRoi = mdRoi;
    }

    public Long getMdRoi1() {
        return mdRoi1;
    }

    public void setMdRoi1(Long mdRoi1) {
        this.mdRoi1 = mdRoi1;
    }
}
