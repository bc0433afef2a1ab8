package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of registering an account through email.
 *
 * See also {@link EmailRegisterRequest}
 */
public class EmailRegisterResponse extends AbstractResponse {

}
