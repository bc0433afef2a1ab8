package com.ixviZa.myapplication.common.api.models;

/**
 * Response of a command relayed to a device. data is the device's reply.
 */
public class DeviceCommandResponse<T> extends AbstractResponse {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
