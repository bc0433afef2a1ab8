package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of checking a device before binding: 0 not exist, 1 already bound, 2 bindable.
 */
public class DeviceCheckResponse extends AbstractResponse {
    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
