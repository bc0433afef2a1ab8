/*
 * A request type that adds no fields or methods to AbstractRequest.
 */
package com.ixviZa.myapplication.common.api.models;

public class CsPriceInfoRequest extends AbstractRequest {
}
