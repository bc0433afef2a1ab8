package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of sharing a project to other loginid.
 *
 * See also {@link ProjectShareRequest}
 */
public class ProjectShareResponse extends AbstractResponse {

}
