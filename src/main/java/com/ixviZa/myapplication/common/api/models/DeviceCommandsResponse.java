package com.ixviZa.myapplication.common.api.models;

/**
 * Response of a command relayed to several devices, one reply per device.
 */
public class DeviceCommandsResponse<T> extends AbstractResponse {
    private T[] responses;

    public T[] getResponses() {
        return responses;
    }

    public void setResponses(T[] responses) {
        this.responses = responses;
    }
}
