/*
 * Beside the inherited error, holds the three credential strings returned by an email login. They
 * are the same fields and accessors as MobileLoginResponse. Nothing here checks, masks or clears
 * them, so each stays as received until overwritten.
 */
package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of logging in with an email address.
 */
public class EmailLoginResponse extends AbstractResponse {
    private String secretId;
    private String secretKey;
    private String token;

    public String getSecretId() {
        return secretId;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
