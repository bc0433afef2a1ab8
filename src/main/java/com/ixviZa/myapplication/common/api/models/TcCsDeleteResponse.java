package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of deleting cloud storage information.
 */
public class TcCsDeleteResponse extends AbstractResponse {

}
