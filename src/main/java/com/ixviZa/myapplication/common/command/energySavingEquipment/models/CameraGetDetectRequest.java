/*
 * Carries only a command id for a request that fetches detection settings; cmd stays null if never
 * set.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[获取侦测设置]*/
public class CameraGetDetectRequest extends BaseCommandRequest {
    /*<. cmd 命令ID>*/
    private Integer cmd;

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }
}
