package com.dalleria.oms.auth.utility.crypto;

public class ChannelException extends Exception {

    private static final long serialVersionUID = 1L;
    private int errorCode;

    public ChannelException(String message) {
        super(message);
    }

    public ChannelException(int errorCode) {
        this.errorCode = errorCode;
    }

    public ChannelException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String A(String s) {
        return s;
    }
}
