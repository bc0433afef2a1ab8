/*
 * A response with a String context, a Boolean over flag and an Events array, each exposed through
 * plain accessors.
 */
package com.ixviZa.myapplication.common.api.models;

public class DeviceEventResponse extends AbstractResponse {

    private String context;
    private Boolean over;
    /**
     * The array is stored and returned as the same reference, so the caller and this object share
     * its elements.
     */
    private Events[] events;

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public Events[] getEvents() {
        return events;
    }

    public void setEvents(Events[] events) {
        this.events = events;
    }

    /**
     * Boxed Boolean, so it may be null; using a null value directly in an if condition throws
     * NullPointerException.
     */
    public Boolean getOver() {
        return over;
    }

    public void setOver(Boolean over) {
        this.over = over;
    }
}
