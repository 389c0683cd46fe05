package com.dalleria.common.lifecycle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OPLifeCycleManagerTest {

    @Test
    public void observersAreToldWhenTheAppGoesToTheBackgroundUntilRemoved() {
        // what the manifest's startup provider does when the app starts (Robolectric runs no providers)
        Robolectric.setupContentProvider(InitializationProvider.class, "com.zaltalix.app.androidx-startup");
        List<String> told = new ArrayList<>();
        IOPLifeCycleListener first = inBackground -> told.add("first");
        IOPLifeCycleListener second = inBackground -> told.add("second");
        OPLifeCycleManager.getInstance().addObserver(first);
        OPLifeCycleManager.getInstance().addObserver(second);
        OPLifeCycleManager.getInstance().removeObserver(second);

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        ShadowLooper.idleMainLooper();
        screen.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(List.of("first"), told);
        OPLifeCycleManager.getInstance().removeObserver(first);
    }
}
