package com.ixviZa.myapplication.common.api.models;

/**
 * Request parameters of logging out.
 *
 * See also {@link LogoutResponse}.
 */
public class LogoutRequest extends AbstractRequest {

}
