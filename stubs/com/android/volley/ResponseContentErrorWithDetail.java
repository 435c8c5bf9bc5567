/*
 * Stand-in for the volley fork's ResponseContentErrorWithDetail (real volley has none): a body
 * error with the app's error code that the body gave.
 */
package com.android.volley;

import com.baidu.homework.common.net.CommonErrorCode;

public class ResponseContentErrorWithDetail extends ResponseContentError {
    private final CommonErrorCode errorCode;

    public ResponseContentErrorWithDetail(CommonErrorCode errorCode) {
        super(String.valueOf(errorCode));
        this.errorCode = errorCode;
    }

    public CommonErrorCode getErrorCode() {
        return errorCode;
    }
}
