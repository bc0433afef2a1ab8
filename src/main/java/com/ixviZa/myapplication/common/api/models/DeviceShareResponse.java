package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of sharing a device to other loginid.
 */
public class DeviceShareResponse extends AbstractResponse {

}
