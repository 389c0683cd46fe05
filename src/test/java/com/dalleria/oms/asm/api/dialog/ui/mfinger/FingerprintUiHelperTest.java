package com.dalleria.oms.asm.api.dialog.ui.mfinger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The fingerprint dialog's listening: what a screen is told when the finger cannot be verified. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FingerprintUiHelperTest {

    private final List<String> told = new ArrayList<>();
    private FingerprintUiHelper helper;
    private TextView errorText;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        FingerprintManager fingerprints = context.getSystemService(FingerprintManager.class);
        ((ShadowFingerprintManager) Shadow.extract(fingerprints)).setIsHardwareDetected(true);
        errorText = new TextView(context);
        helper = new FingerprintUiHelper(fingerprints, new ImageView(context), new TextView(context), errorText,
                new ImageView(context), new Button(context), new FingerprintUiHelper.Callback() {
                    public void onAuthenticated() { told.add("ok"); }
                    public void onError(int errMsgId) { told.add("error " + errMsgId); }
                    public void onLockout() { told.add("lockout"); }
                    public void onCancel() { told.add("cancel"); }
                }, context);
    }

    private void afterErrorShown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void noEnrolledFingerEndsInTheSystemErrorForTheScreen() {
        assertFalse(helper.isFingerprintAuthAvailable());

        helper.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_NO_FINGERPRINTS, "no fingerprints");

        assertEquals("no fingerprints", errorText.getText().toString());
        afterErrorShown();
        assertEquals(List.of("error " + (2000 + FingerprintManager.FINGERPRINT_ERROR_NO_FINGERPRINTS)), told);
    }

    @Test
    public void lockoutWithoutFailedTryIsALockout() {
        helper.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "locked");
        afterErrorShown();
        assertEquals(List.of("lockout"), told);
    }

    @Test
    public void lockoutAfterAFailedTryIsAnError() {
        helper.onAuthenticationFailed();
        helper.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "locked");
        afterErrorShown();
        assertEquals(List.of("error -1"), told);
    }

    @Test
    public void userCancelIsACancel() {
        helper.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED, "cancelled");
        afterErrorShown();
        assertEquals(List.of("cancel"), told);
    }
}
