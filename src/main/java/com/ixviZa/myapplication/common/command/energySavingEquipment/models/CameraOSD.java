/*
 * Holds the on-screen date overlay settings, whether the date is shown and where, as a data object
 * on BaseCommandRequest. Each of its four values is a nullable Integer passed through plain
 * accessors with no range checks.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class CameraOSD extends BaseCommandRequest {

    /**
     * errcode : 0
     * cmd : 119
     * dateLocation : 0
     * showDate : 0
     */

    private Integer errcode;
    private Integer cmd;
    private Integer dateLocation;
    /**
     * Any Integer is accepted; the class does not restrict it to a set of codes.
     */
    private Integer showDate;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public Integer getDateLocation() {
        return dateLocation;
    }

    public void setDateLocation(Integer dateLocation) {
        this.dateLocation = dateLocation;
    }

    public Integer getShowDate() {
        return showDate;
    }

    public void setShowDate(Integer showDate) {
        this.showDate = showDate;
    }

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }
}
