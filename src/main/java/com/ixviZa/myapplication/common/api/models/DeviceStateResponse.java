package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of getting the state of a device. online is 1 once the device is online.
 */
public class DeviceStateResponse extends AbstractResponse {
    private Integer online;

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }
}
