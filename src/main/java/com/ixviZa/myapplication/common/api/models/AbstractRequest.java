package com.ixviZa.myapplication.common.api.models;

/**
 * It is a base class for request parameters of requests.
 *
 *             Http Request Structure:
 * <pre>{@code
 *
 *              path?querystring       HTTP/1.1
 *              Header1: value1
 *              ...
 *
 *              {                     // Request Body Entity
 *              "param1": "string1",
 *              "param2": {
 *                  "param21": "string21",
 *                  ...
 *                  },
 *              ...
 *              }
 *
 *              }</pre>
 *
 * @see AbstractResponse
 */
public abstract class AbstractRequest {

}
