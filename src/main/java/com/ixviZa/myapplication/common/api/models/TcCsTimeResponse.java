package com.ixviZa.myapplication.common.api.models;

/**
 * Cloud storage events of one day.
 */
public class TcCsTimeResponse extends AbstractResponse {
    private TcCsEvent[] times;

    public TcCsEvent[] getTimes() {
        return times;
    }

    public void setTimes(TcCsEvent[] times) {
        this.times = times;
    }
}
