package com.zaltalix.app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AntivirusSdkController;

/** The antivirus check that the main web screen starts, and the screen's handling of the scan's result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainWebActivityTest {

    /** The check stops at its first hidden number; the stop is caught and recorded, and nothing is shown. */
    @Test
    public void antivirusCheckStopsAtAHiddenNumber() {
        MainWebActivity activity = Robolectric.buildActivity(MainWebActivity.class).get();
        AntivirusSdkController.runAntivirusCheck(activity);
        assertFalse(AntivirusSdkController.virusDetected);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Harmful apps found are named, and the app closes once that is read; a clean scan shows nothing. */
    @Test
    public void harmfulAppsAreNamedAndTheAppCloses() {
        MainWebActivity activity = Robolectric.buildActivity(MainWebActivity.class).get();
        activity.avCheck(Collections.emptyList());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        activity.avCheck(Arrays.asList("Bad Game", "Fake Bank"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Fake Bank"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
