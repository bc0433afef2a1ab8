/*
 * Holds a parsed device-properties reply: one typed object per settings section, plus an iccid and
 * an errcode. It is the typed counterpart of CameraDevInfo and reuses other models as section
 * types, such as CameraBase for base, CameraGetDetectResponse for detect, CameraAOVResponse for
 * aov, and CameraPower for both power and powerVal. Accessors store and return object references
 * directly, so changing a returned section also changes this response.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[获取设备属性]*/
public class CameraDevInfoResponse extends BaseCommandResponse {

    /*[iccid 物联网卡号码]*/
    private String iccid;
    /*[base 基础信息]*/
    private CameraBase base;
    /*[net 网络设置]*/
    private CameraNet net;
    /*[ptz 旋转设置]*/
    private CameraPTZ ptz;
    /*[detect 侦测设置]*/
    private CameraGetDetectResponse detect;
    /*[motion 移动侦测]*/
    private CameraMotion motion;
    /*[mosaic 局部遮蔽]*/
    private CameraMosaic mosaic;
    /*[power 电源管理]*/
    private CameraPower power;
    /*[powerVal 后备电池电源管理]*/
    private CameraPower powerVal;
    /*[video 视频设置]*/
    private CameraVideo video;
    /*[osd OSD设置]*/
    private CameraOSD osd;
    /*[record 视频录像]*/
    private CameraRecord record;
    /*[light 夜视设置]*/
    private CameraLight light;
    /*[voice 语音设置]*/
    private CameraVoice voice;
    /*[sd SD卡设置]*/
    private CameraSDResponse sd;
    /*[aov 画面防遮挡设置]*/
    private CameraAOVResponse aov;
    /*[system 系统信息]*/
    private CameraSystem system;
    /*[. errcode]*/
    private int  errcode;


    /**
     * Returns the held CameraAOVResponse itself, not a copy; it is null until setAov is called.
     */
    public CameraAOVResponse getAov() {
        return aov;
    }

    public void setAov(CameraAOVResponse aov) {
        this.aov = aov;
    }

    /**
     * This top-level iccid is separate from CameraBase.iccid; nothing here copies one into the
     * other.
     */
    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public CameraMosaic getMosaic() {
        return mosaic;
    }

    /**
     * errcode is a primitive int, unlike the Integer codes in the other replies, so it reads 0
     * when never set and can never be null; a missing code and a code of 0 therefore look the
     * same.
     */
    public int  getErrcode() {
        return errcode;
    }

    public void setErrcode(int  errcode) {
        this.errcode = errcode;
    }

    public void setMosaic(CameraMosaic mosaic) {
        this.mosaic = mosaic;
    }

    public CameraBase getBase() {
        return base;
    }

    public void setBase(CameraBase base) {
        this.base = base;
    }

    public CameraNet getNet() {
        return net;
    }

    public void setNet(CameraNet net) {
        this.net = net;
    }

    public CameraMotion getMotion() {
        return motion;
    }

    public void setMotion(CameraMotion motion) {
        this.motion = motion;
    }

    public CameraPower getPower() {
        return power;
    }

    public void setPower(CameraPower power) {
        this.power = power;
    }

    public CameraVideo getVideo() {
        return video;
    }

    public void setVideo(CameraVideo video) {
        this.video = video;
    }

    public CameraOSD getOsd() {
        return osd;
    }

    public void setOsd(CameraOSD osd) {
        this.osd = osd;
    }

    public CameraRecord getRecord() {
        return record;
    }

    public void setRecord(CameraRecord record) {
        this.record = record;
    }

    public CameraLight getLight() {
        return light;
    }

    public void setLight(CameraLight light) {
        this.light = light;
    }

    public CameraVoice getVoice() {
        return voice;
    }

    public void setVoice(CameraVoice voice) {
        this.voice = voice;
    }

    public CameraSDResponse getSd() {
        return sd;
    }

    public void setSd(CameraSDResponse sd) {
        this.sd = sd;
    }

    /**
     * powerVal has the same CameraPower type as power, so the same getters read either block and
     * the compiler cannot tell them apart; keep the two distinct when assigning.
     */
    public CameraPower getPowerVal() {
        return powerVal;
    }

    public void setPowerVal(CameraPower powerVal) {
        this.powerVal = powerVal;
    }

    public CameraSystem getSystem() {
        return system;
    }

    public void setSystem(CameraSystem system) {
        this.system = system;
    }

    /**
     * detect reuses the standalone detect reply type, so any change to CameraGetDetectResponse
     * also changes the shape of this section.
     */
    public CameraGetDetectResponse getDetect() {
        return detect;
    }

    public void setDetect(CameraGetDetectResponse detect) {
        this.detect = detect;
    }

    public CameraPTZ getPtz() {
        return ptz;
    }

    public void setPtz(CameraPTZ ptz) {
        this.ptz = ptz;
    }
}
