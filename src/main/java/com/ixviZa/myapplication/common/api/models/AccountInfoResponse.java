/*
 * Carries a logged-in account's details beside the inherited error, each stored and returned
 * unchanged, with null until set. The Boolean and String fields have no defaults or checks, so the
 * empty and absent cases stay distinct.
 */
package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of getting information of account.
 */
public class AccountInfoResponse extends AbstractResponse {
    private String nickname;
    private String createTime;
    /**
     * wcapp is a boxed Boolean, so getWcapp() can return null; test for null before unboxing to
     * boolean, or the unboxing throws NullPointerException.
     */
    private Boolean wcapp;
    private String mobile;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Boolean getWcapp() {
        return wcapp;
    }

    public void setWcapp(Boolean wcapp) {
        this.wcapp = wcapp;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
