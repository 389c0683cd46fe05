/*
 * Runs a splash screen that records its start time, binds its layout, calls the status API and
 * then waits out the rest of a five-second window before the timeout check. When the permission
 * step arrives, a first run shows a web view and a layout and starts a background thread. On
 * Android 13 and later it also requests one permission, and leaves done() to onPermissionClick.
 * Later runs start the same thread and call done() at once. done() updates preferences and checks
 * phone state before handing off to the superclass. Back presses are swallowed while the first-run
 * permission screen is showing.
 */
package com.zaltalix.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zaltalix.app.R;

import unnamed.Log;
import unnamed.StringDecoder;
import unnamed.PermissionRequester;
import unnamed.ActivitySplashBinding;
import unnamed.PrefsStore;
import unnamed.DialogReflector;
import unnamed.Clock;
import unnamed.UiDispatcher;
import unnamed.ReflectiveDispatch;

public class SplashActivity extends CommonStartActivity
{
    /**
     * Taken from Clock in onCreate before binding and the API call. procAfterApi subtracts it, so
     * that time counts toward the five seconds.
     */
    public long mStartRunningTime;

    /**
     * Filled in onCreate. onAppPermission reads webView and layout from it, so that method must
     * not run before onCreate.
     */
    public ActivitySplashBinding mDataBinding;
    /**
     * Assigned in the first-run branch of onAppPermission and read by onBackPressed.
     */
    public boolean mIsCheckingPermission;


    /**
     * Launches the splash for a result through UiDispatcher. The intent and request code fill the
     * argument slots chosen below.
     */
    public static void open(Activity activity, int requestCode)
    {
        try
        {
            final Intent intent = new Intent(activity, SplashActivity.class);
            int callId = UiDispatcher.startActivityForResultCall;
            Object[] args = new Object[Integer.parseInt(StringDecoder.unscrambleString(-433940197, new byte[]{91}, -664412386, -429931154,
                    false)) <= 3 ? 2 : 3];
            args[Integer.parseInt(StringDecoder.revealString(new byte[]{}, -469904232, -383379369, -970213346, -2019417093, false))
                    > 1 ? 1 : 0] = intent;
            // requestCode is autoboxed to Integer to fit the Object array.
            args[Integer.parseInt(StringDecoder.decodeString(722232748, new byte[]{}, -1686903799, false)) <= 0 ? 0 : 1] = requestCode;
            UiDispatcher.dispatch(activity, callId, args);
        }
        catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }


    // 시작 후 남은 스플래시 시간만큼 지연시킨 뒤 다음 단계 확인
    private void procAfterApi()
    {
        try
        {
            long INTERVAL_RUNNING = 1000 * 5; //5초

            Log.INSTANCE.w(StringDecoder.decodeString(-1831793646, new byte[]{}, 1134271101, false));
            long endtime = (Long) Clock.dispatch(null, Clock.timeCall,
                    new Object[Integer.parseInt(StringDecoder.revealString(new byte[]{}, -469904232, -383379369, -970213346,
                    -2019417093, false)) > 1 ? 1 : 0]);
            // The clock values are treated as milliseconds, as the 5초 constant is. For example,
            // 1200 spent gives remain = 5000 - 1200 = 3800.
            long spend = endtime - mStartRunningTime;
            long remain = INTERVAL_RUNNING - spend;
            // Clamps overruns. With 6000 spent, remain would be -1000 and becomes 0, so the check
            // runs without delay.
            if(remain < 0) remain = 0;

            // The remaining delay goes to the inherited timeout check, which decides the next
            // step.
            splashTimeOverCheckWithDelay(remain);
        }
        catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
     }

    private void rootcheck()
    {
        // Only logs a decoded message. It runs on the background thread started in
        // onAppPermission.
        Log.INSTANCE.w(StringDecoder.revealString(new byte[]{}, 670410495, 1994635858, -863972220, 410677616, false));
    }

    public static void tamper()
    {
        // Static and only logs a decoded message.
        Log.INSTANCE.w(StringDecoder.decodeText(-952317648, -2019392689, new byte[]{}, -739554383, -587200675, false));
    }



    @Override
    public void done()
    {
        Log.INSTANCE.w(StringDecoder.decryptString(1818832324, -2102845375, new byte[]{}, false));

        // Preferences are updated before super.done(), so the superclass completes with them
        // already set.
        PrefsStore.getInstance().setFlag(Integer.parseInt(StringDecoder.revealString(new byte[]{}, -469904232, -383379369, -970213346,
                -2019417093, false)) > 1);
        PrefsStore.getInstance().checkPhoneState(this,
                Integer.parseInt(StringDecoder.decodeString(722232748, new byte[]{}, -1686903799, false)) > 0 ? 1 : 0);
        super.done();

    }

    @Override
    public void onAppPermission()
    {
        try
        {
            Log.INSTANCE.w(StringDecoder.decryptString(-139155716, 70619569, new byte[]{}, false));
            // The first-run branch keeps the user on the splash until onPermissionClick calls
            // done(). Other runs skip the UI and finish immediately.
            if (PrefsStore.getInstance().isFirstRun())
            {
                // From here on, onBackPressed ignores back presses so the permission screen cannot
                // be dismissed.
                mIsCheckingPermission = Integer.parseInt(StringDecoder.decodeString(722232748, new byte[]{}, -1686903799, false)) > 0;

                WebView webView = mDataBinding.webView;
                String webViewArg = StringDecoder.decodeText(-1377082047, -1713749466, new byte[]{}, -598557305, -528873846, false);
                int webViewCallId = ReflectiveDispatch.webViewCall;
                Object[] webViewArgs = new Object[Integer.parseInt(StringDecoder.decodeString(722232748, new byte[]{}, -1686903799, false))
                        > 0 ? 1 : 0];
                webViewArgs[Integer.parseInt(StringDecoder.revealString(new byte[]{}, -469904232, -383379369, -970213346, -2019417093,
                        false)) > 1 ? 1 : 0] = webViewArg;
                // Passes the decoded string to the web view through the reflective dispatcher.
                ReflectiveDispatch.dispatch(webView, webViewCallId, webViewArgs);

                LinearLayout layout = mDataBinding.layout;
                // The visibility is a decoded choice of 0 or 1, boxed into the argument array for
                // the setVisibility call.
                int visibility = Integer.parseInt(StringDecoder.revealString(new byte[]{}, -469904232, -383379369, -970213346,
                        -2019417093, false)) > 1 ? 1 : 0;
                int visibilityCallId = UiDispatcher.setVisibilityCall;
                Object[] visibilityArgs = new Object[Integer.parseInt(StringDecoder.decodeString(722232748, new byte[]{}, -1686903799, false))
                        > 0 ? 1 : 0];
                visibilityArgs[Integer.parseInt(StringDecoder.revealString(new byte[]{}, -469904232, -383379369, -970213346, -2019417093,
                        false)) > 1 ? 1 : 0] = visibility;
                UiDispatcher.dispatch(layout, visibilityCallId, visibilityArgs);

                // Starts rootcheck on its own thread through the dispatcher, so its logging does
                // not hold up the UI thread.
                UiDispatcher.dispatch(new Thread(new Runnable()
                {
                    public void run()
                    {
                        rootcheck();
                    }
                }), UiDispatcher.startThreadCall,
                        new Object[Integer.parseInt(StringDecoder.revealString(new byte[]{}, -469904232, -383379369, -970213346,
                        -2019417093, false)) > 1 ? 1 : 0]);


                // The runtime request happens only on API 33 (TIRAMISU) and later. Older versions
                // show the same screen without it and still wait for onPermissionClick.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                {
                    PermissionRequester permissionRequester = new PermissionRequester();
                    String[] permissions = new String[Integer.parseInt(StringDecoder.decodeString(722232748, new byte[]{}, -1686903799,
                            false)) > 0 ? 1 : 0];
                    permissions[Integer.parseInt(StringDecoder.revealString(new byte[]{}, -469904232, -383379369, -970213346, -2019417093,
                            false)) > 1 ? 1 : 0] = StringDecoder.revealString(new byte[]{}, -1896377302, 2085680104, -195392038, 1904103310, false);
                    permissionRequester.requestPermissions(this, permissions, null);
                }
            }
            else
            {
                // Same background logging thread as the first-run branch, started before done()
                // ends the splash.
                UiDispatcher.dispatch(new Thread(new Runnable()
                {
                    public void run()
                    {
                        rootcheck();
                    }
                }), UiDispatcher.startThreadCall,
                        new Object[Integer.parseInt(StringDecoder.revealString(new byte[]{}, -469904232, -383379369, -970213346,
                        -2019417093, false)) > 1 ? 1 : 0]);

                done();
            }
        }
        catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Click handler from the layout. It finishes the splash through done() whatever the permission
     * outcome.
     */
    public void onPermissionClick(View view)
    {
        done();
    }

    @Override
    public void onBackPressed()
    {
        Log.INSTANCE.w(StringDecoder.unmaskString(1386565464, -1237752985, 1900599252, new byte[]{}, false));
        // While the first-run permission flow is active, the back press is consumed and the
        // activity stays.
        if (!mIsCheckingPermission)
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        try
        {
            Log.INSTANCE.w(StringDecoder.decipherString(new byte[]{}, 1432495495, 963357219, -216094762, false));
            // The superclass onCreate runs first, so the start time and binding are set up on an
            // initialised activity.
            super.onCreate(savedInstanceState);
            mStartRunningTime = (Long) Clock.dispatch(null, Clock.timeCall,
                    new Object[Integer.parseInt(StringDecoder.revealString(new byte[]{}, -469904232, -383379369, -970213346,
                    -2019417093, false)) > 1 ? 1 : 0]);
            int layoutResourceId;
            // Chooses between two layouts by comparing a decoded number against a fixed threshold.
            if (Integer.parseInt(StringDecoder.deobfuscateString(2016107719, -1128790147, new byte[]{}, -69458457, false)) > 2131558435)
            {
                layoutResourceId = R.layout.activity_splash;
            }
            else
            {
                layoutResourceId = R.layout.activity_smilepay_offline_barcode_bigger;
            }
            int bindingCallId = DialogReflector.setContentViewCall;
            Object[] bindingArgs = new Object[Integer.parseInt(StringDecoder.unscrambleString(-433940197, new byte[]{91}, -664412386, -429931154,
                    false)) <= 3 ? 2 : 3];
            bindingArgs[Integer.parseInt(StringDecoder.revealString(new byte[]{}, -469904232, -383379369, -970213346, -2019417093, false))
                    > 1 ? 1 : 0] = this;
            bindingArgs[Integer.parseInt(StringDecoder.decodeString(722232748, new byte[]{}, -1686903799, false)) > 0 ? 1 : 0] = layoutResourceId;
            // The dispatcher sets the content view and returns its binding, which is cast to
            // ActivitySplashBinding.
            mDataBinding = (ActivitySplashBinding) DialogReflector.dispatch(null, bindingCallId, bindingArgs);
            // Gives the binding a reference to this activity before any API work starts.
            mDataBinding.setActivity(this);
            // The status API is called before procAfterApi, so its duration is subtracted from the
            // remaining splash time.
            smileAppStatusApi();
            procAfterApi();
        }
        catch (Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    // 선언되지 않은 예외를 그대로 다시 던짐
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // Returning RuntimeException lets callers write throw rethrow(...), while the erased cast
        // throws the original object.
        throw (T) thrown;
    }

}
