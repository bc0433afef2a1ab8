package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of deleting alarming for a certain type of alarms in a project.
 *
 * See also {@link ProjectDeleteRecvRequest}.
 */
public class ProjectDeleteRecvResponse extends AbstractResponse {

}
