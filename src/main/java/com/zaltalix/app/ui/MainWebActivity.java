package com.zaltalix.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltalix.app.R;
import com.zaltalix.app.eventbus.OfflinePaymentEvent;

import java.util.List;

import unnamed.AntivirusSdkController;
import unnamed.CheckoutNavigator;
import unnamed.ObservedValueHandler;
import unnamed.OfflinePaymentLiveData;
import unnamed.UrlProvider;

/**
 * The app's main web screen. It opens the page its launch link names (a push message's link) or the start page;
 * back goes back through the page history and then leaves the screen.
 */
public class MainWebActivity extends CommonWebActivity {
	// Kept for the app status call and the checkout started from a page.
	public static String PAGE_NO;
	public static String APP_CHECK_OUT_NO;
	public static String SP_TOKEN;

	public static void open(Activity activity) {
		activity.startActivity(new Intent(activity, MainWebActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri data = getIntent().getData();
		String link = data != null && data.isHierarchical() ? data.getQueryParameter("url") : null;
		WEB_FRAGMENT.loadUrl(link != null ? link : UrlProvider.getHomeUrl());
		AntivirusSdkController.runAntivirusCheck(this);
		OfflinePaymentLiveData.INSTANCE.configure(subscriber -> {
			subscriber.observeAll(this, new ObservedValueHandler<>(this, OfflinePaymentEventHandler.INSTANCE), OfflinePaymentEvent.values());
			return kotlin.Unit.INSTANCE;
		});
	}

	/** The antivirus scan's result: names the harmful apps found, and the app closes once that is read. */
	public void avCheck(List<String> virusAppLabels) {
		if (virusAppLabels.isEmpty()) {
			return;
		}
		runOnUiThread(() -> new AlertDialog.Builder(this)
				.setTitle(R.string.v3_virus_detected_title)
				.setMessage(TextUtils.join("\n", virusAppLabels))
				.setCancelable(false)
				.setPositiveButton(R.string.ok, (dialog, which) -> finishAndRemoveTask())
				.show());
	}

	@Override
	public void onBackPressed() {
		if (!WEB_FRAGMENT.goBack()) {
			CheckoutNavigator.handleBackNavigation(this);
		}
	}
}
