package com.dalleria.oms.asm.command;

import com.priretec.fido.client.asm.protocol.ASMResponse;

/**
 * The ASM's response to a Register request: status code and, on success, the response data (JSON).
 */
public class RegisterResponse extends ASMResponse {

    public RegisterResponse() {
        super(null);
    }

    public String toJSON() {
        return toJson();
    }
}
