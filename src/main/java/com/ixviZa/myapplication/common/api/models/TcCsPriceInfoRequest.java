package com.ixviZa.myapplication.common.api.models;

/**
 * Request parameters of price information of cloud storage.
 *
 * See also {@link TcCsPriceInfoResponse}.
 */
public class TcCsPriceInfoRequest extends AbstractRequest {

}
