/*
 * Extends BaseCommandResponse with a single boxed errcode that reads null until set, so null-check
 * it before unboxing.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[修改防遮挡返回 223]*/
public class CameraAOVUPDATEResponse extends BaseCommandResponse {
    private Integer errcode;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }
}
