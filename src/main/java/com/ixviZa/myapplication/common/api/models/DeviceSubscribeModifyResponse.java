package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of subscribing or unsubscribing message of a device.
 *
 * See also {@link DeviceSubscribeModifyRequest}
 */
public class DeviceSubscribeModifyResponse extends AbstractResponse {

}
