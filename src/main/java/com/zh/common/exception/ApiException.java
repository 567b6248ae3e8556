package com.zh.common.exception;

/**
 * A failed request: code is the envelope or HTTP code (401 = session gone), resultCode the
 * business code (e.g. 10004), the message the server's text.
 */
public class ApiException extends Exception {
    private final int code;
    private final int resultCode;

    public ApiException(int code, int resultCode, String message) {
        super(message);
        this.code = code;
        this.resultCode = resultCode;
    }

    public int getCode() {
        return code;
    }

    public int getResultCode() {
        return resultCode;
    }
}
