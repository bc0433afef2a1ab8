/*
 * Holds cmd, errcode and an sn string as a data object on BaseCommandRequest. Each is nullable and
 * returned exactly as set through plain accessors.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraSD extends BaseCommandRequest {

    /**
     * cmd : 8
     * errcode : false
     * sn : 11111
     * ps : 11111
     */

    private Integer cmd;
    private Integer errcode;
    /**
     * Kept as text, so its characters are stored verbatim with no parsing.
     */
    private String sn;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }
}
