package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of upgrading firmware of a device.
 */
public class DeviceFwUpgradeResponse extends AbstractResponse {

}
