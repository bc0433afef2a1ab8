/*
 * Holds a time-zone list reply: zone names in collect, the current zone's position as preset, and
 * an errcode.
 */
package com.ixviZa.myapplication.common.command.energySavingEquipment.models;

import java.util.List;

/*[获取时区列表]*/
public class CameraGETTZResponse extends BaseCommandResponse {

    /*[.collect]*/
    private List<String> collect;
    /*[. errcode 返回码]*/
    private Integer errcode;
    /*[. preset 当前时区索引 ]*/
    private Long preset;

    public Integer getErrcode() {
        return errcode;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public List<String> getCollect() {
        return collect;
    }

    public void setCollect(List<String> collect) {
        this.collect = collect;
    }

    /**
     * preset is a Long while List.get takes an int, so a lookup needs an explicit narrowing such
     * as collect.get(preset.intValue()), after null checks on both fields.
     */
    public Long getPreset() {
        return preset;
    }

    public void setPreset(Long preset) {
        this.preset = preset;
    }
}
