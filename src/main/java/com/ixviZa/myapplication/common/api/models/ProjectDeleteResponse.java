package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of deleting a project.
 *
 * See also {@link ProjectDeleteRequest}
 */
public class ProjectDeleteResponse extends AbstractResponse {

}
