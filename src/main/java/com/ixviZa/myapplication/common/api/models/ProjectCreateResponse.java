/*
 * Holds the reply to creating a project: the new project's pid plus four fastjson2 JSONArray lists
 * named like the String arrays of ProjectAddDeviceResponse. Nothing here checks the element types
 * or converts the lists.
 */
package com.ixviZa.myapplication.common.api.models;

import com.alibaba.fastjson2.JSONArray;

/**
 * Response parameters of creating a new project.
 *
 * See also {@link ProjectCreateRequest}
 */
public class ProjectCreateResponse extends AbstractResponse {
    /**
     * JSONArray keeps its elements untyped, so readers convert each one themselves, for example
     * with getString(i); a list the reply leaves out stays null rather than empty.
     */
    private JSONArray absent;
    private JSONArray keyError;
    private JSONArray bound;
    private JSONArray offline;
    private String pid;

    public JSONArray getAbsent() {
        return absent;
    }

    public void setAbsent(JSONArray absent) {
        this.absent = absent;
    }

    public JSONArray getKeyError() {
        return keyError;
    }

    public void setKeyError(JSONArray keyError) {
        this.keyError = keyError;
    }

    public JSONArray getBound() {
        return bound;
    }

    public void setBound(JSONArray bound) {
        this.bound = bound;
    }

    public JSONArray getOffline() {
        return offline;
    }

    public void setOffline(JSONArray offline) {
        this.offline = offline;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
