package com.dalleria.touchen.onepass.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalleria.touchen.onepass.sdk.structs.InfoJob;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.util.Base64URLHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

// The authentication's answer from the authenticator: the SDK reads the AAID and key id of its sign assertion
// (UAFV1 TLV, little-endian tags and lengths).
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignAssertionTest {

    private static void tlv(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(tag & 0xff);
        out.write(tag >> 8);
        out.write(value.length & 0xff);
        out.write(value.length >> 8);
        out.write(value, 0, value.length);
    }

    private static byte[] assertion(byte[] keyId, boolean withCounter) {
        ByteArrayOutputStream signed = new ByteArrayOutputStream();
        tlv(signed, 0x2E0B, "ABCD#0001".getBytes(StandardCharsets.US_ASCII));
        tlv(signed, 0x2E0E, new byte[]{1, 0, 1, 1, 0});
        tlv(signed, 0x2E0F, new byte[8]);
        tlv(signed, 0x2E0A, new byte[32]);
        tlv(signed, 0x2E09, keyId);
        if (withCounter) {
            tlv(signed, 0x2E0D, new byte[]{5, 0, 0, 0});
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        tlv(body, 0x3E04, signed.toByteArray());
        tlv(body, 0x2E06, new byte[64]);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        tlv(all, 0x3E02, body.toByteArray());
        return all.toByteArray();
    }

    private static String uafMessage(byte[] assertion) {
        UAFMessage message = new UAFMessage();
        message.setUafProtocolMessage("[{\"header\":{\"op\":\"Auth\"},\"fcParams\":\"e30\",\"assertions\":[{\"assertionScheme\":\"UAFV1TLV\",\"assertion\":\""
                + Base64URLHelper.encodeUrlToString(assertion) + "\"}]}]");
        return message.toJSON();
    }

    @Test
    public void signAssertionGivesTheAaidAndKeyId() {
        OPAuthentication auth = new OPAuthentication(RuntimeEnvironment.getApplication(), "tr-1", "app-1", null);
        byte[] keyId = new byte[32];
        keyId[0] = 7;

        String[] parsed = auth.parseSignAssertion(uafMessage(assertion(keyId, true)));

        assertEquals("ABCD#0001", parsed[0]);
        assertArrayEquals(keyId, Base64URLHelper.decodeUrl(parsed[1]));
    }

    @Test
    public void assertionWithoutItsCounterIsRefused() {
        OPAuthentication auth = new OPAuthentication(RuntimeEnvironment.getApplication(), "tr-1", "app-1", null);

        assertNull(auth.parseSignAssertion(uafMessage(assertion(new byte[32], false)))[0]);
    }

    @Test
    public void successWhoseAsmAnswerCarriesNoResponseDataReachesTheCaller() {
        List<Message> results = new ArrayList<>();
        Handler caller = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(Message.obtain(msg));
            }
        };
        OPAuthentication auth = new OPAuthentication(RuntimeEnvironment.getApplication(), "tr-1", "app-1", caller);
        auth.jobInfo = new InfoJob();

        auth.sendResult(1200, "ok", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1200, results.get(0).getData().getInt("RESULT"));
    }
}
