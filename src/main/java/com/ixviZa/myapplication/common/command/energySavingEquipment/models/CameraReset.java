/*
 * Request bean that holds only a boxed command code, which stays null until set.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[恢复出厂 200]*/
public class CameraReset extends BaseCommandRequest {
    private Integer cmd;

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }
}
