package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of app subscribe message.
 *
 * See also {@link AppSubscribeRequest}
 */
public class AppSubscribeResponse extends AbstractResponse {

}
