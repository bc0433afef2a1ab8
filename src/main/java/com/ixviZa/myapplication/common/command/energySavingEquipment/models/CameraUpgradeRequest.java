/*
 * Request bean that holds a command code, a type, one sys object and one mcu object. All four
 * start null, and each is set on its own through its setter.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[升级 203]*/
public class CameraUpgradeRequest extends BaseCommandRequest {
    private Integer cmd;
    private Integer type;
    /**
     * Nothing here requires sys or mcu to be set together with type, so either may stay null.
     */
    private sys sys;
    private mcu mcu;

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public sys getSys() {
        return sys;
    }

    public void setSys(sys sys) {
        this.sys = sys;
    }

    public mcu getMcu() {
        return mcu;
    }

    public void setMcu(mcu mcu) {
        this.mcu = mcu;
    }
}
