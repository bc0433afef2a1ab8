/*
 * A pan-tilt request with a command, a movement type, a step and two name strings. Every field is
 * boxed or a String, so any left unset stays null.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[云台控制 220]*/
public class CameraPTZRequest extends BaseCommandRequest {
    private Integer cmd;
    private Integer type;
    /**
     * type and step are plain Integers with no range check here, so any value, negative included,
     * is stored unchanged.
     */
    private Integer step;
    private String name;
    private String orgName;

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

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
