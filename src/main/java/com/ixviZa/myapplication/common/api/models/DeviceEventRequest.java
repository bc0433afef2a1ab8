/*
 * A request with a String sn, a String context and an Integer size, each null until its setter
 * runs and exposed through plain accessors.
 */
package com.ixviZa.myapplication.common.api.models;

public class DeviceEventRequest extends AbstractRequest {

    private String sn;
    private String context;
    /**
     * Boxed, so it can be null; unboxing a null getSize() result into an int throws
     * NullPointerException.
     */
    private Integer size;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }
}
