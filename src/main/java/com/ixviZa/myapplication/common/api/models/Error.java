package com.ixviZa.myapplication.common.api.models;

/**
 * Error of a failed request: the server's error code and message.
 */
public class Error {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
