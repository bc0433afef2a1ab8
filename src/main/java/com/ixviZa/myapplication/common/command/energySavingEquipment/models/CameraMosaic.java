/*
 * Holds a camera mosaic setting as a data object on BaseCommandRequest: an enable switch plus four
 * region values. Each value is nullable and is passed through its accessors unchanged.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraMosaic extends BaseCommandRequest {

    /**
     * errcode : 0
     * cmd : 122
     * xPer : 20
     * yPer : 30
     * widthPer : 50
     * heightPer : 50
     */

    private Integer errcode;
    private Integer cmd;
    /**
     * Not in the sample above; it stays null unless it is set.
     */
    private Integer enable;

    public Integer getxPer() {
        return xPer;
    }

    public void setxPer(Integer xPer) {
        this.xPer = xPer;
    }

    public Integer getyPer() {
        return yPer;
    }

    public void setyPer(Integer yPer) {
        this.yPer = yPer;
    }

    /**
     * xPer and yPer are public, unlike the other fields, so callers can read or write them
     * directly as well as through getxPer, setxPer, getyPer and setyPer. Both paths reach the same
     * field.
     */
    public Integer xPer;
    public Integer yPer;
    private Integer widthPer;
    private Integer heightPer;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getWidthPer() {
        return widthPer;
    }

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public void setWidthPer(Integer widthPer) {
        this.widthPer = widthPer;
    }

    public Integer getHeightPer() {
        return heightPer;
    }

    public void setHeightPer(Integer heightPer) {
        this.heightPer = heightPer;
    }
}
