package com.ixviZa.myapplication.common.api.models;

/**
 * Common response parameters of all API requests if there is no other specified response parameters.
 */
public class CommonResponse extends AbstractResponse {

}
