package com.dalleria.oms.asm.command;

import com.priretec.fido.client.asm.protocol.RegisterIn;

/**
 * A Register request to the ASM; its args are a RegisterIn.
 */
public class RegisterRequest extends ArgsRequest<RegisterIn> {

    private RegisterRequest(String json) {
        super(RegisterIn.class, json);
    }

    public static RegisterRequest parse(String json) {
        return new RegisterRequest(json);
    }
}
