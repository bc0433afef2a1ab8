/*
 * Holds a detection-settings reply with mode, sensitivity, track and md values; it also serves as
 * the detect section of CameraDevInfoResponse.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[获取侦测设置]*/
public class CameraGetDetectResponse extends BaseCommandResponse {
    /* 侦测模式1 0/1=Active detection，2=Passive detection，3=拍照*/
    private Integer model;
    /* sens 侦测灵敏度：0-Low,1-Medium,2-High,3-Auto，mode=1才有]*/
    private Integer sens;
    /* track*/
    private Integer track;
    /* md*/
    private Integer md;
    /* mdSens*/
    private Integer mdSens;

    /**
     * The mode code is held in a field named model, read by getModel and written by setModel,
     * whereas the AOV classes use the name mode for the same codes.
     */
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
}
