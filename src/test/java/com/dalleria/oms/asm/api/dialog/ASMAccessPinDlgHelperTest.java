package com.dalleria.oms.asm.api.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.priretec.fido.sw.asm.api.ASMProcessorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The PIN authenticator's dialogs: the PIN pad's answers as the register and authenticate stages get them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ASMAccessPinDlgHelperTest {

    private final List<Message> stages = new ArrayList<>();
    private ASMAccessPinDlgHelper pin;
    private Bundle options;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                stages.add(Message.obtain(msg));
            }
        };
        pin = new ASMAccessPinDlgHelper(new ASMProcessorActivity(), null, null, handler);
        pin.setContext(context);
        options = new Bundle();
        options.putString("key_id", "key-1");
    }

    private Bundle answer(int resultCode) {
        Bundle data = new Bundle();
        data.putInt("resultCode", resultCode);
        data.putByteArray("", new byte[] {1, 2, 3});
        return data;
    }

    private Bundle lastStage(int what) {
        shadowOf(Looper.getMainLooper()).idle();
        Message last = stages.get(stages.size() - 1);
        assertEquals(what, last.what);
        return last.getData();
    }

    @Test
    public void aWrongPinIsAVerifyFailureWithTheLockStatus() {
        Bundle data = answer(5);
        data.putString("lockstatusinfo", "{\"lockStatus\":0}");

        pin.openAuthenticateInputDialog("aaid".getBytes(), data, options);

        Bundle stage = lastStage(4);
        assertTrue(stage.getBoolean("verifyfail"));
        assertEquals("{\"lockStatus\":0}", stage.getString("lockstatusinfo"));
        assertFalse(pin.isEnrollment(options));
    }

    @Test
    public void aCancelledPadIsAUserCancel() {
        pin.openRegisterInputDialog("aaid".getBytes(), answer(1), options);
        assertTrue(lastStage(5).getBoolean("usercancel"));
    }
}
