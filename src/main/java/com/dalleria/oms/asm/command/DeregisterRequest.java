package com.dalleria.oms.asm.command;

import com.priretec.fido.client.asm.protocol.DeregisterIn;

/**
 * A Deregister request to the ASM; its args are a DeregisterIn.
 */
public class DeregisterRequest extends ArgsRequest<DeregisterIn> {

    private DeregisterRequest(String json) {
        super(DeregisterIn.class, json);
    }

    public static DeregisterRequest parse(String json) {
        return new DeregisterRequest(json);
    }
}
