/*
 * Settings screen reached through the static open method, which stores the requested URL in a
 * shared static field, picks a page for the shared web view of CommonWebActivity and then starts
 * this activity. The back handlers read that same static field to decide which page the shared web
 * view should show before this screen closes. onCreate inflates the layout into binding, fills the
 * version and user texts, compares them, and picks the fingerprint or payment password hint
 * depending on whether fingerprints are enrolled. The click handlers open URLs from the Config
 * singleton in SubWebActivity, or open the store page for this package.
 */
package com.zaltalix.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaltalix.app.R;

import lombok.SneakyThrows;

import unnamed.Binding;
import unnamed.Decoder;
import unnamed.Config;
import unnamed.Invoker;
import unnamed.Logger;
import unnamed.TextInvoker;
import unnamed.UrlProvider;
import unnamed.Utils;
import unnamed.VersionComparator;

public class SettingActivity extends Activity {

    /**
     * Static, so it outlives each activity instance and holds the last URL passed to open; open
     * writes it and onClickBack reads it to choose the web view's page.
     */
    public static String currentUrl;
    /**
     * Set in onCreate by the inflate call; it is null before onCreate runs, so the view fields
     * read from it are only usable after that point.
     */
    public Binding binding;

    // Argument arrays are sized and indexed through decoded constants.
    @SneakyThrows
    public static void open(final Context context, final String requestUrl) {
        // Stored before anything else because the checks below read it back through the local url.
        currentUrl = requestUrl;
        // The home URL is loaded first and stays only when the URL differs from the first decoded
        // value and its converted form does not match; every other path loads the decoded page
        // over it.
        CommonWebActivity.getWebView().loadUrl(UrlProvider.getHomeUrl());
        final String url = currentUrl;
        if (url != null) {
            final String equalsValue = Decoder.decode(new byte[0], -396300140, 698720575, false);
            final Object[] equalsArgs = new Object[Integer.parseInt(Decoder.decode(new byte[]{-113}, 1085942223, 1986959455, false)) > 0 ? 1 : 0];
            equalsArgs[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) > 1 ? 1 : 0] = equalsValue;
            // On a null URL, on equality, or on a converted match, the same decoded page is
            // loaded, so only one path keeps the home page.
            if (!(Boolean) Invoker.invoke(url, Invoker.FIELD_EQUALS, equalsArgs)) {
                final String converted = (String) Invoker.invoke(currentUrl, Invoker.GET_STRING,
                        new Object[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) > 1 ? 1 : 0]);
                final String matchValue = Decoder.decode(-1260593936, -1679744680, 685126064, -238245196, new byte[]{}, false);
                final Object[] matchArgs = new Object[Integer.parseInt(Decoder.decode(new byte[]{-113}, 1085942223, 1986959455, false)) > 0 ? 1 : 0];
                matchArgs[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) > 1 ? 1 : 0] = matchValue;
                if ((Boolean) Invoker.invoke(converted, Invoker.MATCHES, matchArgs)) {
                    CommonWebActivity.getWebView().loadUrl(Decoder.decode(-585106504, -498354694, 44908569, 594665096, new byte[]{}, false));
                }
            } else {
                CommonWebActivity.getWebView().loadUrl(Decoder.decode(-585106504, -498354694, 44908569, 594665096, new byte[]{}, false));
            }
        } else {
            CommonWebActivity.getWebView().loadUrl(Decoder.decode(-585106504, -498354694, 44908569, 594665096, new byte[]{}, false));
        }
        // The web view calls run before the activity starts, so the shared web view already holds
        // the chosen page when this screen appears.
        final Intent intent = new Intent(context, SettingActivity.class);
        final Object[] startArgs = new Object[Integer.parseInt(Decoder.decode(new byte[]{-113}, 1085942223, 1986959455, false)) > 0 ? 1 : 0];
        startArgs[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) <= 1 ? 0 : 1] = intent;
        // The activity is started through the passed context, so the caller's task and back stack
        // receive it.
        Invoker.invoke(context, Invoker.START_ACTIVITY, startArgs);
    }

    @Override
    public void onBackPressed() {
        // Logs a decoded message before delegating, so the entry is written even if the superclass
        // finishes the activity.
        Logger.INSTANCE.log(Decoder.decode(new byte[]{}, 705568478, -411124773, -1489852012, false));
        super.onBackPressed();
        // Both animation ids come from decoded comparisons: the enter id is 0 or 1, and the exit
        // id is either slide_out_right or accelerate_decelerate_interpolator.
        this.overridePendingTransition(Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) <= 1 ? 0 : 1,
                Integer.parseInt(Decoder.decode(252377592, 1675962213, 158581797, new byte[]{}, false)) <= 17432580 ? android.R.anim.slide_out_right : android.R.anim.accelerate_decelerate_interpolator);
        this.finish();
    }

    @SneakyThrows
    public void onClickBack(final View view) {
        // Builds the log line as the decoded prefix followed by currentUrl, through two chained
        // append calls and a final toString.
        final StringBuilder builder = new StringBuilder();
        final String prefix = Decoder.decode(-685479617, -596855933, new byte[]{}, -668156131, false);
        final Object[] prefixArgs = new Object[Integer.parseInt(Decoder.decode(new byte[]{-113}, 1085942223, 1986959455, false)) > 0 ? 1 : 0];
        prefixArgs[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) > 1 ? 1 : 0] = prefix;
        final StringBuilder withPrefix = (StringBuilder) TextInvoker.invoke(builder, TextInvoker.APPEND, prefixArgs);
        final Object[] urlArgs = new Object[Integer.parseInt(Decoder.decode(new byte[]{-113}, 1085942223, 1986959455, false)) > 0 ? 1 : 0];
        urlArgs[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) > 1 ? 1 : 0] = currentUrl;
        Logger.INSTANCE.log((String) TextInvoker.invoke((StringBuilder) TextInvoker.invoke(withPrefix, TextInvoker.APPEND, urlArgs), TextInvoker.TO_STRING,
                new Object[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) > 1 ? 1 : 0]));
        // Chooses the page by the inverse of open's rule. A null URL, a URL equal to the decoded
        // value, or a converted match all load the home URL. Otherwise a second match check may
        // finish the activity.
        final String url = currentUrl;
        if (url != null) {
            final String equalsValue = Decoder.decode(new byte[0], -396300140, 698720575, false);
            final Object[] equalsArgs = new Object[Integer.parseInt(Decoder.decode(new byte[]{-113}, 1085942223, 1986959455, false)) > 0 ? 1 : 0];
            equalsArgs[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) > 1 ? 1 : 0] = equalsValue;
            if (!(Boolean) Invoker.invoke(url, Invoker.FIELD_EQUALS, equalsArgs)) {
                final String converted = (String) Invoker.invoke(currentUrl, Invoker.GET_STRING,
                        new Object[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) > 1 ? 1 : 0]);
                final String matchValue = Decoder.decode(-1260593936, -1679744680, 685126064, -238245196, new byte[]{}, false);
                final Object[] matchArgs = new Object[Integer.parseInt(Decoder.decode(new byte[]{-113}, 1085942223, 1986959455, false)) > 0 ? 1 : 0];
                matchArgs[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) <= 1 ? 0 : 1] = matchValue;
                if (!(Boolean) Invoker.invoke(converted, Invoker.MATCHES, matchArgs)) {
                    // Unlike the check above, this conversion and the match below get empty
                    // argument arrays rather than the decoded pattern.
                    final String convertedAgain = (String) Invoker.invoke(currentUrl, Invoker.GET_STRING, new Object[0]);
                    if ((Boolean) Invoker.invoke(convertedAgain, Invoker.MATCHES, new Object[0]))
                        finish();
                } else {
                    CommonWebActivity.getWebView().loadUrl(UrlProvider.getHomeUrl());
                }
            } else
                CommonWebActivity.getWebView().loadUrl(UrlProvider.getHomeUrl());
        } else
            CommonWebActivity.getWebView().loadUrl(UrlProvider.getHomeUrl());
        // Reached on every path, including after finish on the second match, so the superclass
        // back handling, the slide_out_right exit and finish always follow.
        super.onBackPressed();
        this.overridePendingTransition(0, android.R.anim.slide_out_right);
        this.finish();
    }

    /**
     * Nothing happens when the Config singleton has no logout URL; otherwise the URL opens in
     * SubWebActivity with this activity as context.
     */
    public void onClickLogout(final View view) {
        final Config config = Config.getInstance();
        String logoutUrl = config.getLogoutUrl();
        if(logoutUrl != null)
            SubWebActivity.open(this, logoutUrl);
    }

    public void onClickUpdate(final View view) {
        // Passes this app's own package name, so the store page shown is for this app.
        Utils.openStore(this, this.getPackageName());
    }

    @SneakyThrows
    public void onClickUrl(final View view) {
        final Config config = Config.getInstance();

        // Stays null for any view id outside the four cases, and a null URL opens nothing.
        String url = null;
        // The view id comes back boxed from the GET_ID call and is unboxed for the switch.
        switch ((Integer) Invoker.invoke(view, Invoker.GET_ID, new Object[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) <= 1 ? 0 : 1])) {
            case R.id.member_info_textview:
                url = config.getMemberInfoUrl();
                break;
            case R.id.privacy_textview:
                url = config.getPrivacyUrl();
                break;
            case R.id.cash_receipt_textview:
                url = config.getCashReceiptUrl();
                break;
            case R.id.agreement_of_utilization_textview:
                url = config.getAgreementUrl();
                break;
        }
        if(url != null) {
            SubWebActivity.open(this, url);
        }
    }

    @Override
    @SneakyThrows
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Config config = Config.getInstance();
        // The layout is chosen by comparing a decoded integer with a threshold, so either the
        // setting layout or the offline barcode layout is used.
        final int layoutId = Integer.parseInt(Decoder.decode(new byte[]{}, 742997201, 1839669109, -1343154912, -2038262989, false)) > 2131558433
                ? R.layout.activity_setting : R.layout.activity_offline_barcode;
        // The array gets two slots or one; the activity and the layout id go into the slots named
        // by two further decoded comparisons.
        final Object[] inflateArgs = new Object[Integer.parseInt(Decoder.decode(1020628005, 733016957, 1171347680, new byte[]{}, false)) > 1 ? 2 : 1];
        inflateArgs[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) > 1 ? 1 : 0] = this;
        inflateArgs[Integer.parseInt(Decoder.decode(new byte[]{-113}, 1085942223, 1986959455, false)) > 0 ? 1 : 0] = layoutId;
        (this.binding = (Binding) Invoker.invoke(null, Invoker.INFLATE, inflateArgs)).bindActivity(this);

        final String version = Utils.getVersionName();
        String userId = config.getUserId();
        final TextView versionView = this.binding.versionText;
        final Object[] versionArgs = new Object[Integer.parseInt(Decoder.decode(new byte[]{-113}, 1085942223, 1986959455, false)) > 0 ? 1 : 0];
        versionArgs[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) > 1 ? 1 : 0] = version;
        TextInvoker.invoke(versionView, TextInvoker.SET_TEXT, versionArgs);
        final TextView userIdView = this.binding.userIdText;
        final Object[] emptyArgs = new Object[Integer.parseInt(Decoder.decode(new byte[]{-113}, 1085942223, 1986959455, false)) > 0 ? 1 : 0];
        emptyArgs[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) > 1 ? 1 : 0] = userId;
        // When the user id is empty, the version is shown in the user id field instead.
        final String shownText = ((Boolean) Invoker.invoke(null, Invoker.IS_EMPTY, emptyArgs)).booleanValue() ? version : userId;
        final Object[] shownArgs = new Object[Integer.parseInt(Decoder.decode(new byte[]{-113}, 1085942223, 1986959455, false)) > 0 ? 1 : 0];
        shownArgs[Integer.parseInt(Decoder.decode(new byte[]{}, 178155267, -696807456, 256528739, false)) <= 1 ? 0 : 1] = shownText;
        TextInvoker.invoke(userIdView, TextInvoker.SET_TEXT, shownArgs);

        // A negative result makes warningView visible, since visibility 0 is View.VISIBLE. A
        // positive result replaces the user id text with the version. Zero leaves both views as
        // set above.
        int versionCompare = new VersionComparator().compareVersions(version, userId);
        if(versionCompare < 0)
            Invoker.invoke(this.binding.warningView, Invoker.SET_VISIBILITY, new Object[]{0});
        else if(versionCompare > 0)
            TextInvoker.invoke(this.binding.userIdText, TextInvoker.SET_TEXT, new Object[]{version});

        // The service name is decoded at runtime. The null check covers devices that return no
        // fingerprint service, and those fall to the payment password hint.
        final FingerprintManager fingerprintManager = (FingerprintManager)this.getSystemService(Decoder.decode(new byte[]{}, -1939572634, -385673819, -289407775, false));
        if(fingerprintManager != null && (Boolean) Invoker.invoke(fingerprintManager, Invoker.HAS_ENROLLED, new Object[0]))
            Invoker.invoke(this.binding.fingerprintHint, Invoker.SET_TEXT_RES, new Object[]{R.string.setting_fingerprint});
        else
            Invoker.invoke(this.binding.fingerprintHint, Invoker.SET_TEXT_RES, new Object[]{R.string.setting_paymentpassword});

        // Only the enter animation is set; 0 means the outgoing screen gets no animation.
        overridePendingTransition(R.anim.slide_in_right, 0);
    }

}
