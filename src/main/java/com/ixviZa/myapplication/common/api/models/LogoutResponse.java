package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of logging out.
 */
public class LogoutResponse extends AbstractResponse {

}
