/*
 * Carries a command that changes a camera's anti-occlusion settings. It has the same setting
 * fields as CameraAOVSETTINGRequest plus mdRoi and mdRoi1, along with a command id and device
 * serial. Values are stored as given with no validation, so the mode rules noted on mode and sens,
 * such as sens only applying when mode is 1, are left to the caller.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[修改防遮挡]*/
public class CameraAOVUPDATERequest extends BaseCommandRequest {
    /*<. cmd 命令ID>*/
    private Integer cmd;

    /*[. mode 动作模式：0/1=Active detection/ 侦测(sens)，2=Passive detection/被动(duration)，3=拍照]*/
    private Integer mode;

    /*[. sens 侦测灵敏度：0-Low,1-Medium,2-High,3-Auto，mode=1才有]*/
    private Integer sens;

    /* .AOVgap 遮挡时间间隔：0-关闭 1-半小时 2-1小时 3-2小时 4-4小时 5-实时*/
    public Integer AOVgap;

    /* sn 产品唯一标识*/
    private String sn;

    /* duration 持续时间(单位s)：建议10，mode=2才有]*/
    private Integer duration;

    /* ROI区域1*/
    private Long roi;
    /* ROI区域2*/
    private Long roi1;

    /*[track]*/
    private Integer track;

    /**
     * md and mdSens are nullable wrappers; leaving them unset keeps them null.
     */
    private Integer md;

    private Integer mdSens;

    /*[draw]*/
    private Integer draw;

    /*[mdRoi1]*/
    private Long mdRoi1;

    /**
     * mdRoi pairs with mdRoi1 just as roi pairs with roi1; all four are Long, so each region value
     * spans the full 64-bit range.
     */
    private Long mdRoi;

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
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

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Integer getAOVgap() {
        return AOVgap;
    }

    /**
     * The setter and direct writes to the public AOVgap field are interchangeable; a value outside
     * the 0-5 codes listed on the field, such as 9, is kept as is.
     */
    public void setAOVgap(Integer AOVgap) {
        this.AOVgap = AOVgap;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * duration in seconds is kept whatever mode holds, even though the field comment ties it to
     * mode 2.
     */
    public void setDuration(Integer duration) {
        this.duration = duration;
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
