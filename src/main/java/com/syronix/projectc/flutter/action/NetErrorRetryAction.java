package com.syronix.projectc.flutter.action;

/**
 * "retry_by_net_error": a Flutter request that failed on a network error is sent again, with the
 * same arguments and replies as "decode_httpRequest".
 */
public class NetErrorRetryAction extends HttpRequestAction {
}
