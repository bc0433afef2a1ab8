/*
 * Request bean that holds a command code, an ssid string, a key string and a boxed Byte sim value.
 * Each field starts null and is set on its own.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

/*[设置网络 111]*/
public class CameraSetWIFI extends BaseCommandRequest {
    private Integer cmd;
    private String ssid;
    private String key;
    /**
     * Because sim is a Byte, any value set must fit in -128..127.
     */
    private Byte sim;

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Byte getSim() {
        return sim;
    }

    public void setSim(Byte sim) {
        this.sim = sim;
    }
}
