package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of modifying permissions of share account for a device.
 *
 * See also {@link DeviceShareModifyRequest}.
 */
public class DeviceShareModifyResponse extends AbstractResponse {

}
