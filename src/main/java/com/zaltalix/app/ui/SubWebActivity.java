/*
 * Web page screen built on CommonOnePassActivity. open puts a URL into the intent under a decoded
 * extra key and starts the activity, and onCreate reads the extra under the same key and loads it
 * into the inherited web view. Back press logs the web view's current URL, then either returns to
 * the main screen through Navigator when the converted URL matches a decoded value, or finishes.
 * onClickBack clears the header views before finishing.
 */
package com.zaltalix.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zaltalix.app.R;
import com.zaltalix.app.ui.widget.WebViewEx;

import lombok.SneakyThrows;

import unnamed.Decoder;
import unnamed.Navigator;
import unnamed.ViewHelper;
import unnamed.IntentHelper;
import unnamed.IntentBuilder;
import unnamed.TextInvoker;
import unnamed.Invoker;
import unnamed.Logger;

public class SubWebActivity extends CommonOnePassActivity {

    /**
     * Decoded from the same arguments as the local key in open and onCreate; those must stay
     * identical, or onCreate will not find the URL that open stored.
     */
    public static final String intentExtraKey = Decoder.decode(311390486, new byte[]{}, -1321864753, -84149238, -1960774251, false);

    // Argument arrays are sized and indexed through decoded constants.
    @SneakyThrows
    public static void open(final Context context, final String url) {
        final Intent intent = new Intent(context, SubWebActivity.class);
        final String key = Decoder.decode(311390486, new byte[]{}, -1321864753, -84149238, -1960774251, false);
        // The array gets two slots or one. The key and the URL land in the slots named by two
        // separate decoded comparisons.
        final Object[] extraArgs = new Object[Integer.parseInt(Decoder.decode(new byte[]{-84}, -130819586, 206602384, 1823743998, 548603989, false)) > 1 ? 2 : 1];
        extraArgs[Integer.parseInt(Decoder.decode(new byte[]{-6}, 1044766031, 2147250869, 1866737637, -1969790133, false)) > 1 ? 1 : 0] = key;
        extraArgs[Integer.parseInt(Decoder.decode(1776554128, -1125805331, new byte[]{}, false)) > 0 ? 1 : 0] = url;
        IntentBuilder.invoke(intent, IntentBuilder.PUT_EXTRA, extraArgs);
        final Object[] startArgs = new Object[Integer.parseInt(Decoder.decode(1776554128, -1125805331, new byte[]{}, false)) > 0 ? 1 : 0];
        startArgs[Integer.parseInt(Decoder.decode(new byte[]{-6}, 1044766031, 2147250869, 1866737637, -1969790133, false)) <= 1 ? 0 : 1] = intent;
        // Started through the caller's context, so the page opens on top of the caller, for
        // example SettingActivity.
        Invoker.invoke(context, Invoker.START_ACTIVITY, startArgs);
    }

    @Override
    @SneakyThrows
    public void onBackPressed() {
        final StringBuilder builder = new StringBuilder();
        final String prefix = Decoder.decode(-2144307120, 78844932, -1871305875, new byte[]{}, 1035011981, false);
        final Object[] prefixArgs = new Object[Integer.parseInt(Decoder.decode(1776554128, -1125805331, new byte[]{82}, false)) > 0 ? 1 : 0];
        prefixArgs[Integer.parseInt(Decoder.decode(new byte[]{-6}, 1044766031, 2147250869, 1866737637, -1969790133, false)) > 1 ? 1 : 0] = prefix;
        final StringBuilder withPrefix = (StringBuilder) TextInvoker.invoke(builder, TextInvoker.APPEND, prefixArgs);
        final Object[] urlArgs = new Object[Integer.parseInt(Decoder.decode(1776554128, -1125805331, new byte[]{}, false)) > 0 ? 1 : 0];
        // Logs the decoded prefix followed by the URL the web view shows now, not the URL first
        // passed to open.
        urlArgs[Integer.parseInt(Decoder.decode(new byte[]{-6}, 1044766031, 2147250869, 1866737637, -1969790133, false)) > 1 ? 1 : 0] = getWebView().getUrl();
        Logger.INSTANCE.log((String) TextInvoker.invoke((StringBuilder) TextInvoker.invoke(withPrefix, TextInvoker.APPEND, urlArgs), TextInvoker.TO_STRING,
                new Object[Integer.parseInt(Decoder.decode(new byte[]{-6}, 1044766031, 2147250869, 1866737637, -1969790133, false)) > 1 ? 1 : 0]));
        final String converted = (String) Invoker.invoke(getWebView().getUrl(), Invoker.GET_STRING,
                new Object[Integer.parseInt(Decoder.decode(new byte[]{-6}, 1044766031, 2147250869, 1866737637, -1969790133, false)) > 1 ? 1 : 0]);
        final String mainValue = Decoder.decode(-1571265764, -1066842833, new byte[]{}, false);
        final Object[] matchArgs = new Object[Integer.parseInt(Decoder.decode(1776554128, -1125805331, new byte[]{}, false)) > 0 ? 1 : 0];
        matchArgs[Integer.parseInt(Decoder.decode(new byte[]{-6}, 1044766031, 2147250869, 1866737637, -1969790133, false)) > 1 ? 1 : 0] = mainValue;
        // A match leaves through Navigator.returnToMain and skips the superclass back handling and
        // finish below.
        if((Boolean) Invoker.invoke(converted, Invoker.MATCHES, matchArgs))
            Navigator.returnToMain(this);
        else {
            final String currentUrl = getWebView().getUrl();
            final Object[] emptyArgs = new Object[Integer.parseInt(Decoder.decode(1776554128, -1125805331, new byte[]{}, false)) > 0 ? 1 : 0];
            emptyArgs[Integer.parseInt(Decoder.decode(new byte[]{-6}, 1044766031, 2147250869, 1866737637, -1969790133, false)) > 1 ? 1 : 0] = currentUrl;
            // The superclass back handling runs only for a non-empty URL, while finish on the next
            // line runs either way.
            if(!(Boolean) Invoker.invoke(null, Invoker.IS_EMPTY, emptyArgs))
                super.onBackPressed();
            finish();
        }
    }

    @SneakyThrows
    public void onClickBack(final View view) {
        // The container is picked by comparing a decoded integer with a threshold, giving
        // header_container or header_title. The cast requires that view to be a LinearLayout, and
        // all of its children are removed before finish.
        ViewHelper.invoke(((LinearLayout)this.findViewById(Integer.parseInt(Decoder.decode(2025613927, -1874098291, new byte[]{}, 781054296, false)) <= 2131362082 ? R.id.header_container : R.id.header_title)), ViewHelper.REMOVE_ALL,
                new Object[Integer.parseInt(Decoder.decode(new byte[]{-6}, 1044766031, 2147250869, 1866737637, -1969790133, false)) > 1 ? 1 : 0]);
        finish();
    }

    @Override
    @SneakyThrows
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WebViewEx webView = getWebView();
        final Intent intent = getIntent();
        final String key = Decoder.decode(311390486, new byte[]{}, -1321864753, -84149238, -1960774251, false);
        final Object[] extraArgs = new Object[Integer.parseInt(Decoder.decode(1776554128, -1125805331, new byte[]{}, false)) > 0 ? 1 : 0];
        extraArgs[Integer.parseInt(Decoder.decode(new byte[]{-6}, 1044766031, 2147250869, 1866737637, -1969790133, false)) <= 1 ? 0 : 1] = key;
        // Loads whatever the intent carries under the shared key, which open fills with the URL it
        // was given.
        webView.loadUrl((String) IntentHelper.invoke(intent, IntentHelper.GET_STRING_EXTRA, extraArgs));
    }
}
