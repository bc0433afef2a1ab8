/*
 * Holds a camera's basic status block: battery level and charging state, serial, online status,
 * model, SIM ICCID, firmware versions, time zone and a timer window. It is the base section inside
 * CameraDevInfoResponse and, like the other beans here, stores values through unchecked setters;
 * it extends BaseCommandRequest even though it is held inside a reply.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[基础信息]*/
public class CameraBase extends BaseCommandRequest {

    /* 电池电量*/
    private Integer batLevel;
    /* 充电状态(0=未充电,1=充电中)*/
    private Integer batCharge;
    /* 产品唯一标识*/
    private String sn;
    /* 状态(0=在线,1=离线,2=休眠)*/
    private Integer status;
    /* 产品型号*/
    private String model;
    /* iccid*/
    private String iccid;
    /* 系统版本*/
    private String sysVer;
    /* mcu版本*/
    private String mcuVer;
    /*时区*/
    private String tz;
    /*定时Timer设备启动*/
    private Long timerDay;
    /**
     * timerStart and timerEnd bound the timer window that goes with timerDay; all three are Long,
     * and nothing checks that start comes before end.
     */
    private Long timerStart;
    private Long timerEnd;

    /**
     * This iccid is separate from the top-level iccid of CameraDevInfoResponse; nothing here keeps
     * the two in sync.
     */
    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public Integer getBatCharge() {
        return batCharge;
    }

    public void setBatCharge(Integer batCharge) {
        this.batCharge = batCharge;
    }

    public Integer getBatLevel() {
        return batLevel;
    }

    /**
     * No range check is applied; any Integer, including null or a negative value, is stored.
     */
    public void setBatLevel(Integer batLevel) {
        this.batLevel = batLevel;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * The 0, 1 and 2 codes documented on the field are not enforced; any other value is kept as
     * is.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMcuVer() {
        return mcuVer;
    }

    public void setMcuVer(String mcuVer) {
        this.mcuVer = mcuVer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSysVer() {
        return sysVer;
    }

    public void setSysVer(String sysVer) {
        this.sysVer = sysVer;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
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
}
