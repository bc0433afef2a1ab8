package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of removing share account for a device.
 *
 * See also {@link DeviceShareRemoveRequest}.
 */
public class DeviceShareRemoveResponse extends DeviceShareModifyResponse {

}
