/*
 * Holds the anti-occlusion (AOV) settings read back from a camera as a mutable bean: one field per
 * setting, each with a getter that returns it and a setter that stores it unchecked. It extends
 * BaseCommandRequest and serves as the aov section of CameraDevInfoResponse.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[画面防遮挡]*/
public class CameraAOVResponse extends BaseCommandRequest {
    /*[. mode 动作模式：0/1=Active detection/ 侦测(sens)，2=Passive detection/被动(duration)，3=拍照]*/
    private Integer mode;
    /**
     * Public as well as wrapped by getAOVgap and setAOVgap, so code may read or write it either
     * way; both routes touch the same field.
     */
    public Integer AOVgap;
    /*[. sens 侦测灵敏度：0-Low,1-Medium,2-High,3-Auto，mode=1才有]*/
    private Integer sens;
    /*. roi 侦测区域]*/
    private Long roi;
    private Long roi1;
    /*[. duration 持续时间(单位s)：建议10，mode=2才有]*/
    private Integer duration;
    /*[track]*/
    private Integer track;
    /**
     * Like every field here, md and mdSens are wrappers: a value never set stays null, and
     * auto-unboxing it into an int throws NullPointerException.
     */
    private Integer md;
    private Integer mdSens;
    /*[draw]*/
    private Integer draw;
    /*[mdRoi1]*/
    private Long mdRoi1;
    private Long mdRoi;

    public Integer getAOVgap() {
        return AOVgap;
    }

    public void setAOVgap(Integer AOVgap) {
        this.AOVgap = AOVgap;
    }

    public Integer getMode() {
        return mode;
    }

    /**
     * Stores any value as given; the mode-to-field rules noted on mode are not enforced, so sens
     * and duration can both be set whatever mode holds.
     */
    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getSens() {
        return sens;
    }

    public void setSens(Integer sens) {
        this.sens = sens;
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

    public Integer getDraw() {
        return draw;
    }

    public void setDraw(Integer draw) {
        this.draw = draw;
    }

    public Long getMdRoi1() {
        return mdRoi1;
    }

    public void setMdRoi1(Long mdRoi1) {
        this.mdRoi1 = mdRoi1;
    }

    public Long getMdRoi() {
        return mdRoi;
    }

    public void setMdRoi(Long mdRoi) {
        this.mdRoi = mdRoi;
    }
}
