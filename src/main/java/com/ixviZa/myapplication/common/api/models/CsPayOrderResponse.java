package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of creating a cloud storage pay order.
 */
public class CsPayOrderResponse extends AbstractResponse {
    private String tradeNo;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }
}
