package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of deleting a device.
 */
public class DeviceDeleteResponse extends AbstractResponse {

}
