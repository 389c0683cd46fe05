package com.zaltalix.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import unnamed.CheckoutNavigator;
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
	}

	@Override
	public void onBackPressed() {
		if (!WEB_FRAGMENT.goBack()) {
			CheckoutNavigator.handleBackNavigation(this);
		}
	}
}
