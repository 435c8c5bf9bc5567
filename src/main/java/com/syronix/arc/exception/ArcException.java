/*
 * Unchecked exception whose four constructors pass message and cause straight to RuntimeException.
 */
package com.syronix.arc.exception;

public class ArcException extends RuntimeException {

    public ArcException() {
    }

    public ArcException(String detailMessage) {
        super(detailMessage);
    }

    public ArcException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ArcException(Throwable throwable) {
        super(throwable);
    }

}
