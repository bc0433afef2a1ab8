/*
 * Response bean that holds only a boxed error code, which stays null if the reply omits it.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[设置系统配置返回 113]*/
public class CameraSetSysConfigsResponse extends BaseCommandResponse {
    private Integer errcode;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }
}
