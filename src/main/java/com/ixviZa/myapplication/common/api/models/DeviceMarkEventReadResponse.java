/*
 * A response type that adds no fields or methods to AbstractResponse.
 */
package com.ixviZa.myapplication.common.api.models;

public class DeviceMarkEventReadResponse extends AbstractResponse {
}
