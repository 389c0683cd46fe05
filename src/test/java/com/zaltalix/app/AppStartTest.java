package com.zaltalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.zaltalix.app.apps.Hilt_SmilepayApplication;
import com.zaltalix.app.apps.SmilepayApplication;
import com.zaltalix.app.ui.Hilt_CommonStartActivity;
import com.zaltalix.app.ui.SplashActivity;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The app's start as the manifest joins it: Android creates SmilepayApplication, whose Hilt injection runs first, and
 * the launcher intent creates SplashActivity. The injection stops at a hidden number (README), so Robolectric itself
 * runs on a plain Application and the test creates the manifest's application the way Android does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStartTest {

    /**
     * The launcher intent creates SplashActivity; its onCreate stops at a hidden number in the Hilt injection of
     * its base, Hilt_CommonStartActivity.inject (run by super.onCreate), before its screen is set.
     */
    @Test
    public void launcherIntentCreatesSplash() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launcher);
        NumberFormatException stop = assertThrows(NumberFormatException.class, controller::create);
        assertEquals(SplashActivity.class, controller.get().getClass());
        assertEquals("onCreate", frameIn(stop, SplashActivity.class).getMethodName());
        assertEquals("inject", frameIn(stop, Hilt_CommonStartActivity.class).getMethodName());
    }

    static StackTraceElement frameIn(Throwable stop, Class<?> type) {
        for (StackTraceElement frame : stop.getStackTrace()) {
            if (frame.getClassName().equals(type.getName())) {
                return frame;
            }
        }
        return null;
    }

    @Test
    public void applicationStartsWithHiltInjection() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        String name = manifestApplication();
        Application app = (Application) Class.forName(name).getDeclaredConstructor().newInstance();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, context.getBaseContext());
        NumberFormatException stop = assertThrows(NumberFormatException.class, app::onCreate);
        StackTraceElement injection = frameIn(stop, Hilt_SmilepayApplication.class);
        assertEquals(SmilepayApplication.class, app.getClass());
        assertEquals("hiltInternalInject", injection.getMethodName());
    }

    /** The Application class that the manifest names (Robolectric reports its own here, the plain Application). */
    static String manifestApplication() throws java.io.IOException {
        String manifest = new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("src/main/AndroidManifest.xml")));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                "<application\\s+android:name=\"([^\"]+)\"").matcher(manifest);
        return m.find() ? m.group(1) : null;
    }
}
