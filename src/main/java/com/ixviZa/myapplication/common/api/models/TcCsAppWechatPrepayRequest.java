/*
 * Collects the three string inputs of a cloud-storage prepay request (package id, package queue
 * and device serial) through setters that store them unchecked. It extends AbstractRequest, which
 * declares no members, so these three fields are all the state the request carries.
 */
package com.ixviZa.myapplication.common.api.models;

/**
 * Request parameters of creating a payment for cloud storage
 *
 * See also {@link TcCsCallbackRequest}.
 */
public class TcCsAppWechatPrepayRequest extends AbstractRequest {

    private String packageId;
    private String packageQueue;
    private String sn;

    /**
     * Each getter returns exactly what its setter stored, including null when that setter was
     * never called.
     */
    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageQueue() {
        return packageQueue;
    }

    public void setPackageQueue(String packageQueue) {
        this.packageQueue = packageQueue;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

}
