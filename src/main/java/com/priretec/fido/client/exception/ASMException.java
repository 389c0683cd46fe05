package com.priretec.fido.client.exception;

public class ASMException extends com.priretec.fido.auth.model.AuthException2 {

    private static final long serialVersionUID = 1L;
    private int errorCode;

    public ASMException(String message) {
        super(message);
    }

    public ASMException(int errorCode) {
        this.errorCode = errorCode;
    }

    public ASMException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
