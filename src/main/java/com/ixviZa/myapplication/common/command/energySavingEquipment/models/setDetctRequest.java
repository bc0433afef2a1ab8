/*
 * Carries detection settings for sending as a data object on BaseCommandRequest. These are model,
 * sensitivity, track, the md switch and its level, and two Long roi values. Each is stored exactly
 * as given.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

public class setDetctRequest extends BaseCommandRequest {

    /**
     * cmd : 180
     * model : 1
     * sens : 2
     * track : 2
     * roi : 1009577600
     * roi1 : 1010626176
     */

    private int cmd;
    private Integer model;//模式
    private Integer sens;//灵敏
    private Integer md;//动态对比开关
    private Integer mdSens;//动态对比灵敏度

    public Integer getModel() {
        return model;
    }

    public void setModel(Integer model) {
        this.model = model;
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

    private Integer track;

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

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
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

    /**
     * Long and nullable; unset ones stay null, and unboxing a null one throws
     * NullPointerException.
     */
    private Long roi;
    private Long roi1;
}
