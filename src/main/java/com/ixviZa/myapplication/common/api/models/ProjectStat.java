/*
 * One project entry of a device query reply, pairing the project's identity and counters with its
 * device list. It does not extend AbstractResponse, so it has no error of its own. Every counter
 * is a boxed Integer and reads null until set.
 */
package com.ixviZa.myapplication.common.api.models;

/**
 * One project (family) of the device query response, with its devices. permission 0 means owner.
 */
public class ProjectStat {
    private String pid;
    private String name;
    private String attribute;
    /**
     * A null permission is distinct from 0, so compare with equals or null-check before unboxing;
     * a plain unboxing of null throws.
     */
    private Integer permission;
    /**
     * total, online and warn are independent fields. Nothing here keeps online or warn within
     * total, or ties total to the length of devices.
     */
    private Integer total;
    private Integer online;
    private Integer warn;
    /**
     * Stored and returned by reference, so changes made to the array after setDevices show through
     * getDevices().
     */
    private DeviceStat[] devices;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public Integer getPermission() {
        return permission;
    }

    public void setPermission(Integer permission) {
        this.permission = permission;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getOnline() {
        return online;
    }

    public void setOnline(Integer online) {
        this.online = online;
    }

    public Integer getWarn() {
        return warn;
    }

    public void setWarn(Integer warn) {
        this.warn = warn;
    }

    public DeviceStat[] getDevices() {
        return devices;
    }

    public void setDevices(DeviceStat[] devices) {
        this.devices = devices;
    }
}
