package com.priretec.fido.uaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.processor.DeregReq;
import com.priretec.fido.uaf.protocol.DeregisterAuthenticator;
import com.priretec.fido.uaf.protocol.DeregistrationRequest;

import org.junit.Test;

/** Deregistration: the UAF request is built, sent as JSON and read back into the authenticators to remove. */
public class DeregistrationRequestTest {

    private static String request(boolean withAuthenticators) {
        DeregistrationRequest request = withAuthenticators ? new DeregistrationRequest(1) : new DeregistrationRequest();
        request.setAppId("https://app.example");
        if (withAuthenticators) {
            DeregisterAuthenticator authenticator = new DeregisterAuthenticator();
            authenticator.setAaid("ABCD#0001");
            authenticator.setKeyID("a2V5LWlk");
            request.setAuthenticator(authenticator, 0);
        }
        return request.toJson();
    }

    @Test
    public void requestCarriesTheAuthenticatorsToRemove() throws Exception {
        DeregReq deregReq = new DeregReq();
        deregReq.parseRequest(request(true));

        DeregisterAuthenticator[] authenticators = deregReq.verifyAuthenticators();
        assertEquals("Dereg", deregReq.getRequestObject().getHeader().getOp());
        assertEquals("ABCD#0001", authenticators[0].getAaid());
        assertEquals("a2V5LWlk", authenticators[0].getKeyID());
    }

    @Test
    public void requestWithoutAuthenticatorsIsInvalid() throws Exception {
        DeregReq deregReq = new DeregReq();
        deregReq.parseRequest(request(false));
        try {
            deregReq.verifyAuthenticators();
            fail();
        } catch (InvalidException e) {
            assertEquals(-10, e.getErrorCode());
        }
    }
}
