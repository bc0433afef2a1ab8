package com.ixviZa.myapplication.common.api.models;

/**
 * Request parameters of data deletion.
 *
 * See also {@link DeleteAccountResponse}.
 */
public class DeleteAccountRequest extends AbstractRequest {


}
