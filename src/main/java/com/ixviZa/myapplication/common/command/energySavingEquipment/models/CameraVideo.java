/*
 * Holds a camera's picture settings as a data object on BaseCommandRequest: rotation, flip, date
 * display and the date's corner, plus a strong light suppression switch. Each value is a nullable
 * Integer read and written through plain accessors. The codes listed above are not enforced, so
 * any Integer is stored.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraVideo extends BaseCommandRequest {

    /**
     * errcode : 0
     * rotate : 0 0-不旋转;1-旋转180°
     * cmd : 113
     * flip : 0 0-不翻转：1-翻转180°
     * date : 0 0-日期不显示;1-显示日期;
     * dateLoc : 0 0-显示在左上角 ; 1- 显示在右上角;2- 显示在左下角;3- 显示在右下角
     */

    private Integer errcode;
    private Integer rotate;
    private Integer cmd;
    private Integer flip;
    private Integer date;
    /**
     * Stored as given; the setter does not check it against the listed positions, and null stays
     * null.
     */
    private Integer dateLoc;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public Integer getRotate() {
        return rotate;
    }

    public void setRotate(Integer rotate) {
        this.rotate = rotate;
    }

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public Integer getFlip() {
        return flip;
    }

    public void setFlip(Integer flip) {
        this.flip = flip;
    }

    public Integer getDate() {
        return date;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    public Integer getDateLoc() {
        return dateLoc;
    }

    public void setDateLoc(Integer dateLoc) {
        this.dateLoc = dateLoc;
    }

    /**
     * Strong light suppression (HLC), 1 on and 0 off.
     */
    private Integer hlc;

    public Integer getHlc() {
        return hlc;
    }

    public void setHlc(Integer hlc) {
        this.hlc = hlc;
    }
}
