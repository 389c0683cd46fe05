package com.dalleria.touchen.onepass.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Register through the FIDO client: the SDK hands the UAF message to the client, the client looks for the ASM. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OPClientListActivityTest {

    @Test
    public void registrationWithoutTheAsmAnswersNoSuitableAuthenticator() throws Exception {
        List<Message> answers = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(Message.obtain(msg));
            }
        };
        OPClientListActivity client = new OPClientListActivity(RuntimeEnvironment.getApplication());
        client.setResponseHandler(handler);
        Bundle request = new Bundle();
        request.putString(OPClientListActivity.KEY_TYPE, "UAF_OPERATION");
        request.putString(OPClientListActivity.KEY_MESSAGE, "{\"uafProtocolMessage\":\"[]\"}");
        request.putString(OPClientListActivity.KEY_CHANNEL_BINDINGS, "{}");

        client.sendIntentToRaonFClient(request, OPClientListActivity.REQUEST_CODE_UAF_OPERATION,
                RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        // the ASM (ASMProcessorActivity) is not in the build: the client finds no ASM and says so
        assertEquals(1, answers.size());
        assertEquals(OPClientListActivity.REQUEST_CODE_UAF_OPERATION, answers.get(0).what);
        assertEquals(5, answers.get(0).getData().getShort("errorCode"));
        assertEquals("UAF_OPERATION", answers.get(0).getData().getString("UAFIntentType"));
    }
}
