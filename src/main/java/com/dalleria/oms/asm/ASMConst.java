package com.dalleria.oms.asm;

/**
 * Constants of the ASM. TEE_HANDLER is the handler type ASMAuthenticateHandler sets (1) when it picks the TEE
 * fingerprint dialog. aaidsPrivAuthnr lists the AAIDs of the private-certificate authenticators: the tree holds
 * none of these AAIDs (the handlers compare against hidden strings), so the list is left empty.
 */
public class ASMConst {
    public static final int TEE_HANDLER = 1;

    public static final String[] aaidsPrivAuthnr = {};
}
