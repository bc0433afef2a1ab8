package com.ixviZa.myapplication.common.api.models;

/**
 * Request parameters of getting information of account.
 *
 * See also {@link AccountInfoResponse}.
 */
public class AccountInfoRequest extends AbstractRequest {

}
