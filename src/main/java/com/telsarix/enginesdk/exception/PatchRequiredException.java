package com.telsarix.enginesdk.exception;

public class PatchRequiredException extends Exception {
    public PatchRequiredException(String message) {
        super(message);
    }
}
