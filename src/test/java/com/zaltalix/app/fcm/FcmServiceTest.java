package com.zaltalix.app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.zaltalix.app.ui.MainWebActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** A push as Firebase delivers it to the app's messaging service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FcmServiceTest {

    /**
     * The service's creation stops at a hidden number in its Hilt injection; the message it is handed is shown as a
     * notification whose tap opens the main web screen.
     */
    @Test
    public void pushIsShownAndOpensTheWebScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<FcmService> controller = Robolectric.buildService(FcmService.class);
        NumberFormatException stop = assertThrows(NumberFormatException.class, controller::create);
        assertEquals("inject", com.zaltalix.app.ui.WebScreensTest.stopIn(stop, Hilt_FcmService.class));

        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("title", "Sale").putExtra("message", "Half price today").putExtra("link", "/sale");
        controller.get().onStartCommand(push, 0, 1);

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Half price today", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainWebActivity.class.getName(), tap.getComponent().getClassName());
    }
}
