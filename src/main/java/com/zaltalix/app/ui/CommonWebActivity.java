/*
 * Hosts a web fragment and wires it up. onCreate gets an OnePassViewModel scoped to this activity,
 * inflates the layout and applies edge-to-edge insets. It then finds the fragment and stores it in
 * the static WEB_FRAGMENT, which getWebView and setUrlSchemeHandler need. Next it attaches a
 * progress bar, exposes a SqliteLocalStorage to page JavaScript, registers a OnePassUrlHandler,
 * and adjusts the window and user agent. onResume looks up the fragment again. Many calls go
 * through dispatcher classes that take a selector constant and an argument array whose length and
 * index come from decoded integers.
 */
package com.zaltalix.app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.zaltalix.app.R;
import com.zaltalix.app.ui.widget.WebViewEx;
import com.zaltalix.app.viewmodel.OnePassViewModel;

import java.util.ArrayList;

import unnamed.WarningLogger;
import unnamed.UrlLoadingHandler;
import unnamed.StringDecoder;
import unnamed.PermissionRequester;
import unnamed.OnePassUrlHandler;
import unnamed.SqliteLocalStorage;
import unnamed.WindowInsetsUtilKt;
import unnamed.CallDispatcher;
import unnamed.ListDispatcher;
import unnamed.WebSettingsReflector;
import unnamed.MethodInvoker;
import unnamed.WindowFlagsUtil;

public class CommonWebActivity extends Hilt_CommonWebActivity {
	/**
	 * This field is static, so all instances share it; it is set in onCreate and onResume, and any
	 * read before the first assignment throws NullPointerException.
	 */
	public static CommonWebFragment WEB_FRAGMENT;

	// 결제
	public OnePassViewModel onePassViewModel;

	/**
	 * Because it reads the static field, this returns the web view of whichever activity last
	 * assigned WEB_FRAGMENT.
	 */
	public static WebViewEx getWebView() {
		return WEB_FRAGMENT.getWebView();
	}

	/**
	 * Handlers build up here; each registration adds one and hands the whole list to the
	 * fragment's WebViewClient.
	 */
	public final ArrayList<UrlLoadingHandler> mShouldOverrideUrlHandlers = new ArrayList<>();
	private void setUrlSchemeHandler(UrlLoadingHandler mShouldOverrideUrlHandler) {
		try {
			int methodId = ListDispatcher.ADD;
			// The array length is 1 only when the decoded integer is positive; the index below
			// must fit within it.
			Object[] args = new Object[Integer.parseInt(StringDecoder.decode(-443338882, new byte[]{-41}, 1471395130,
					-1439804812, 306086093, false)) > 0 ? 1 : 0];
			// The index is 0 or 1, from whether a second decoded integer exceeds 1.
			args[Integer.parseInt(StringDecoder.decode(new byte[]{124}, 1780011621, 828340829, false)) <= 1 ? 0 : 1] = mShouldOverrideUrlHandler;
			((Boolean) ListDispatcher.invoke(mShouldOverrideUrlHandlers, methodId, args)).booleanValue();
			// The full list replaces the client's handlers, so earlier handlers stay active;
			// WEB_FRAGMENT must already be assigned.
			WEB_FRAGMENT.getWebViewClient().setUrlHandlers(mShouldOverrideUrlHandlers);
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * One requester is shared with OnePassUrlHandler, so results forwarded below reach the same
	 * instance that made the requests.
	 */
	public final PermissionRequester permissionManager = new PermissionRequester();

	public void onActivityPermissionResult(int requestCode, int resultCode, Intent resultData) {
		// All three values are forwarded unchanged.
		permissionManager.onActivityResult(requestCode, resultCode, resultData);
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);

			// Scoped to this activity, so the same OnePassViewModel is returned across
			// configuration changes.
			ViewModelProvider provider = new ViewModelProvider(this);
			int getMethodId = CallDispatcher.GET;
			Object[] getArgs = new Object[Integer.parseInt(StringDecoder.decode(-443338882, new byte[]{-41}, 1471395130,
					-1439804812, 306086093, false)) > 0 ? 1 : 0];
			getArgs[Integer.parseInt(StringDecoder.decode(new byte[]{124}, 1780011621, 828340829, false)) > 1 ? 1 : 0] = OnePassViewModel.class;
			onePassViewModel = (OnePassViewModel) CallDispatcher.invoke(provider, getMethodId, getArgs);

			// A decoded integer compared with a threshold picks which layout resource is inflated.
			setContentView(Integer.parseInt(StringDecoder.decode(1475328582, 961578096, 1172312677,
					new byte[]{}, false)) > 2131558427
					? R.layout.activity_common_web : R.layout.abc_tooltip);
			WindowInsetsUtilKt.applyEdgeToEdge(this,
					findViewById(Integer.parseInt(StringDecoder.decode(1563590514, 142318175,
					new byte[]{}, -328738219, false)) > 2131362178
					? R.id.llRootContainer
					: R.id.llExpirationOfValidityMessageArea), WindowInsetsUtilKt.getDefaultValue());

			FragmentManager fragmentManager = getSupportFragmentManager();
			// The same expression appears in onResume, so both methods look up the same fragment
			// id.
			int fragmentId = Integer.parseInt(StringDecoder.decode(1186722924, -751559561, 1899926411,
					new byte[]{}, false)) > 2131362528
					? R.id.webview_fragment : R.id.webview_container;
			int findMethodId = CallDispatcher.FIND_FRAGMENT_BY_ID;
			Object[] findArgs = new Object[Integer.parseInt(StringDecoder.decode(-443338882, new byte[]{-41}, 1471395130,
					-1439804812, 306086093, false)) > 0 ? 1 : 0];
			findArgs[Integer.parseInt(StringDecoder.decode(new byte[]{124}, 1780011621, 828340829, false)) <= 1 ? 0 : 1] = fragmentId;
			// The cast assumes the found fragment is a CommonWebFragment; a null result fails at
			// setProgressBar just below.
			WEB_FRAGMENT = (CommonWebFragment) CallDispatcher.invoke(fragmentManager, findMethodId, findArgs);

			WEB_FRAGMENT.setProgressBar(findViewById(Integer.parseInt(StringDecoder.decode(new byte[]{}, 1940078197, -352794552, 1010960824, false)) <= 2131362531
					? R.id.webview_progressbar : R.id.west));

			SqliteLocalStorage localStorage = new SqliteLocalStorage(CommonWebActivity.this);
			// Page JavaScript can reach the storage object under the name returned by its
			// toString.
			WEB_FRAGMENT.getWebView().addJavascriptInterface(localStorage, localStorage.toString());

			// This must follow the WEB_FRAGMENT assignment, because registration reaches the
			// fragment's WebViewClient.
			setUrlSchemeHandler(
				new OnePassUrlHandler(permissionManager, onePassViewModel)
			);

			// The WINDOW_SETTING selector is dispatched on the window with the single argument 3.
			CallDispatcher.invoke(getWindow(), CallDispatcher.WINDOW_SETTING, new Object[]{3});

			// Log the WebView's user agent and set it back on the settings
			String userAgent = (String) WebSettingsReflector.invoke(WEB_FRAGMENT.getWebView().getSettings(),
					WebSettingsReflector.GET_USER_AGENT_STRING, new Object[0]);
			WarningLogger logger = WarningLogger.INSTANCE;
			// The builder is created and converted through MethodInvoker's APPEND and TO_STRING
			// selectors, and the logged message is built from the user agent read above.
			StringBuilder builder = (StringBuilder) MethodInvoker.invoke(new StringBuilder(), MethodInvoker.APPEND, new Object[]{});
			builder = (StringBuilder) MethodInvoker.invoke(builder, MethodInvoker.APPEND, new Object[]{userAgent});
			logger.logWarning((String) MethodInvoker.invoke(builder, MethodInvoker.TO_STRING, new Object[0]));
			// The same string that was just read is written back unchanged.
			CallDispatcher.invoke(WEB_FRAGMENT.getWebView().getSettings(), CallDispatcher.SET_USER_AGENT_STRING, new Object[]{userAgent});

			WindowFlagsUtil.setWindowFlags(getWindow());
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	@Override
	public void onResume() {
		try {
			// The base class resumes first, so the fragment manager is in a resumed state before
			// the lookup.
			super.onResume();

			FragmentManager fragmentManager = getSupportFragmentManager();
			int fragmentId = Integer.parseInt(StringDecoder.decode(1186722924, -751559561, 1899926411,
					new byte[]{}, false)) > 2131362528
					? R.id.webview_fragment : R.id.webview_container;
			int findMethodId = CallDispatcher.FIND_FRAGMENT_BY_ID;
			Object[] findArgs = new Object[Integer.parseInt(StringDecoder.decode(-443338882, new byte[]{-41}, 1471395130,
					-1439804812, 306086093, false)) > 0 ? 1 : 0];
			findArgs[Integer.parseInt(StringDecoder.decode(new byte[]{124}, 1780011621, 828340829, false)) <= 1 ? 0 : 1] = fragmentId;
			// The fragment is reassigned on every resume, so the static field points at this
			// activity's fragment again if another instance overwrote it.
			WEB_FRAGMENT = (CommonWebFragment) CallDispatcher.invoke(fragmentManager, findMethodId, findArgs);
			// This comparison uses its own threshold and fallback id, separate from the
			// progress-bar choice in onCreate.
			WEB_FRAGMENT.setProgressBar(findViewById(Integer.parseInt(StringDecoder.decode(new byte[]{}, 1940078197, -352794552, 1010960824, false)) > 2131362529
					? R.id.webview_progressbar : R.id.webview_fragment));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure makes the cast a no-op, so the caught throwable propagates as is.
		throw (T) thrown;
	}
}
