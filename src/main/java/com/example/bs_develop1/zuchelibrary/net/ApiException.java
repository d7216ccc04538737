package com.example.bs_develop1.zuchelibrary.net;

/**
 * A failed call: the server's code and text, or one of ApiErrorCode's local codes.
 */
public class ApiException extends RuntimeException {
    private int errorCode;

    public ApiException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
