package com.zaltalix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.zaltalix.app.eventbus.OfflinePaymentEvent;
import com.zaltalix.app.ui.widget.WebViewEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.CallbackDispatcher;
import unnamed.CheckoutNavigator;
import unnamed.ConstantStrings;
import unnamed.ContextActions;
import unnamed.OnePassUrlHandler;
import unnamed.PermissionRequester;
import webserver.WebPageServer;

/**
 * The web screens' jobs as far as they run before a hidden number (README): the web screen's page is the one the
 * app's calls load into it (CommonWebActivity.WEB_FRAGMENT, set here as the screen would set it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WebPageServer pages = new WebPageServer();
    private WebViewEx webView;

    @Before
    public void webScreen() throws Exception {
        pages.start();
        CommonWebFragment fragment = new CommonWebFragment();
        webView = new WebViewEx(app);
        fragment.setWebView(webView);
        CommonWebActivity.WEB_FRAGMENT = fragment;
    }

    @After
    public void stop() {
        pages.stop();
        CommonWebActivity.WEB_FRAGMENT = null;
    }

    public static String stopIn(Throwable stop, Class<?> type) {
        for (StackTraceElement frame : stop.getStackTrace()) {
            if (frame.getClassName().equals(type.getName())) return frame.getMethodName();
        }
        return null;
    }

    /** The main web screen stops at a hidden number in its Hilt injection, before its page loads. */
    @Test
    public void mainWebScreenStopsInItsInjection() {
        NumberFormatException stop = assertThrows(NumberFormatException.class,
                () -> Robolectric.buildActivity(MainWebActivity.class).create());
        assertEquals("inject", stopIn(stop, Hilt_CommonWebActivity.class));
    }

    /** A page's link that the checkout navigator hands on opens in the web screen. */
    @Test
    public void linkOpensInTheWebScreen() {
        String page = unnamed.Config.getInstance().getMemberInfoUrl();
        ContextActions.handleLink(app, page);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    }

    /** A page's checkout keeps its number and token for the app status call, then stops opening the deep link screen. */
    @Test
    public void checkoutKeepsNumberAndToken() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        NumberFormatException stop = assertThrows(NumberFormatException.class,
                () -> CheckoutNavigator.openCheckout(activity, "C-17", "tok-9"));
        assertEquals("C-17", MainWebActivity.APP_CHECK_OUT_NO);
        assertEquals("tok-9", MainWebActivity.SP_TOKEN);
        assertEquals("openCheckout", stopIn(stop, CheckoutNavigator.class));
    }

    /** The settings screen first puts the web screen back on the start page, then stops at a hidden number. */
    @Test
    public void settingsPutTheWebScreenOnTheStartPage() {
        NumberFormatException stop = assertThrows(NumberFormatException.class,
                () -> SettingActivity.open(app, "page"));
        assertEquals(System.getProperty(WebPageServer.URL_PROPERTY), shadowOf(webView).getLastLoadedUrl());
        assertEquals("open", stopIn(stop, SettingActivity.class));
    }

    /** The error screen is opened by the start when the app status call fails; opening it stops at a hidden number. */
    @Test
    public void errorScreenStopsOpening() {
        NumberFormatException stop = assertThrows(NumberFormatException.class, () -> ErrorActivity.open(app));
        assertEquals("open", stopIn(stop, ErrorActivity.class));
    }

    /** A link of the app's scheme opens the deep link screen, whose start stops in its Hilt injection. */
    @Test
    public void deepLinkOpensTheDeepLinkScreen() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zaltalix://checkout?no=1")).setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(DeepLinksActivity.class.getName(), name);
        NumberFormatException stop = assertThrows(NumberFormatException.class,
                () -> Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), link).create());
        assertEquals("inject", stopIn(stop, Hilt_CommonStartActivity.class));
    }

    /** A OnePass result goes back to the web screen's page as the page's callback. */
    @Test
    public void onePassResultGoesBackToThePage() {
        CallbackDispatcher.INSTANCE.dispatch("javascript:onePassDone('0000')");
        assertEquals("javascript:onePassDone('0000')", shadowOf(webView).getLastLoadedUrl());
    }

    /** A page's call to the app (its scheme) goes to the web screen's OnePass handler, which stops at a hidden number. */
    @Test
    public void pageCallStopsInTheOnePassHandler() {
        OnePassUrlHandler handler = new OnePassUrlHandler(new PermissionRequester(), null);
        NumberFormatException stop = assertThrows(NumberFormatException.class,
                () -> handler.handleUrlLoading(app, webView, "zaltalix://onepass?command=reg"));
        assertEquals("handleUrlLoading", stopIn(stop, OnePassUrlHandler.class));
    }

    /** A payment result's "pay again" puts the web screen on the pay-again page, its success on the closing page. */
    @Test
    public void paymentEventsMoveTheWebScreen() {
        OfflinePaymentEventHandler.INSTANCE.invoke(OfflinePaymentEvent.PAY_AGAIN, null);
        assertEquals(ConstantStrings.composeSecondMessage(), shadowOf(webView).getLastLoadedUrl());
        OfflinePaymentEventHandler.INSTANCE.invoke(OfflinePaymentEvent.OFFLINE_PAYMENT_SUCCESS, null);
        assertEquals(ConstantStrings.composeFourthMessage(), shadowOf(webView).getLastLoadedUrl());
    }

    /** The web screen's permission request stops at a hidden number while it sorts out the permissions not granted. */
    @Test
    public void permissionRequestStopsAtAHiddenNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        NumberFormatException stop = assertThrows(NumberFormatException.class, () -> new PermissionRequester()
                .requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, null));
        assertEquals("filterNotGranted", stopIn(stop, PermissionRequester.class));
    }
}
