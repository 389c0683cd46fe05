package com.dalleria.oms.asm.api.proc_dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalleria.oms.asm.database.AuthenticatorInfo2;
import com.priretec.fido.client.asm.protocol.GetInfoOut;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;

import org.junit.Test;

/** A row of the ASM's authenticator table as the FIDO client reads it in the GetInfo answer. */
public class ASMGetInfoHandlerTest {

    @Test
    public void tableRowIsDescribedAsTheClientReadsIt() {
        AuthenticatorInfo2 row = new AuthenticatorInfo2();
        row.setAuthenticatorIndex(2);
        row.setAaid("0012#0001");
        row.setAttestationTypes("15879, 15880");
        row.setIsUserEnrolled(true);
        row.setTcDisplay((short) 1);

        GetInfoOut out = new GetInfoOut();
        out.setAuthenticators(new AuthenticatorInfo[] { ASMGetInfoHandler.toAuthenticatorInfo(row) });
        GetInfoOut read = new GetInfoOut();
        read.fromJson(out.toJson());

        AuthenticatorInfo info = read.getAuthenticators()[0];
        assertEquals(Short.valueOf((short) 2), info.getAuthenticatorIndex());
        assertEquals("0012#0001", info.getAaid());
        assertArrayEquals(new Short[] { 15879, 15880 }, info.getAttestationTypes());
        assertTrue(info.isUserEnrolled());
        assertEquals(Short.valueOf((short) 1), info.getTcDisplay());
        assertEquals(1, info.getAsmVersions()[0].getMajor());
    }
}
