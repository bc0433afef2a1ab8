package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of signing a cloud storage video URL.
 */
public class TcCsSignedVideoURLResponse extends AbstractResponse {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
