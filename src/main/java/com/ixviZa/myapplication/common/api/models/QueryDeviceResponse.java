/*
 * Bundles the reply to a user's device query as a DeviceStat array and a ProjectStat array, each
 * held and returned by reference with no copying.
 */
package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of querying user's devices.
 *
 * See also {@link QueryDeviceRequest}.
 */
public class QueryDeviceResponse extends AbstractResponse {

    /**
     * 用户拥有的分享设备
     */
    private DeviceStat[] devices;

    /**
     * 用户分享的应用项目
     */
    private ProjectStat[] projects;

    /**
     * Either array is null when the reply omits it, so a loop over a returned array needs a null
     * check first.
     */
    public ProjectStat[] getProjects() {
        return projects;
    }

    public void setProjects(ProjectStat[] projects) {
        this.projects = projects;
    }

    public DeviceStat[] getDevices() {
        return devices;
    }

    public void setDevices(DeviceStat[] devices) {
        this.devices = devices;
    }
}
