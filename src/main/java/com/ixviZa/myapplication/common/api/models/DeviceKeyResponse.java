package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of getting the key of a device for provisioning.
 */
public class DeviceKeyResponse extends AbstractResponse {
    private String key;
    private String baseModel;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBaseModel() {
        return baseModel;
    }

    public void setBaseModel(String baseModel) {
        this.baseModel = baseModel;
    }
}
