package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameter of binding a WeChat account.
 *
 * See also {@link BindWeChatRequest}
 */
public class BindWeChatResponse extends AbstractResponse {

}
