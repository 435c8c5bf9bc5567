/*
 * Every failure comes out as one VolleyError subclass that carries a CommonErrorCode. The original
 * Volley error is kept as the cause, and an error that is already a NetError passes through
 * unchanged.
 */
package com.baidu.homework.common.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * A failed request as the listeners see it: the app's error code (a server errNo, or one of the
 * network codes) and a message.
 */
public class NetError extends VolleyError {
    private final CommonErrorCode errorCode;

    public NetError(CommonErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public CommonErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * The error of a failed Volley request, with the network code that fits its cause and the
     * cause's message, or the code's own where the cause has none (an HTTP error status).
     */
    public static NetError from(VolleyError error) {
        // The same instance is returned, so running an error through from() twice does not nest
        // causes.
        if (error instanceof NetError) {
            return (NetError) error;
        }
        CommonErrorCode code;
        if (error instanceof NoConnectionError) {
            code = CommonErrorCode.NET_NO_CONNECTION;
        } else if (error instanceof TimeoutError) {
            code = CommonErrorCode.TIMEOUT_ERROR;
        } else if (error instanceof AuthFailureError) {
            code = CommonErrorCode.AUTHENTICATION_ERROR;
        } else if (error instanceof ServerError) {
            code = CommonErrorCode.SERVER_ERROR;
        } else if (error instanceof ParseError) {
            code = CommonErrorCode.DATA_PARSE_ERROR;
        } else {
            code = CommonErrorCode.NET_ERROR;
        }
        // Example: a TimeoutError whose message is null becomes NetError(TIMEOUT_ERROR,
        // TIMEOUT_ERROR.getMessage()). A null error gets NET_ERROR and that code's message.
        NetError netError = new NetError(code, error == null || error.getMessage() == null ? code.getMessage() : error.getMessage());
        if (error != null) {
            // Keeping the Volley error as the cause preserves its stack trace and its fields for
            // anyone who unwraps it.
            netError.initCause(error);
        }
        return netError;
    }
}
