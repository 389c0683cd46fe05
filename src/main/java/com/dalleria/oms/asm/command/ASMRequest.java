package com.dalleria.oms.asm.command;

import com.google.gson.Gson;

/**
 * An ASM request as the ASM receives it from the FIDO client (JSON); the ASM dispatches on its requestType.
 */
public class ASMRequest {
    private String requestType;

    public static ASMRequest parse(String json) {
        return new Gson().fromJson(json, ASMRequest.class);
    }

    public String getType() {
        return requestType;
    }
}
