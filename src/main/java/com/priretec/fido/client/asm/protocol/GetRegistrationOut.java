package com.priretec.fido.client.asm.protocol;

/**
 * responseData of an ASM GetRegistrations response.
 */
public class GetRegistrationOut {
    private AppRegistration[] appRegs;

    public AppRegistration[] getAppRegistrations() {
        return appRegs;
    }
}
