package com.dalleria.oms.asm.command;

import com.priretec.fido.client.asm.protocol.ASMRequest;

/**
 * An ASM request (JSON) as the ASM reads it, its args read as the class the request type calls for.
 */
public class ArgsRequest<T> {
    private final ASMRequest request;

    protected ArgsRequest(Class<T> argsType, String json) {
        request = new ASMRequest(argsType.getName());
        request.fromJson(json);
    }

    @SuppressWarnings("unchecked")
    public T getArgs() {
        return (T) request.getArgs();
    }

    public Short getAuthenticatorIndex() {
        return request.getAuthenticatorIndex();
    }
}
