/*
 * Reports the outcome of adding devices to a project as four arrays of device identifiers, grouped
 * by failure reason, plus an error object. The arrays are stored and returned by reference, so a
 * caller that edits a returned array changes this object's contents as well.
 */
package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of adding device into a project.
 *
 * See also {@link ProjectAddDeviceRequest}.
 */
public class ProjectAddDeviceResponse extends AbstractResponse {
    private String[] absent;
    private String[] offline;
    private String[] bound;
    private String[] keyError;
    /**
     * Returned by the overriding getError and setError below, so any getError call on this object,
     * even one made through an AbstractResponse reference, reads this field.
     */
    private Error error;

    public String[] getAbsent() {
        return absent;
    }

    public void setAbsent(String[] absent) {
        this.absent = absent;
    }

    public String[] getOffline() {
        return offline;
    }

    public void setOffline(String[] offline) {
        this.offline = offline;
    }

    public String[] getBound() {
        return bound;
    }

    public void setBound(String[] bound) {
        this.bound = bound;
    }

    public String[] getKeyError() {
        return keyError;
    }

    public void setKeyError(String[] keyError) {
        this.keyError = keyError;
    }

    @Override
    public Error getError() {
        return error;
    }

    @Override
    public void setError(Error error) {
        this.error = error;
    }
}
