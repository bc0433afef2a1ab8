package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of getting the alarm message subscription of a device. interval is in seconds.
 */
public class DeviceSubscribeInfoResponse extends AbstractResponse {
    private Integer state;
    private Integer interval;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }
}
