package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of getting information of a project.
 *
 * See also {@link ProjectInfoRequest}
 */
public class ProjectInfoResponse extends AbstractResponse {

}
