package com.priretec.fido.uaf.exception;

public class InvalidException extends Exception {

    private static final long serialVersionUID = 1L;
    private int errorCode;

    public InvalidException(String message) {
        super(message);
    }

    public InvalidException(int errorCode) {
        this.errorCode = errorCode;
    }

    public InvalidException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
