package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of renaming a device.
 *
 * See also {@link DeviceRenameRequest}.
 */
public class DeviceRenameResponse extends AbstractResponse {

}
