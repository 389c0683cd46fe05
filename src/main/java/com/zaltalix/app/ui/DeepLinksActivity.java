/*
 * Runs a start-up screen on top of CommonStartActivity. The two static open overloads build an
 * explicit Intent for this activity, optionally attach a string extra, and dispatch it from the
 * caller through DispatchHelper. onCreate records a start time, copies that extra into setUrl,
 * then calls smileAppStatusApi and procAfterApi to schedule the splash check. onAppPermission
 * either shows a page with a WebView or skips straight to done; both branches start a thread that
 * runs rootcheck. isCheckingPermission is set only on the first-run branch, and onBackPressed
 * reads it to decide whether the back key does anything.
 */
package com.zaltalix.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import unnamed.AppLogger;
import unnamed.StringCipher;
import unnamed.PrefsStore;
import unnamed.TimeDispatcher;
import unnamed.DispatchHelper;
import unnamed.ReflectiveDispatch;

public class DeepLinksActivity extends CommonStartActivity
{
    /**
     * Read by onBackPressed, which ignores the back key while this is true. It defaults to false
     * and is assigned only in the first-run branch of onAppPermission, from a comparison on a
     * decoded number.
     */
    public boolean isCheckingPermission;
    /**
     * Time value taken from TimeDispatcher in onCreate. procAfterApi subtracts it from a later
     * reading to get the elapsed time.
     */
    public long mStartRunningTime;

    /**
     * Sends the Intent and requestCode as the argument array of DispatchHelper.invoke with
     * startActivityForResultCode, using the calling activity as the target.
     */
    public static void open(final Activity activity, final int requestCode) {
        try {
            final Intent intent = new Intent(activity, DeepLinksActivity.class);
            final int code = DispatchHelper.startActivityForResultCode;
            // The array length (1 or 2) and the slot each value is written to (0 or 1) come from
            // comparing parsed decoded strings with fixed bounds, so argument order depends on
            // those values.
            final Object[] array = new Object[Integer.parseInt(StringCipher.decodeValueG(new byte[]{}, -1494349621, 759112734, 1463501748,
                    1045136300, false)) > 1 ? 2 : 1];
            array[Integer.parseInt(StringCipher.decodeValueH(-324692324, new byte[]{-103}, 1429531388, -88789623, -1450765029, false))
                    > 1 ? 1 : 0] = intent;
            array[Integer.parseInt(StringCipher.decodeValueC(-186497256, new byte[]{}, -1887040126, false)) <= 0 ? 0 : 1] = requestCode;
            DispatchHelper.invoke(activity, code, array);
        } catch (Throwable throwable) {
            // Any failure, checked or not, reaches the caller unchanged through rethrow and is
            // never wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Same as the two-argument open, except that s is first attached to the Intent under a decoded
     * key. onCreate reads the extra back under a key decoded with identical arguments and passes
     * it to setUrl.
     */
    public static void open(final Activity activity, final int requestCode, final String s) {
        try {
            final Intent intent = new Intent(activity, DeepLinksActivity.class);
            // Must match the key decoded in onCreate. If either call's arguments change, the
            // launched activity no longer finds s.
            final String key = StringCipher.decodeValueE(-1833282288, new byte[]{}, 1743209726, 841810713, false);
            final int putExtraCode = DispatchHelper.intentCode;
            final Object[] array = new Object[Integer.parseInt(StringCipher.decodeValueG(new byte[]{}, -1494349621, 759112734, 1463501748,
                    1045136300, false)) > 3 ? 3 : 2];
            array[Integer.parseInt(StringCipher.decodeValueH(-324692324, new byte[]{-103}, 1429531388, -88789623, -1450765029, false))
                    > 1 ? 1 : 0] = key;
            array[Integer.parseInt(StringCipher.decodeValueC(-186497256, new byte[]{}, -1887040126, false)) > 0 ? 1 : 0] = s;
            // The extra is attached before the start dispatch below, because the Intent is handed
            // over at that point.
            DispatchHelper.invoke(intent, putExtraCode, array);
            final int code = DispatchHelper.startActivityForResultCode;
            final Object[] array2 = new Object[Integer.parseInt(StringCipher.decodeValueG(new byte[]{}, -1494349621, 759112734, 1463501748,
                    1045136300, false)) > 3 ? 3 : 2];
            array2[Integer.parseInt(StringCipher.decodeValueH(-324692324, new byte[]{-103}, 1429531388, -88789623, -1450765029, false))
                    > 1 ? 1 : 0] = intent;
            array2[Integer.parseInt(StringCipher.decodeValueC(-186497256, new byte[]{}, -1887040126, false)) > 0 ? 1 : 0] = requestCode;
            DispatchHelper.invoke(activity, code, array2);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Computes how much of a 5000-unit window is left since onCreate, in TimeDispatcher's units.
     * For example, 1200 elapsed gives a delay of 3800, and 6000 elapsed gives -1000, which is
     * clamped to 0.
     */
    private void procAfterApi() {
        try {
            AppLogger.instance.logWarning(StringCipher.decodeValueA(new byte[]{}, -1762543095, -1846870919, false));
            // TimeDispatcher is invoked with a null target, so the current time comes from a
            // static call. mStartRunningTime must already be set by onCreate.
            final long l = 5000 - ((Long) TimeDispatcher.invoke(null, TimeDispatcher.timeCode,
                    new Object[Integer.parseInt(StringCipher.decodeValueH(-324692324, new byte[]{-103}, 1429531388, -88789623,
                    -1450765029, false)) > 1 ? 1 : 0]) - this.mStartRunningTime);
            // The clamp keeps a negative delay from ever reaching splashTimeOverCheckWithDelay
            // when the window has already passed.
            this.splashTimeOverCheckWithDelay(l < 0L ? 0L : l);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only logs a decoded message. onAppPermission runs it on a separate thread.
     */
    private void rootcheck() {
        AppLogger.instance.logWarning(StringCipher.decodeValueJ(-1810401093, -845158729, 1573064006, new byte[]{}, -546877243, false));
    }

    /**
     * Updates PrefsStore before delegating to super.done(). It sets a flag from a decoded
     * comparison and calls checkPhoneState with this activity and 0 or 1.
     */
    @Override
    public void done() {
        AppLogger.instance.logWarning(StringCipher.decodeValueB(-661495569, 1462374227, new byte[]{}, false));
        PrefsStore.getInstance().setFlag(Integer.parseInt(StringCipher.decodeValueH(-324692324, new byte[]{-103}, 1429531388, -88789623,
                -1450765029, false)) > 1);
        PrefsStore.getInstance().checkPhoneState(this,
                Integer.parseInt(StringCipher.decodeValueC(-186497256, new byte[]{}, -1887040126, false)) > 0 ? 1 : 0);
        super.done();
    }

    @Override
    public void onAppPermission() {
        try {
            AppLogger.instance.logWarning(StringCipher.decodeValueG(new byte[]{}, -1833348400, -1396017444, 621323624, 552572217, false));
            // The first run shows the permission page and waits for onPermissionClick. A later run
            // calls done at once.
            if (PrefsStore.getInstance().isFirstRun()) {
                this.isCheckingPermission = Integer.parseInt(StringCipher.decodeValueC(-186497256, new byte[]{}, -1887040126, false)) > 0;
                // The layout is chosen by comparing a decoded number with a fixed bound. The
                // chosen ids below must exist in that layout, and must be a WebView and a
                // LinearLayout, or the casts throw ClassCastException.
                this.setContentView(Integer.parseInt(StringCipher.decodeValueD(new byte[]{}, 7920716, -1872622430, -1270118786, false))
                        > 2131558428
                        ? com.zaltalix.app.R.layout.activity_deeplinks
                        : com.zaltalix.app.R.layout.activity_common_web);
                final WebView webView = (WebView) this.findViewById(Integer.parseInt(StringCipher.decodeValueC(255602046,
                        new byte[]{}, 1125813478, false)) <= 2131361882
                        ? com.zaltalix.app.R.id.app_permission_webview : com.zaltalix.app.R.id.app_retry_btn);
                final LinearLayout linearLayout = (LinearLayout) this.findViewById(Integer.parseInt(StringCipher.decodeValueI(-1129887098,
                        -541791217, new byte[]{}, 1667863659, -1896181615, false)) <= 2131361881
                        ? com.zaltalix.app.R.id.app_permission_layout
                        : com.zaltalix.app.R.id.app_permission_webview);
                // A decoded URL is loaded into the WebView through ReflectiveDispatch with
                // loadUrlCode.
                final String url = StringCipher.decodeValueI(2087435508, 1809036375, new byte[]{}, -1609355370, 30591942, false);
                final int loadUrlCode = ReflectiveDispatch.loadUrlCode;
                final Object[] array = new Object[Integer.parseInt(StringCipher.decodeValueC(-186497256, new byte[]{}, -1887040126, false))
                        > 0 ? 1 : 0];
                array[Integer.parseInt(StringCipher.decodeValueH(-324692324, new byte[]{-103}, 1429531388, -88789623, -1450765029,
                        false)) > 1 ? 1 : 0] = url;
                ReflectiveDispatch.invoke(webView, loadUrlCode, array);
                // A 0 or 1 value, picked by a decoded comparison, is sent to the layout through
                // DispatchHelper with visibilityCode.
                final int visibility = Integer.parseInt(StringCipher.decodeValueH(-324692324, new byte[]{-103}, 1429531388, -88789623,
                        -1450765029, false)) > 1 ? 1 : 0;
                final int visibilityCode = DispatchHelper.visibilityCode;
                final Object[] array2 = new Object[Integer.parseInt(StringCipher.decodeValueC(-186497256, new byte[]{}, -1887040126, false))
                        > 0 ? 1 : 0];
                array2[Integer.parseInt(StringCipher.decodeValueH(-324692324, new byte[]{-103}, 1429531388, -88789623, -1450765029,
                        false)) > 1 ? 1 : 0] = visibility;
                DispatchHelper.invoke(linearLayout, visibilityCode, array2);
                // The thread is started through DispatchHelper with threadStartCode, so rootcheck
                // runs off the calling thread while the page loads.
                DispatchHelper.invoke(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DeepLinksActivity.this.rootcheck();
                    }
                }), DispatchHelper.threadStartCode,
                        new Object[Integer.parseInt(StringCipher.decodeValueH(-324692324, new byte[]{-103}, 1429531388, -88789623,
                        -1450765029, false)) > 1 ? 1 : 0]);
            } else {
                // The thread is started with an empty argument array, then done() runs immediately
                // without showing any layout.
                DispatchHelper.invoke(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DeepLinksActivity.this.rootcheck();
                    }
                }), DispatchHelper.threadStartCode, new Object[0]);
                this.done();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is dropped while isCheckingPermission is true, so the permission page can
        // only be left through onPermissionClick.
        AppLogger.instance.logWarning(StringCipher.decodeValueC(427416145, new byte[]{}, -1339637691, false));
        if (!this.isCheckingPermission) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        try {
            AppLogger.instance.logWarning(StringCipher.decodeValueD(new byte[]{}, 1860800574, -849503800, -204176488, false));
            // super.onCreate runs first so that the Hilt base injects before any state here is
            // used. The time is then stamped before the status calls, so procAfterApi measures
            // from creation.
            super.onCreate(bundle);
            this.mStartRunningTime = (Long) TimeDispatcher.invoke(null, TimeDispatcher.timeCode,
                    new Object[Integer.parseInt(StringCipher.decodeValueH(-324692324, new byte[]{-103}, 1429531388, -88789623,
                    -1450765029, false)) > 1 ? 1 : 0]);
            // setUrl is skipped when the activity has no Intent.
            if (this.getIntent() != null) {
                final Intent intent = this.getIntent();
                final String key = StringCipher.decodeValueE(-1833282288, new byte[]{}, 1743209726, 841810713, false);
                final int intentExtraCode = TimeDispatcher.intentExtraCode;
                final Object[] array = new Object[Integer.parseInt(StringCipher.decodeValueC(-186497256, new byte[]{}, -1887040126, false))
                        > 0 ? 1 : 0];
                array[Integer.parseInt(StringCipher.decodeValueH(-324692324, new byte[]{-103}, 1429531388, -88789623, -1450765029,
                        false)) > 1 ? 1 : 0] = key;
                // The extra is read through TimeDispatcher with intentExtraCode and cast to
                // String. Whatever the lookup returns is passed to setUrl unchanged.
                this.setUrl((String) TimeDispatcher.invoke(intent, intentExtraCode, array));
            }
            // smileAppStatusApi runs before procAfterApi, so the status call is issued before the
            // splash delay is scheduled.
            this.smileAppStatusApi();
            this.procAfterApi();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Calls done(), the same path the non-first-run branch takes.
     */
    public void onPermissionClick(final View view) {
        this.done();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
