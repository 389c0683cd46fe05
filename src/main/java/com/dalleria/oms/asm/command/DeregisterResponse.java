package com.dalleria.oms.asm.command;

import com.priretec.fido.client.asm.protocol.ASMResponse;

/**
 * The ASM's response to a Deregister request: status code and, on success, the response data (JSON).
 */
public class DeregisterResponse extends ASMResponse {

    public DeregisterResponse() {
        super(null);
    }

    public String toJSON() {
        return toJson();
    }
}
