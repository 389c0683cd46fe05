package com.dalleria.touchen.onepass.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Register through the FIDO client: the SDK hands the UAF message to the client, the client asks the app's ASM
 * (ASMProcessorActivity) for its authenticators; the ASM opens its database, whose name is a hidden string.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OPClientListActivityTest {

    @Test
    public void registrationReachesTheAsmAndStopsAtItsDatabaseName() throws Exception {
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
        request.putString(OPClientListActivity.KEY_MESSAGE, "{\"uafProtocolMessage\":\"[{\\\"header\\\":{\\\"upv\\\":"
                + "{\\\"major\\\":1,\\\"minor\\\":0},\\\"op\\\":\\\"Reg\\\",\\\"appID\\\":\\\"https://rp.test/app\\\"},"
                + "\\\"challenge\\\":\\\"Y2hhbGxlbmdl\\\",\\\"username\\\":\\\"user\\\"}]\"}");
        request.putString(OPClientListActivity.KEY_CHANNEL_BINDINGS, "{}");

        ASMProcessorActivity.ALLOWED_AAID_LIST = new String[] {"0000#0000"};
        client.sendIntentToRaonFClient(request, OPClientListActivity.REQUEST_CODE_UAF_OPERATION,
                RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        // the ASM's GetInfo ran (it resets the allowed AAIDs, none being asked for) and stopped in RecordStore.getInstance
        // (Context.getDatabasePath of the hidden, empty database name): the client answers with its general error
        assertNull(ASMProcessorActivity.ALLOWED_AAID_LIST);
        assertEquals(1, answers.size());
        assertEquals(OPClientListActivity.REQUEST_CODE_UAF_OPERATION, answers.get(0).what);
        assertEquals(255, answers.get(0).getData().getShort("errorCode"));
        assertEquals("UAF_OPERATION", answers.get(0).getData().getString("UAFIntentType"));
    }
}
