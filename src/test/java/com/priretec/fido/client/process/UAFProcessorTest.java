package com.priretec.fido.client.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.FinalChallengeParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The client's reading of a UAF request: its final challenge, and the errors when no authenticator or no operation fits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UAFProcessorTest {

    private static final String REG = "[{\"header\":{\"upv\":{\"major\":1,\"minor\":0},\"op\":\"Reg\","
            + "\"appID\":\"https://app.example\",\"serverData\":\"sd\"},\"challenge\":\"Y2hhbGxlbmdlMTIz\","
            + "\"username\":\"user\",\"policy\":{\"accepted\":[[{\"aaid\":[\"ABCD#0001\"]}]]}}]";

    private static Intent operation(String protocolMessage) {
        UAFMessage message = new UAFMessage();
        message.setUafProtocolMessage(protocolMessage);
        return new Intent().putExtra("UAFIntentType", "UAF_OPERATION").putExtra("message", message.toJSON())
                .putExtra("origin", "android:apk-key-hash:abc").putExtra("channelBindings", "{}");
    }

    @Test
    public void registrationMakesTheFinalChallengeAndNeedsAnAuthenticator() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UAFProcessor.clear();
        try {
            UAFProcessor.process(context, operation(REG));
            fail();
        } catch (UAFException e) {
            assertEquals(5, e.getErrorCode()); // no ASM answered: no suitable authenticator
        }
        assertEquals("user", UAFProcessor.getRegistrationRequest().getUsername());
        FinalChallengeParams fc = new FinalChallengeParams();
        fc.fromJson(UAFProcessor.getFcParams());
        assertEquals("https://app.example", fc.getAppID());
        assertEquals("Y2hhbGxlbmdlMTIz", fc.getChallenge());
        assertEquals("android:apk-key-hash:abc", fc.getFacetID());
    }

    @Test
    public void anUnknownOperationIsAProtocolError() throws Exception {
        try {
            UAFProcessor.process(RuntimeEnvironment.getApplication(),
                    operation(REG.replace("\"op\":\"Reg\"", "\"op\":\"Other\"")));
            fail();
        } catch (UAFException e) {
            assertEquals(6, e.getErrorCode());
        }
    }
}
