package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of unbinding a device.
 *
 * See also {@link DeviceUnbindRequest}.
 */
public class DeviceUnbindResponse extends AbstractResponse {

}
