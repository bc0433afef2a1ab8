package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of getting firmware update info of a device.
 *
 * See also {@link DeviceFwInfoRequest}
 */
public class DeviceFwInfoResponse extends AbstractResponse {

    /**
     * Versions are kept as plain strings. Each stays null when the response leaves it out.
     */
    private String sysFwVer;
    private String mcuFwVer;

    public String getSysFwVer() {
        return sysFwVer;
    }

    public void setSysFwVer(String sysFwVer) {
        this.sysFwVer = sysFwVer;
    }

    public String getMcuFwVer() {
        return mcuFwVer;
    }

    public void setMcuFwVer(String mcuFwVer) {
        this.mcuFwVer = mcuFwVer;
    }
}
