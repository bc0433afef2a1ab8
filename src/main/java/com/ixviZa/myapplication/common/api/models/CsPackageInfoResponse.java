/*
 * A response carrying two boxed values, giftState and expire, each with a plain getter and setter
 * and no checks. Because both are boxed, either one is null until it is set, and unboxing a null
 * into a primitive throws NullPointerException.
 */
package com.ixviZa.myapplication.common.api.models;

public class CsPackageInfoResponse extends AbstractResponse {
    private Integer giftState;
    private Long expire;

    public Integer getGiftState() {
        return giftState;
    }

    public void setGiftState(Integer giftState) {
        this.giftState = giftState;
    }

    public Long getExpire() {
        return expire;
    }

    public void setExpire(Long expire) {
        this.expire = expire;
    }
}
