package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of getting cloud storage package info.
 *
 * See also {@link TcCsPackageInfoRequest}.
 */
public class TcCsPackageInfoResponse extends AbstractResponse {

    private Integer giftState;
    /**
     * Unlike the Integer fields elsewhere, expire is a Long. It is null when absent, so check
     * before unboxing.
     */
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
