// Stand-in for the vendor certificate library's exception (KSW, not served by any registry).
package com.dalleria.ksw;

public class RSKSWException extends Exception {
    public final int errorCode;

    public RSKSWException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
