/*
 * One element of the events array in Devices. ts is a boxed Long, so getTs() returns null until
 * set, and unboxing it then throws.
 */
package com.ixviZa.myapplication.common.api.models;

/**
 * One device event. ts is epoch milliseconds.
 */
public class Events {
    private String id;
    private Long ts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getTs() {
        return ts;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }
}
