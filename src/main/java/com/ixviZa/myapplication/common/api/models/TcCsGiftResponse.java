package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of gifting cloud storage.
 *
 * See also {@link TcCsGiftRequest}.
 */
public class TcCsGiftResponse extends AbstractResponse {

}
