package com.priretec.fido.uaf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.protocol.AuthenticationRequest;
import com.priretec.fido.uaf.util.Base64URLHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Authentication: the server's UAF request is read, checked, and its policy names the authenticators asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthenticationRequestTest {

    private static final String REQUEST = "[{\"header\":{\"upv\":{\"major\":1,\"minor\":0},\"op\":\"Auth\","
            + "\"appID\":\"https://app.example\",\"serverData\":\"sd\"},\"challenge\":\"Y2hhbGxlbmdl\","
            + "\"policy\":{\"accepted\":[[{\"aaid\":[\"ABCD#0001\"]}],[{\"aaid\":[\"ABCD#0002\",\"ABCD#0001\"]}]]}}]";

    @Test
    public void requestIsReadAndItsPolicyNamesTheAuthenticators() throws Exception {
        AuthenticationRequest request = new AuthenticationRequest();
        request.fromJson(REQUEST);
        request.validate();

        assertArrayEquals("challenge".getBytes(), Base64URLHelper.decodeUrl(request.getChallenge()));
        assertArrayEquals(new String[] {"ABCD#0001", "ABCD#0002"}, request.getPolicy().getAaids());

        AuthenticationRequest again = new AuthenticationRequest();
        again.fromJson(request.toJson());
        assertEquals("sd", again.getHeader().getServerData());
    }

    @Test
    public void requestWithoutPolicyIsInvalid() throws Exception {
        AuthenticationRequest request = new AuthenticationRequest();
        request.fromJson(REQUEST.replaceAll(",\"policy\":.*\\}\\}\\]$", "}]"));
        try {
            request.validate();
            fail();
        } catch (InvalidException e) {
            assertEquals(-10, e.getErrorCode());
        }
    }
}
