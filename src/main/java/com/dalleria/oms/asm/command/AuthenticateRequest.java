package com.dalleria.oms.asm.command;

import com.priretec.fido.client.asm.protocol.AuthenticateIn;

/**
 * A Authenticate request to the ASM; its args are a AuthenticateIn.
 */
public class AuthenticateRequest extends ArgsRequest<AuthenticateIn> {

    private AuthenticateRequest(String json) {
        super(AuthenticateIn.class, json);
    }

    public static AuthenticateRequest fromJSON(String json) {
        return new AuthenticateRequest(json);
    }
}
