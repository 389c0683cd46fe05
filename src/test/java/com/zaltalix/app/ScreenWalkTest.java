package com.zaltalix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaltalix.app.ui.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Walks the app by touch from its start on a phone of 360 x 740 dp, with native graphics: each screen reached shows
 * every control and text with a size, on the screen and not covered, and each control is touched, up to three
 * touches deep. The start stops at a hidden number before the launcher's screen is set (README), so the walk
 * reaches the splash screen and no control beyond it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    private final List<String> faults = new ArrayList<>();
    private final List<String> screens = new ArrayList<>();

    @Test
    public void everyControlFromTheStartIsShownAndTouched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        launcher.setClassName(app, app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        walk(launcher, 0);
        assertEquals(new ArrayList<String>(), faults);
        assertTrue(screens.get(0), screens.get(0).startsWith(SplashActivity.class.getSimpleName() + " stops"));
    }

    private void walk(Intent intent, int touches) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        String screen = type.getSimpleName();
        try {
            controller.setup();
            screens.add(screen);
        } catch (RuntimeException stop) {
            screens.add(screen + " stops: " + stop);
        }
        View root = controller.get().getWindow().getDecorView();
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        for (View control : controls) {
            Rect place = new Rect();
            String name = screen + "/" + describe(control);
            if (!control.getGlobalVisibleRect(place) || place.width() < control.getWidth() || place.height() < control.getHeight()) {
                faults.add(name + " is 0 px or off the screen: " + place.toShortString());
            } else if (!isTouched(root, control, place.centerX(), place.centerY())) {
                faults.add(name + " is covered at " + place.centerX() + "," + place.centerY());
            } else if (touches < 3 && control.isClickable()) {
                try {
                    control.performClick();
                } catch (RuntimeException stop) {
                    screens.add(name + " stops: " + stop);
                }
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    walk(next, touches + 1);
                }
            }
        }
    }

    /** The visible controls: clickable views and texts that show words; a web page is content, not a control. */
    private static void collect(View view, List<View> controls) {
        if (view.getVisibility() != View.VISIBLE || view instanceof WebView) {
            return;
        }
        if (view.isClickable() || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), controls);
            }
        }
    }

    /** Whether a touch at (x, y) lands on the control: the topmost view there that draws or takes touches is in it. */
    private static boolean isTouched(View root, View control, int x, int y) {
        for (View v = topmost(root, x, y); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) {
                return true;
            }
        }
        return false;
    }

    private static View topmost(View view, int x, int y) {
        Rect place = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(place) || !place.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = topmost(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.getBackground() != null || view.isClickable() || view instanceof TextView ? view : null;
    }

    private static String describe(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
    }
}
