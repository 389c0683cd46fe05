package com.dalleria.oms.auth.utility.crypto;

public class CryptoException extends Exception {

    private static final long serialVersionUID = 1L;
    private int errorCode;

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(int errorCode) {
        this.errorCode = errorCode;
    }

    public CryptoException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
