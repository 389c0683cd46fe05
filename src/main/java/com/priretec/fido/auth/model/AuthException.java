package com.priretec.fido.auth.model;

public class AuthException extends Exception {

    private static final long serialVersionUID = 1L;
    private int errorCode;

    public AuthException(String message) {
        super(message);
    }

    public AuthException(int errorCode) {
        this.errorCode = errorCode;
    }

    public AuthException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
