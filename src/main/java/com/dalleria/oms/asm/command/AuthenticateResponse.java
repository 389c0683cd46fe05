package com.dalleria.oms.asm.command;

import com.priretec.fido.client.asm.protocol.ASMResponse;

/**
 * The ASM's response to a Authenticate request: status code and, on success, the response data (JSON).
 */
public class AuthenticateResponse extends ASMResponse {

    public AuthenticateResponse() {
        super(null);
    }

    public String toJSON() {
        return toJson();
    }
}
