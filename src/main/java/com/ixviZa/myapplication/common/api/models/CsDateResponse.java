package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of getting the dates (yyyy-MM-dd) that have cloud storage.
 */
public class CsDateResponse extends AbstractResponse {
    private String[] date;

    public String[] getDate() {
        return date;
    }

    public void setDate(String[] date) {
        this.date = date;
    }
}
