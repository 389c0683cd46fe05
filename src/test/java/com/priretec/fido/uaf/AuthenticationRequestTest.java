package com.priretec.fido.uaf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.protocol.AuthenticationRequest;
import com.priretec.fido.uaf.protocol.MatchCriteria;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.priretec.fido.uaf.util.ObjectCheck;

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

    @Test
    public void requestOfAnotherProtocolVersionIsInvalid() throws Exception {
        AuthenticationRequest request = new AuthenticationRequest();
        request.fromJson(REQUEST.replace("\"minor\":0", "\"minor\":5"));
        try {
            request.validate();
            fail();
        } catch (InvalidException e) {
            assertEquals(-12, e.getErrorCode());
        }
    }

    @Test
    public void policyCriteriaMatchAnAuthenticatorSharingSeveralFlags() {
        MatchCriteria criteria = new MatchCriteria();
        criteria.setKeyProtection((short) (2 | 4));
        criteria.setMatcherProtection((short) (2 | 4));
        criteria.setAttachmentHint(2 | 8);
        criteria.setTcDisplay((short) (1 | 4));

        assertTrue(criteria.matchesKeyProtection(2 | 4));
        assertTrue(criteria.matchesMatcherProtection(2 | 4));
        assertTrue(criteria.matchesAttachmentHint(2 | 8));
        assertTrue(criteria.matchesTcDisplay((short) (1 | 4)));
        assertFalse(criteria.matchesKeyProtection(1));

        // algorithms are numbers, not flags: each matches itself alone
        criteria.addAuthenticationAlgorithms(new Short[] {3, 7});
        assertFalse(criteria.matchesAuthenticationAlgorithm((short) 1));
        assertTrue(criteria.matchesAuthenticationAlgorithm((short) 7));
    }

    @Test
    public void anAddressShorterThanItsSchemeIsNoHttpsAddress() {
        ObjectCheck check = new ObjectCheck("appID");
        check.setObj("");
        try {
            check.checkHttps();
            fail();
        } catch (InvalidException e) {
            assertEquals(-12, e.getErrorCode());
        }
    }
}
