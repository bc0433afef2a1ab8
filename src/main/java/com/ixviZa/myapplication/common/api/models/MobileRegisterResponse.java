package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of registering an account through mobile phone number.
 *
 * See also {@link MobileRegisterRequest}
 */
public class MobileRegisterResponse extends AbstractResponse {

}
