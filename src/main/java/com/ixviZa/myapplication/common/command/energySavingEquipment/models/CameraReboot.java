/*
 * Has the same single boxed cmd field as CameraGetWIFI. cmd stays null until set, and nothing here
 * fills it in.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[重启 103]*/
public class CameraReboot extends BaseCommandRequest {
    private Integer cmd;

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }
}
