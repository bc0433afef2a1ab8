package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of modifying name of a certain project of user.
 *
 * See also {@link ProjectNameModifyRequest}.
 */
public class ProjectNameModifyResponse extends AbstractResponse {
}
