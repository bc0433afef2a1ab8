package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of moving a device in one project to another.
 *
 * See also {@link ProjectMoveDeviceRequest}.
 */
public class ProjectMoveDeviceResponse extends AbstractResponse {

}
