package com.zaltalix.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

/**
 * Starts the app the way Android does (README: the start command): creates the manifest's Application, attaches it
 * and runs its onCreate, then launches the activity that answers the launcher intent and prints the text that its
 * screen shows, or where the start stops. Robolectric runs on a plain Application so that a stop can be shown.
 * Not part of the test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = AppStartTest.manifestApplication();
        System.out.println("Application: " + name);
        try {
            Application created = (Application) Class.forName(name).getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(created, app.getBaseContext());
            created.onCreate();
            System.out.println("Application started");
        } catch (Throwable stop) {
            System.out.println("The application's start stops: " + stop);
            for (int i = 0; i < Math.min(4, stop.getStackTrace().length); i++) {
                System.out.println("    at " + stop.getStackTrace()[i]);
            }
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveActivity(launcher, 0);
        System.out.println("Launcher activity: " + found.activityInfo.name);
        Class<? extends Activity> type;
        try {
            type = Class.forName(found.activityInfo.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException missing) {
            System.out.println("The launcher activity is not in the build (README): " + missing.getMessage());
            return;
        }
        launcher.setClassName(app, found.activityInfo.name);
        org.robolectric.android.controller.ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, launcher);
        System.out.println("Created " + controller.get().getClass().getSimpleName());
        try {
            controller.setup();
        } catch (RuntimeException stop) {
            System.out.println("Its start stops: " + stop);
            for (StackTraceElement frame : stop.getStackTrace()) {
                System.out.println("    at " + frame);
                if (frame.getClassName().equals(type.getName())) {
                    break;
                }
            }
        }
        System.out.println("Screen of " + controller.get().getClass().getSimpleName() + ":");
        print(controller.get().getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
