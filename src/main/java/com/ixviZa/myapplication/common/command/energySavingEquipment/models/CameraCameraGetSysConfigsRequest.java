/*
 * Carries a command id and a time-zone string for a request that fetches system configuration;
 * both are nullable and stored without checks.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[获取系统配置]*/
public class CameraCameraGetSysConfigsRequest extends BaseCommandRequest {
    /*<. cmd 命令ID>*/
    private Integer cmd;

    /*tz*/
    private String tz;

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }
}
