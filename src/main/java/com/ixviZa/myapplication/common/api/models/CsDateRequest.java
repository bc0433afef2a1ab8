package com.ixviZa.myapplication.common.api.models;

/**
 * Request parameters of getting date of cloud storage.
 *
 * See also {@link CsDateResponse}.
 */
public class CsDateRequest extends AbstractRequest{
    /**
     * device SN
     */
    private String sn;

    /**
     * time zone
     */
    private String tz;

    /**
     * Nothing here checks sn or tz. Both stay null until they are set.
     */
    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }
}
