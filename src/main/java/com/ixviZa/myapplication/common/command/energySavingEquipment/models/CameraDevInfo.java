/*
 * Holds a full device-properties reply in raw form: an errcode plus each section, such as base,
 * net, motion and power, as an unparsed String. It extends neither base class, and unlike
 * CameraDevInfoResponse, which holds typed section objects, it leaves decoding each section to the
 * caller. Every member is a simple getter or setter.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[获取设备所有属性]*/
public class CameraDevInfo {
    /*[. errcode]*/
    private Integer errcode;
    /*<. base 基础信息>*/
    private String base;
    /*[. net 网络设置]*/
    private String net;
    /*[. motion 移动侦测]*/
    private String motion;
    /*[. power 电源管理]*/
    private String power;
    /*[. video 视频设置]*/
    private String video;
    /*[. osd OSD设置]*/
    private String osd;
    /*[. mosaic 局部遮蔽]*/
    private String mosaic;
    /*[. record 视频录像]*/
    private String record;
    /*[. light 夜视设置]*/
    private String light;
    /*[. voice 语音设置]*/
    private String voice;
    /*[. sd SD卡设置]*/
    private String sd;
    /*[. aov 画面防遮挡设置]*/
    private String aov;

    /**
     * errcode is the only non-String field; as an Integer it is null until set.
     */
    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    /**
     * Each section getter returns the stored text unchanged and yields null for a section never
     * set, so callers should null-check before parsing.
     */
    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getMotion() {
        return motion;
    }

    public void setMotion(String motion) {
        this.motion = motion;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getOsd() {
        return osd;
    }

    public void setOsd(String osd) {
        this.osd = osd;
    }

    public String getMosaic() {
        return mosaic;
    }

    public void setMosaic(String mosaic) {
        this.mosaic = mosaic;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getSd() {
        return sd;
    }

    public void setSd(String sd) {
        this.sd = sd;
    }

    /**
     * aov is plain text here, while CameraDevInfoResponse holds the same section as a
     * CameraAOVResponse object.
     */
    public String getAov() {
        return aov;
    }

    public void setAov(String aov) {
        this.aov = aov;
    }
}
