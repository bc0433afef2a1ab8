/*
 * A request object holding four String values, sn, paymentPlatform, packageId and packageQueue,
 * each read and written through a plain getter and setter. Every field starts null and stays null
 * until its setter runs. No setter checks format, length or emptiness, so whatever a caller stores
 * is kept exactly as given.
 */
package com.ixviZa.myapplication.common.api.models;

public class CsPayOrderRequest extends AbstractRequest {
    private String sn;
    private String paymentPlatform;
    private String packageId;
    private String packageQueue;

    public String getPaymentPlatform() {
        return paymentPlatform;
    }

    public void setPaymentPlatform(String paymentPlatform) {
        this.paymentPlatform = paymentPlatform;
    }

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
