/*
 * Describes one recorded cloud storage event: its time span, its thumbnail and video links, its
 * identifiers and its channel. It is the element type of the times arrays in CsTimeResponse and
 * TcCsTimeResponse and of the events array in TcCsEventsResponse. It is a plain bean, so every
 * value passes through unchanged.
 */
package com.ixviZa.myapplication.common.api.models;

/**
 * One cloud storage event. start and end are epoch seconds.
 */
public class TcCsEvent {
    /**
     * Nothing here checks that start is at most end. The span in seconds is end minus start: for
     * example, start 1000 and end 1060 give 60. Either value may be null, and unboxing a null
     * throws.
     */
    private Long start;
    private Long end;
    /**
     * Named with capital URL, so its accessors are getThumbnailURL and setThumbnailURL, while url
     * below uses lower case.
     */
    private String thumbnailURL;
    private String url;
    private String eventId;
    private String eventKey;
    private Integer channel;

    public Long getStart() {
        return start;
    }

    public void setStart(Long start) {
        this.start = start;
    }

    public Long getEnd() {
        return end;
    }

    public void setEnd(Long end) {
        this.end = end;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }
}
