/*
 * Here cmd is a primitive int, so an unset command reads 0, not null as it does in the
 * Integer-typed requests.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[只带 cmd 的命令]*/
public class CameraBaseRequest extends BaseCommandRequest {
    private int cmd;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }
}
