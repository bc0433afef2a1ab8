package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of getting the event feed of all devices.
 */
public class DeviceBatchEventResponse extends AbstractResponse {
    private Devices[] devices;

    public Devices[] getDevices() {
        return devices;
    }

    public void setDevices(Devices[] devices) {
        this.devices = devices;
    }
}
