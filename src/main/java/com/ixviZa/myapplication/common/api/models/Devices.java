/*
 * One element of the devices array in DeviceBatchEventResponse, tying a device's sn to its events
 * and paging fields. Unlike the responses it does not extend AbstractResponse, so it has no error
 * of its own.
 */
package com.ixviZa.myapplication.common.api.models;

/**
 * Events of one device in the event feed, with the paging context.
 */
public class Devices {
    private String sn;
    private Events[] events;
    private String context;
    /**
     * Boxed Boolean, null until set; null-check it before unboxing, or the unboxing throws.
     */
    private Boolean over;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Events[] getEvents() {
        return events;
    }

    public void setEvents(Events[] events) {
        this.events = events;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public Boolean getOver() {
        return over;
    }

    public void setOver(Boolean over) {
        this.over = over;
    }
}
