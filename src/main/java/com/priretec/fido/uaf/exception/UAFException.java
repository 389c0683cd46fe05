package com.priretec.fido.uaf.exception;

public class UAFException extends Exception {

    private static final long serialVersionUID = 1L;
    private int errorCode;
    private String detail;

    public UAFException(String message) {
        super(message);
    }

    public UAFException(int errorCode) {
        this.errorCode = errorCode;
    }

    public UAFException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    public String getDetail() {
        return detail;
    }

    public void setDetailMessage(String detail) {
        this.detail = detail;
    }
}
