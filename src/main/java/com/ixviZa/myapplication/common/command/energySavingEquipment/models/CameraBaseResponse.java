/*
 * A generic device reply with two boxed fields, errcode and status. Each reads null until set, so
 * null-check either one before unboxing.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[通用返回]*/
public class CameraBaseResponse extends BaseCommandResponse {
    private Integer errcode;
    private Integer status;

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
}
