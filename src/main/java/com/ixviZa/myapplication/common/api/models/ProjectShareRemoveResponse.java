package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of removing sharing user from sharing list of a project.
 *
 * See also {@link ProjectShareRemoveRequest}.
 */
public class ProjectShareRemoveResponse extends AbstractResponse {

}
