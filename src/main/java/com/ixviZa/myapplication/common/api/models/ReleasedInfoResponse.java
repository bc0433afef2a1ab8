package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of getting the released app version: name and version code.
 */
public class ReleasedInfoResponse extends AbstractResponse {
    private String name;
    private Long version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
