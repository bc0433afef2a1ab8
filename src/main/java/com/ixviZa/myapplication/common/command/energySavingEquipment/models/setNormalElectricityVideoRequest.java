/*
 * Carries flip, date display and date position settings on CameraBaseRequest, with its own int cmd
 * behind the overridden accessors.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class setNormalElectricityVideoRequest extends CameraBaseRequest {
    private int cmd;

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
     * The override means CameraBaseRequest declares getCmd; calls through that type read this
     * class's cmd, which is 0 until set.
     */
    @Override
    public int getCmd() {
        return cmd;
    }

    @Override
    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    private Integer flip;
    private Integer date;
    private Integer dateLoc;//时间标签

}
