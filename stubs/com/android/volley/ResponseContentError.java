/*
 * Stand-in for the volley fork's ResponseContentError (real volley has none): the server answered,
 * but its body reports an error.
 */
package com.android.volley;

public class ResponseContentError extends VolleyError {
    public ResponseContentError() {
    }

    public ResponseContentError(String message) {
        super(message);
    }
}
