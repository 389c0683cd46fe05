package com.priretec.fido.uaf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.processor.RegResp;
import com.priretec.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import com.priretec.fido.uaf.protocol.ChannelBinding;
import com.priretec.fido.uaf.protocol.FinalChallengeParams;
import com.priretec.fido.uaf.protocol.Policy;
import com.priretec.fido.uaf.protocol.RegistrationResponse;
import com.priretec.fido.uaf.protocol.TrustedFacets;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Registration: the UAF registration response and its TLV assertion, read back as the server side reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RegistrationResponseTest {

    private static byte[] tlv(int tag, byte[]... values) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] v : values) {
            body.write(v, 0, v.length);
        }
        ByteBuffer b = ByteBuffer.allocate(4 + body.size()).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) tag).putShort((short) body.size()).put(body.toByteArray());
        return b.array();
    }

    private static byte[] ints(int... values) {
        ByteBuffer b = ByteBuffer.allocate(4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int v : values) {
            b.putInt(v);
        }
        return b.array();
    }

    static final byte[] KEY_ID = {1, 2, 3, 4};
    static final byte[] PUB_KEY = {4, 9, 9, 9};
    static final byte[] CERT1 = {0x30, 1};
    static final byte[] CERT2 = {0x30, 2};

    // UAFV1 registration assertion; extra is put into the KRD.
    static byte[] assertion(byte[]... extra) {
        byte[] info = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) 1).put((byte) 1).putShort((short) 2).putShort((short) 0x100).array();
        ByteArrayOutputStream krd = new ByteArrayOutputStream();
        for (byte[] part : new byte[][] {
                tlv(0x2E0B, "ABCD#0001".getBytes()), tlv(0x2E0E, info), tlv(0x2E0A, new byte[32]),
                tlv(0x2E09, KEY_ID), tlv(0x2E0D, ints(5, 1)), tlv(0x2E0C, PUB_KEY)}) {
            krd.write(part, 0, part.length);
        }
        for (byte[] part : extra) {
            krd.write(part, 0, part.length);
        }
        return tlv(0x3E01, tlv(0x3E03, krd.toByteArray()),
                tlv(0x3E07, tlv(0x2E06, new byte[] {7, 7}), tlv(0x2E05, CERT1), tlv(0x2E05, CERT2)));
    }

    static String response(byte[] assertion) throws Exception {
        FinalChallengeParams fcp = new FinalChallengeParams();
        fcp.setAppID("https://app.example");
        fcp.setChallenge("challenge-0123456789");
        fcp.setFacetID("android:apk-key-hash:abc");
        fcp.setChannelBinding(new ChannelBinding());
        RegistrationResponse response = new RegistrationResponse();
        response.setHeaderOperation("https://app.example");
        response.setFcParams(fcp.toJson());
        AuthenticatorRegistrationAssertion ara = new AuthenticatorRegistrationAssertion();
        ara.setAssertionScheme("UAFV1TLV");
        ara.setAssertion(Base64URLHelper.encodeUrlToString(assertion));
        response.addAssertion(ara);
        return response.toJson();
    }

    @Test
    public void registrationResponseIsParsedAndItsAssertionDecoded() throws Exception {
        RegResp regResp = new RegResp();
        regResp.parseRegistrationResponse(response(assertion()));

        assertEquals("ABCD#0001", regResp.getAAIDList().getAaid(0));
        AuthenticatorRegistrationAssertion decoded = regResp.getAssertions()[0];
        assertEquals(5, decoded.getCounterValue());
        assertEquals("1", decoded.getCounterString());
        assertEquals(2, decoded.getKeyAlgorithm());
        assertEquals(0x100, decoded.getKeyFormat());
        assertEquals(Base64URLHelper.encodeUrlToString(KEY_ID), decoded.getEncodedPart());
        assertEquals(Base64URLHelper.encodeUrlToString(PUB_KEY), decoded.getEncodedPublicKey());
        assertArrayEquals(new byte[][] {CERT1, CERT2}, decoded.getCertChain());
    }

    @Test
    public void responseIsCheckedAgainstTheStoredChallengeAndThePolicy() throws Exception {
        FinalChallengeParams stored = new FinalChallengeParams();
        stored.setAppID("https://app.example");
        stored.setChallenge("challenge-0123456789");
        stored.setFacetID("android:apk-key-hash:abc");
        stored.setChannelBinding(new ChannelBinding());
        stored.setTrustedFacets(TrustedFacets.fromJson("{\"trustedFacets\":[{\"ids\":[\"android:apk-key-hash:abc\"]}]}"));
        RegResp regResp = new RegResp();
        regResp.setFinalChallengeParamsFromServer(stored);
        regResp.setServerPolicy(Util.gson.fromJson("{\"accepted\":[[{\"aaid\":[\"ABCD#0001\"]}]]}", Policy.class));
        regResp.parseRegistrationResponse(response(assertion()));

        stored.setChallenge("another-challenge-0123");
        try {
            regResp.parseRegistrationResponse(response(assertion()));
            fail();
        } catch (UAFException e) {
            assertEquals(1498, e.getErrorCode());
        }

        RegResp otherPolicy = new RegResp();
        otherPolicy.setServerPolicy(Util.gson.fromJson("{\"accepted\":[[{\"aaid\":[\"EFGH#0002\"]}]]}", Policy.class));
        try {
            otherPolicy.parseRegistrationResponse(response(assertion()));
            fail();
        } catch (UAFException e) {
            assertEquals(1400, e.getErrorCode());
        }
    }

    @Test
    public void nonCriticalUnknownTagIsSkippedAndCriticalOneRejected() {
        AuthenticatorRegistrationAssertion ara = new AuthenticatorRegistrationAssertion();
        ara.setAssertion(Base64URLHelper.encodeUrlToString(assertion(tlv(0x0E99, new byte[] {1}))));
        assertTrue(ara.decodeAssertion());
        ara.setAssertion(Base64URLHelper.encodeUrlToString(assertion(tlv(0x2E99, new byte[] {1}))));
        assertFalse(ara.decodeAssertion());
    }

    @Test
    public void responseWithoutAssertionIsRefused() throws Exception {
        String json = response(assertion()).replaceAll("\"assertions\":\\[.*?\\]", "\"assertions\":[]");
        try {
            new RegResp().parseRegistrationResponse(json);
            fail();
        } catch (UAFException e) {
            assertEquals(1400, e.getErrorCode());
        }
    }
}
