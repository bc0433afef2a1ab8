package com.ixviZa.myapplication.common.api.models;

/**
 * It is a base class for response parameters of requests. error is null on success.
 *
 * @see AbstractRequest
 */
public abstract class AbstractResponse {
    private Error error;

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
