/*
 * Pairs a base model name with its CameraConfigStat, so that QueryProductConfigResponse can list
 * capabilities per base model. cameraConfig stays null when none was set, so callers check it
 * before reading any capability.
 */
package com.ixviZa.myapplication.common.api.models;

public class baseModelConfig {
    private String baseModel;
    private CameraConfigStat cameraConfig;

    public String getBaseModel() {
        return baseModel;
    }

    public void setBaseModel(String baseModel) {
        this.baseModel = baseModel;
    }

    public CameraConfigStat getCameraConfig() {
        return cameraConfig;
    }

    public void setCameraConfig(CameraConfigStat cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

}
