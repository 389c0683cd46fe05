package com.dalleria.common.error;

public class OPException extends Exception {

    private static final long serialVersionUID = 1L;
    private int code;

    public OPException(String message) {
        super(message);
    }

    public OPException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }
}
