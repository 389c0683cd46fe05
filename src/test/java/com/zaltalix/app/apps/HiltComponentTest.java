package com.zaltalix.app.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The application's component manager builds its singleton component through SmilepayHiltComponent, which reaches by
 * name the component Dagger generated from SmilepayApplication_HiltComponents in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HiltComponentTest {

    @Test
    public void applicationBuildsTheGeneratedComponent() {
        Object component = new SmilepayApplication().componentManager().generatedComponent();
        assertTrue(component instanceof SmilepayApplication_HiltComponents.SingletonC);
        assertEquals("DaggerSmilepayApplication_HiltComponents_SingletonC",
                component.getClass().getEnclosingClass().getSimpleName());
    }
}
