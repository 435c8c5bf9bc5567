package com.baidu.homework.http;

/**
 * An {@link HttpStack} that builds each request for a client of its own (NetConfigImpl gives one
 * over OkHttp with the app's interceptors).
 */
public abstract class RequestBuilder extends HttpStack {
}
