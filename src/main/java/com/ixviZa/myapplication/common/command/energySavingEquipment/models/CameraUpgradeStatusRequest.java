/*
 * Request bean that carries only a boxed command code, which stays null until set.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[升级状态 204]*/
public class CameraUpgradeStatusRequest extends BaseCommandRequest {
    private Integer cmd;

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }
}
