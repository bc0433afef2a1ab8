/*
 * Carries a command that sets a camera's anti-occlusion (AOV) options: a command id, the device
 * serial, and the same mode, sensitivity, region, duration, track, md and draw settings that
 * CameraAOVSETTINGResponse reports back. It is a mutable bean whose setters store values
 * unchecked, so the caller fills in cmd, sn and whichever settings apply.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[画面防遮挡]*/
public class CameraAOVSETTINGRequest extends BaseCommandRequest{
    /*<. cmd 命令ID>*/
    private Integer cmd;

    /* sn 产品唯一标识*/
    private String sn;

    /*[. mode 动作模式：0/1=Active detection/ 侦测(sens)，2=Passive detection/被动(duration)，3=拍照]*/
    private Integer mode;

    /*[. sens 侦测灵敏度：0-Low,1-Medium,2-High,3-Auto，mode=1才有]*/
    private Integer sens;

    /* . roi 侦测区域*/
    private Long roi;

    /*[. duration 持续时间(单位s)：建议10，mode=2才有]*/
    private Integer duration;

    /*[ roi1]*/
    private Long roi1;

   /*[ AOVgap]*/
    public Integer AOVgap;

    /*[track]*/
    private Integer track;

    /**
     * Unlike CameraAOVResponse and CameraAOVUPDATERequest, this class has no mdRoi or mdRoi1, so
     * no motion-detection region can be carried in it.
     */
    private Integer md;

    private Integer mdSens;

    /*[draw]*/
    private Integer draw;


    /**
     * cmd is a boxed Integer, so it stays null rather than defaulting to any command id until
     * setCmd is called.
     */
    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getSens() {
        return sens;
    }

    public void setSens(Integer sens) {
        this.sens = sens;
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

    public Long getRoi() {
        return roi;
    }

    public void setRoi(Long roi) {
        this.roi = roi;
    }

    public Integer getAOVgap() {
        return AOVgap;
    }

    /**
     * Writes the same public field that other code can also assign directly.
     */
    public void setAOVgap(Integer AOVgap) {
        this.AOVgap = AOVgap;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Long getRoi1() {
        return roi1;
    }

    public void setRoi1(Long roi1) {
        this.roi1 = roi1;
    }
}
