package com.priretec.fido.client.asm.protocol;

/**
 * requestType of an ASM request (the request names of the UAF ASM API).
 */
public enum Request {
    GetInfo, Register, Authenticate, Deregister, GetRegistrations, OpenSettings
}
