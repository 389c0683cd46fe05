package com.dalleria.oms.asm.api.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

/** The OS and TEE fingerprint authenticators' dialogs on a device with a sensor and no enrolled finger. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ASMAccessOSFingerDlgHelperTest {

    private final List<Message> stages = new ArrayList<>();
    private ASMAccessOSFingerDlgHelper finger;
    private ASMAccessOSFingerTeeDlgHelper tee;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ((ShadowFingerprintManager) Shadow.extract(context.getSystemService(FingerprintManager.class)))
                .setIsHardwareDetected(true);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                stages.add(Message.obtain(msg));
            }
        };
        finger = new ASMAccessOSFingerDlgHelper(new ASMProcessorActivity(), null, null, handler);
        finger.setContext(context);
        tee = new ASMAccessOSFingerTeeDlgHelper(new ASMProcessorActivity(), null, null, handler);
        tee.setContext(context);
    }

    @Test
    public void noEnrolledFingerIsUsableButNotEnrolledAndTheScreensErrorEndsTheStage() {
        assertTrue(finger.isEvaluate(new Bundle()));
        assertFalse(finger.isEnrollment(new Bundle()));

        Bundle screenError = new Bundle();
        screenError.putInt("resultCode", -1);
        finger.openAuthenticateInputDialog("aaid".getBytes(), screenError, new Bundle());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, stages.get(0).what);
        assertTrue(stages.get(0).getData().getBoolean("internalerror"));
        assertEquals(1, stages.get(0).getData().getShort("internalerrorcode"));
    }

    @Test
    public void theKeyChainScreensCancelIsTheSigningStagesFinalResult() {
        Bundle screenCancel = new Bundle();
        screenCancel.putInt("resultCode", 1);
        tee.openAuthenticateInputDialog("aaid".getBytes(), screenCancel, null);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, stages.get(0).what);
        assertTrue(stages.get(0).getData().getBoolean("final_result"));
        assertTrue(stages.get(0).getData().getBoolean("usercancel"));
    }
}
