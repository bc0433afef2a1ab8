/*
 * Response bean for an upgrade-status reply, with a boxed error code, status, progress and type.
 * Each reads as null when the reply omits it.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[升级状态: status 0失败,1-4阶段,5完成]*/
public class CameraUpgradeStatusResponse extends BaseCommandResponse {
    private Integer errcode;
    private Integer status;
    /**
     * Progress is stored as received with no range check, so it may be null or any int.
     */
    private Integer progress;
    private Integer type;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
