package com.dalleria.oms.asm.command;

import com.google.gson.Gson;

/**
 * An ASM response without response data, as the ASM sends it back to the FIDO client (JSON with its statusCode).
 */
public class ASMResponse {
    private short statusCode;

    public void setErrorCode(short errorCode) {
        this.statusCode = errorCode;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
