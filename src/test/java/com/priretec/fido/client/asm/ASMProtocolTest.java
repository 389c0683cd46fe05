package com.priretec.fido.client.asm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.priretec.fido.client.asm.process.ASM;
import com.priretec.fido.client.asm.process.ASMResponder;
import com.priretec.fido.client.asm.protocol.ASMRequest;
import com.priretec.fido.client.asm.protocol.ASMResponse;
import com.priretec.fido.client.asm.protocol.AppRegistration;
import com.priretec.fido.client.asm.protocol.AuthenticateOut;
import com.priretec.fido.client.asm.protocol.DeregisterIn;
import com.priretec.fido.client.asm.protocol.GetInfoOut;
import com.priretec.fido.client.asm.protocol.RegisterIn;
import com.priretec.fido.client.asm.protocol.Request;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** ASM messages between the FIDO client and the authenticator's ASM: register, sign, deregister, get info. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ASMProtocolTest {

    @Test
    public void registerRequestCarriesItsArgsAsRegisterIn() {
        RegisterIn in = new RegisterIn();
        in.setAppID("https://rp.example/facets");
        in.setUsername("kim");
        in.setFinalChallenge("ZmluYWw");
        in.setAttestationType((short) 15879);
        ASMRequest request = new ASMRequest(null);
        request.setRequestType(Request.Register);
        request.setAuthenticatorIndex((short) 2);
        request.setArgs(in);

        ASMRequest read = new ASMRequest(RegisterIn.class.getName());
        read.fromJson(request.toJson());

        assertEquals(Request.Register, read.getRequestType());
        assertEquals(Short.valueOf((short) 2), read.getAuthenticatorIndex());
        RegisterIn args = (RegisterIn) read.getArgs();
        assertEquals("kim", args.getUsername());
        assertEquals("ZmluYWw", args.getFinalChallenge());
        assertEquals(Short.valueOf((short) 15879), args.getAttestationType());
    }

    @Test
    public void authenticateResponseGivesTheAssertion() {
        ASMResponse resp = new ASMResponse(AuthenticateOut.class.getName());
        resp.fromJson("{\"statusCode\":0,\"responseData\":{\"assertionScheme\":\"UAFV1TLV\",\"assertion\":\"AT4\"}}");

        assertEquals(Short.valueOf((short) 0), resp.getStatusCode());
        AuthenticateOut out = (AuthenticateOut) resp.getResponseData();
        assertEquals("UAFV1TLV", out.getAssertionScheme());
        assertEquals("AT4", out.getAssertion());
    }

    @Test
    public void deregisterRequestCarriesTheKeyId() {
        DeregisterIn in = new DeregisterIn();
        in.setAppID("app");
        in.setKeyID("a2V5");
        ASMRequest request = new ASMRequest(null);
        request.setRequestType(Request.Deregister);
        request.setArgs(in);

        ASMRequest read = new ASMRequest(DeregisterIn.class.getName());
        read.fromJson(request.toJson());

        assertEquals(Request.Deregister, read.getRequestType());
        assertEquals("a2V5", ((DeregisterIn) read.getArgs()).getKeyID());
    }

    @Test
    public void getInfoFillsTheAsmAndRegistrationsAreFoundByAaid() {
        ASMResponse resp = new ASMResponse(GetInfoOut.class.getName());
        resp.fromJson("{\"statusCode\":0,\"responseData\":{\"Authenticators\":["
                + "{\"authenticatorIndex\":1,\"aaid\":\"0012#0001\"},{\"authenticatorIndex\":4,\"aaid\":\"0012#0002\"}]}}");
        AuthenticatorInfo[] infos = ((GetInfoOut) resp.getResponseData()).getAuthenticators();

        ASM asm = new ASM();
        asm.addAuthenticators(infos);
        asm.resizeRegistrations();
        AppRegistration reg = new AppRegistration();
        reg.setAppID("app");
        reg.setKeyIDs(new String[] {"a2V5"});
        asm.setRegistrations(0, new AppRegistration[] {reg});
        asm.setRegistrations(1, new AppRegistration[0]);

        assertEquals(2, asm.getAuthInfoList().size());
        assertEquals(Short.valueOf((short) 4), asm.findAuthenticatorId("0012#0002"));
        assertEquals(Short.valueOf((short) -1), asm.findAuthenticatorId("FFFF#0000"));
        assertTrue(asm.isRegistered("0012#0001"));
        assertFalse(asm.isRegistered("0012#0002"));
        assertTrue(asm.containsAuthenticator("0012#0002"));
    }

    @Test
    public void withoutADataTypeTheResponseDataStaysAsParsed() {
        ASMResponse resp = new ASMResponse(null);
        resp.fromJson("{\"statusCode\":1,\"responseData\":{\"assertion\":\"x\"}}");

        assertEquals(Short.valueOf((short) 1), resp.getStatusCode());
        assertEquals("x", ((Map<?, ?>) resp.getResponseData()).get("assertion"));
    }

    @Test
    public void aResponseWithoutDataLeavesItEmpty() {
        ASMResponse resp = new ASMResponse(AuthenticateOut.class.getName());
        resp.fromJson("{\"statusCode\":3}");

        assertEquals(Short.valueOf((short) 3), resp.getStatusCode());
        assertNull(resp.getResponseData());
    }

    @Test
    public void anUnmappedAsmStatusIsAnError() {
        try {
            ASMResponder.throwIfError(4);
            fail();
        } catch (UAFException e) {
            assertEquals(255, e.getErrorCode());
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownDataTypeIsRefused() {
        new ASMResponse("no.such.ResponseType");
    }
}
