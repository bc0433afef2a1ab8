/*
 * Carries only a boxed cmd, like CameraReboot. Unlike the int cmd of CameraBaseRequest, an unset
 * value here stays null.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[获取网络 110]*/
public class CameraGetWIFI extends BaseCommandRequest {
    private Integer cmd;

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }
}
