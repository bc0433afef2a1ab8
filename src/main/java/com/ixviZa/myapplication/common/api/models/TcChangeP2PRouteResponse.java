package com.ixviZa.myapplication.common.api.models;

/**
 * Response parameters of changing route of p2p cloud videostream.
 */
public class TcChangeP2PRouteResponse extends AbstractResponse {

}
