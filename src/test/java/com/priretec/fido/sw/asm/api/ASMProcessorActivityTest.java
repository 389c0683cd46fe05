package com.priretec.fido.sw.asm.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalleria.oms.asm.api.proc_dialog.ASMOpenSettingsHandler;
import com.dalleria.oms.asm.database.RecordStore;
import com.dalleria.oms.auth.database.AuthDbHelper;
import com.priretec.fido.client.asm.process.ASMRequester;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The app's ASM: its requests, and the two local databases it opens (their names are hidden strings). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ASMProcessorActivityTest {

    private static boolean stoppedAt(RuntimeException e, Class<?> owner) {
        for (StackTraceElement frame : e.getStackTrace()) {
            if (frame.getClassName().equals(owner.getName()) && frame.getMethodName().equals("prepareDatabase")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void getInfoStopsAtTheAsmDatabaseName() {
        Intent intent = new Intent().putExtra("message", "{\"requestType\":\"GetInfo\",\"asmVersion\":{\"major\":1,\"minor\":0}}");
        try {
            new ASMProcessorActivity().getInfo(RuntimeEnvironment.getApplication(), intent);
            fail();
        } catch (StringIndexOutOfBoundsException e) {
            assertTrue(stoppedAt(e, RecordStore.class));
        }
    }

    @Test
    public void deregisterRequestReachesTheAsmAndStopsAtItsDatabaseName() {
        AuthenticatorInfo authenticator = new AuthenticatorInfo();
        authenticator.setAuthenticatorIndex((short) 0);
        try {
            ASMRequester.requestDeregistration(RuntimeEnvironment.getApplication(), "https://rp.test/app", "a2V5", authenticator);
            fail();
        } catch (UAFException e) {
            // ASMProcessorActivity.process -> initASM -> RecordStore.getInstance
            assertEquals(255, e.getErrorCode());
            assertTrue(e.getMessage().startsWith(StringIndexOutOfBoundsException.class.getName()));
        }
    }

    @Test
    public void authenticatorDatabaseStopsAtItsName() {
        try {
            AuthDbHelper.getInstance(RuntimeEnvironment.getApplication());
            fail();
        } catch (StringIndexOutOfBoundsException e) {
            assertTrue(stoppedAt(e, AuthDbHelper.class));
        }
    }

    @Test
    public void getRegistrationsWithoutAnOpenDatabaseAnswersAnError() {
        Intent intent = new Intent().putExtra("message", "{\"requestType\":\"GetRegistrations\",\"authenticatorIndex\":0}");
        Intent answer = new ASMProcessorActivity().getRegistrations(RuntimeEnvironment.getApplication(), intent);
        assertEquals("{\"statusCode\":1}", answer.getStringExtra("message"));
    }

    @Test
    public void aNormalResponseAnswersTheClientWithSuccess() {
        List<Message> answers = new ArrayList<>();
        ASMProcessorActivity asm = new ASMProcessorActivity();
        asm.setFidoClientResponseHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(Message.obtain(msg));
            }
        });
        asm.returnNormalResponse();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("{\"statusCode\":0}", answers.get(0).getData().getString("message"));
    }

    @Test
    public void openSettingsOfAnUnknownAuthenticatorAnswersTheClientWithAnError() {
        List<Message> answers = new ArrayList<>();
        ASMProcessorActivity asm = new ASMProcessorActivity();
        asm.setFidoClientResponseHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(Message.obtain(msg));
            }
        });
        ASMOpenSettingsHandler handler = new ASMOpenSettingsHandler(asm, "{\"requestType\":\"OpenSettings\"}", null);
        handler.setContext(RuntimeEnvironment.getApplication());
        handler.handleMessage(Message.obtain(handler, 1));
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        Bundle data = answers.get(0).getData();
        assertEquals("{\"statusCode\":1}", data.getString("message"));
        assertEquals(android.app.Activity.RESULT_OK, data.getInt("resultCode"));
    }
}
