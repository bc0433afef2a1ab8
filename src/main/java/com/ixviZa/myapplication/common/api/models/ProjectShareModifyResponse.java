package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of modifying user permission of sharing project.
 *
 * See also {@link ProjectShareModifyRequest}.
 */
public class ProjectShareModifyResponse extends AbstractResponse {

}
