package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of listing cloud storage events (one page). url is the base URL to sign.
 */
public class TcCsEventsResponse extends AbstractResponse {
    private String url;
    private String context;
    private Boolean over;
    private TcCsEvent[] events;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public TcCsEvent[] getEvents() {
        return events;
    }

    public void setEvents(TcCsEvent[] events) {
        this.events = events;
    }
}
