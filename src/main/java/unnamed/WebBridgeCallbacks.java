/*
 * Builds callback texts for the web page and posts them to the web view held by CommonWebActivity.
 * Fixed or composed messages go straight to postCallback. sendFeedback and sendSessionInfo first
 * fill a JSONObject, pair it with a decoded method token and have WebCallDispatcher build the call
 * text. postCallback then queues a task on the web view that loads that text, while
 * onDebuggerAttached logs, sets the crash-logging flag and sends an event.
 */
package unnamed;

import com.zaltalix.app.apps.SmilepayApplication;
import com.zaltalix.app.eventbus.ArxanEvent;
import com.zaltalix.app.ui.CommonWebActivity;
import com.zaltalix.app.ui.widget.WebViewEx;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends callbacks to the web view of {@link CommonWebActivity}. */
@SuppressWarnings("unused UnusedReturnValue")
public class WebBridgeCallbacks {

    /**
     * These JSON keys are decoded once, during class initialization, before any static method of
     * this class can run.
     */
    public static final String KEY_REFRESH_TOKEN = StringDecoder.decodeDataSecondFourKeys(562935969, new byte[]{},
            -1713608654, 1932050145, 921214099, false);
    public static final String KEY_IP_ADDRESS = StringDecoder.decodeDataLastTwoKeys(-867659495, -1421302350,
            new byte[]{}, false);
    public static final String KEY_APP_VERSION = StringDecoder.decodeDataFirstTwoKeys(new byte[]{}, -214921751,
            -1829564110, false);
    public static final String KEY_PLATFORM = StringDecoder.decodeDataSecondThreeKeys(-1988553649, new byte[]{},
            -1273725910, 2143894594, false);

    /**
     * Logs a warning, then posts a fixed decoded text as the callback; postCallback drops it if no
     * web view is open.
     */
    public static void sendDefaultMessage() {
        AppLogger.INSTANCE.logWarning(StringDecoder.decodeDataLastFourKeys(-868573491, -1656707768, 1174016484,
                1530836921, new byte[]{}, false));
        postCallback(StringDecoder.decodeDataSecondTwoKeys(-1687166125, new byte[]{}, -78054113, false));
    }

    /**
     * Same pattern, but the text comes from ConstantStrings.composeFourthMessage and is computed
     * on each call.
     */
    public static void sendComposedMessage() {
        AppLogger.INSTANCE.logWarning(StringDecoder.decodeDataFirstThreeKeys(new byte[]{}, 2091231054, 1332613038,
                -1971588348, false));
        postCallback(ConstantStrings.composeFourthMessage());
    }

    public static void sendFeedback(final boolean hideTrackOrder,
        final boolean hideSearch, final boolean qr) {
        try {
            AppLogger.INSTANCE.logWarning(StringDecoder.decodeDataSecondTwoKeys(-309825570, new byte[]{},
                    -1442514554, false));
            // The three flags go under decoded keys; if a put fails, the exception is reported
            // through UiCallDispatcher and the call is still built from whatever was put before
            // the failure.
            final JSONObject args = new JSONObject();
            try {
                args.put(StringDecoder.decodeDataLastTwoKeys(-912165401, 2113067074, new byte[]{}, false),
                        hideTrackOrder);
                args.put(StringDecoder.decodeDataLastThreeKeys(-668767490, 2130906532, 1926604175, new byte[]{},
                        false), hideSearch);
                args.put(StringDecoder.decodeDataThirdFourKeys(1654139934, -1923754445, new byte[]{}, 1806568430,
                        -1095862423, false), qr);
            } catch (JSONException ex) {
                UiCallDispatcher.dispatch(ex, UiCallDispatcher.REPORT_EXCEPTION,
                        new Object[Integer.parseInt(StringDecoder.decodeDataLastThreeKeys(-1640207286, 1071322633,
                        310182442, new byte[]{}, false)) > 1 ? 1 : 0]);
            }
            final String methodToken = StringDecoder.decodeDataFourthFourKeys(228791403, -324746751, -907614115,
                    new byte[]{}, -96066676, false);
            // callArgs wraps the JSON object and buildArgs holds the token and callArgs; each
            // array size and index comes from a decoded number, and any NumberFormatException from
            // parsing reaches the outer catch.
            final Object[] callArgs = new Object[Integer.parseInt(StringDecoder.decodeDataLastFourKeys(1835235748,
                    -656178407, 1014840038, 581774115, new byte[]{}, false)) > 0 ? 1 : 0];
            callArgs[Integer.parseInt(StringDecoder.decodeDataLastThreeKeys(-1640207286, 1071322633, 310182442,
                    new byte[]{}, false)) > 1 ? 1 : 0] = args;
            final Object[] buildArgs = new Object[Integer.parseInt(StringDecoder.decodeDataLastFourKeys(1520796482,
                    -718955852, -213545058, 76152177, new byte[]{}, false)) <= 3 ? 2 : 3];
            buildArgs[Integer.parseInt(StringDecoder.decodeDataLastThreeKeys(-1640207286, 1071322633, 310182442,
                    new byte[]{}, false)) > 1 ? 1 : 0] = methodToken;
            buildArgs[Integer.parseInt(StringDecoder.decodeDataLastFourKeys(1835235748, -656178407, 1014840038,
                    581774115, new byte[]{}, false)) > 0 ? 1 : 0] = callArgs;
            // builds the call text from the method token and its arguments
            final String jsMethodCall = (String) WebCallDispatcher.dispatch(null, WebCallDispatcher.BUILD_CALL,
                    buildArgs);
            postCallback(jsMethodCall);
        } catch (Throwable thrown) {
            // Exceptions from the dispatchers or from parsing, checked ones included, leave here
            // unchanged and undeclared.
            throw rethrow(thrown);
        }
    }

    /**
     * Sends the refresh token, the IP address recorded when the application started and a decoded
     * version string as one built call.
     */
    public static void sendSessionInfo() {
        try {
            final JSONObject args = new JSONObject();
            try {
                // With org.json, putting a null value removes the key, so a missing token or IP
                // leaves its key out of the JSON instead of failing.
                args.put(KEY_REFRESH_TOKEN, PrefsStore.getInstance().getRefreshToken());
                args.put(KEY_IP_ADDRESS, SmilepayApplication.Companion.getInstance().getIpWhenStarted());
                args.put(KEY_APP_VERSION, StringDecoder.decodeDataFourthFourKeys(683855921, 781910341, 499628037,
                        new byte[]{}, 243302492, false));
            } catch (JSONException ex) {
                UiCallDispatcher.dispatch(ex, UiCallDispatcher.REPORT_EXCEPTION,
                        new Object[Integer.parseInt(StringDecoder.decodeDataLastThreeKeys(-1640207286, 1071322633,
                        310182442, new byte[]{}, false)) > 1 ? 1 : 0]);
            }
            final String methodToken = StringDecoder.decodeDataThirdFourKeys(154933030, 931338244, new byte[]{},
                    8087671, -2035349025, false);
            final Object[] callArgs = new Object[Integer.parseInt(StringDecoder.decodeDataLastFourKeys(1835235748,
                    -656178407, 1014840038, 581774115, new byte[]{}, false)) > 0 ? 1 : 0];
            callArgs[Integer.parseInt(StringDecoder.decodeDataLastThreeKeys(-1640207286, 1071322633, 310182442,
                    new byte[]{}, false)) > 1 ? 1 : 0] = args;
            // Same wrapping as in sendFeedback, with the token and callArgs placed in buildArgs at
            // indexes derived from decoded numbers.
            final Object[] buildArgs = new Object[Integer.parseInt(StringDecoder.decodeDataLastFourKeys(1520796482,
                    -718955852, -213545058, 76152177, new byte[]{}, false)) > 1 ? 2 : 1];
            buildArgs[Integer.parseInt(StringDecoder.decodeDataLastThreeKeys(-1640207286, 1071322633, 310182442,
                    new byte[]{}, false)) > 1 ? 1 : 0] = methodToken;
            buildArgs[Integer.parseInt(StringDecoder.decodeDataLastFourKeys(1835235748, -656178407, 1014840038,
                    581774115, new byte[]{}, false)) > 0 ? 1 : 0] = callArgs;
            final String jsMethodCall = (String) WebCallDispatcher.dispatch(null, WebCallDispatcher.BUILD_CALL,
                    buildArgs);

            // log message: prefix followed by the built call
            final StringBuilder builder = new StringBuilder();
            final String prefix = StringDecoder.decodeDataFourthFourKeys(2104451347, 1894098844, 2096175702,
                    new byte[]{}, -1861174764, false);
            final Object[] prefixArgs = new Object[Integer.parseInt(StringDecoder.decodeDataLastFourKeys(1835235748,
                    -656178407, 1014840038, 581774115, new byte[]{}, false)) > 0 ? 1 : 0];
            prefixArgs[Integer.parseInt(StringDecoder.decodeDataLastThreeKeys(-1640207286, 1071322633, 310182442,
                    new byte[]{}, false)) > 1 ? 1 : 0] = prefix;
            // The append and toString steps go through CoreCallDispatcher with BUILDER_APPEND and
            // BUILDER_TO_STRING, and the builder returned by the first append receives the second.
            final StringBuilder withPrefix = (StringBuilder) CoreCallDispatcher.dispatch(builder,
                    CoreCallDispatcher.BUILDER_APPEND, prefixArgs);
            final Object[] callTextArgs = new Object[Integer.parseInt(StringDecoder.decodeDataLastFourKeys(1835235748,
                    -656178407, 1014840038, 581774115, new byte[]{}, false)) > 0 ? 1 : 0];
            callTextArgs[Integer.parseInt(StringDecoder.decodeDataLastThreeKeys(-1640207286, 1071322633, 310182442,
                    new byte[]{}, false)) <= 1 ? 0 : 1] = jsMethodCall;
            AppLogger.INSTANCE.logWarning((String) CoreCallDispatcher.dispatch(
                    (StringBuilder) CoreCallDispatcher.dispatch(withPrefix, CoreCallDispatcher.BUILDER_APPEND,
                    callTextArgs), CoreCallDispatcher.BUILDER_TO_STRING, new Object[0]));
            // The call is logged before it is posted, so the log line appears even when
            // postCallback finds no web view.
            postCallback(jsMethodCall);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Logs, sets CrashlyticsLogger.crashlyticsEnabled to whether a decoded number is positive,
     * then sends the DebuggerAttached event through EventLiveDataRegistry; the web view is not
     * touched.
     */
    public static void onDebuggerAttached() {
        AppLogger.INSTANCE.logVerbose(StringDecoder.decodeDataThirdThreeKeys(143830528, -1305666106, new byte[]{},
                -691002646, false));
        CrashlyticsLogger.crashlyticsEnabled = Integer.parseInt(StringDecoder.decodeDataLastFourKeys(1835235748, -656178407,
                1014840038, 581774115, new byte[]{}, false)) > 0;
        EventLiveDataRegistry.INSTANCE.sendEvent(ArxanEvent.DebuggerAttached);
    }

    /**
     * callbackUrl is loaded exactly as passed; when no web view is open the method returns without
     * doing anything, so the callback is lost rather than queued.
     */
    public static void postCallback(final String callbackUrl) {
        try {
            // The web view is read once and captured by the task, so a later change of activity
            // does not redirect a task already queued.
            final WebViewEx webView = CommonWebActivity.getWebView();
            if (webView != null) {
                // hands the callback to the web view on its own thread
                final Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // Failures inside run surface on the thread that runs the task, not to the
                        // caller of postCallback, which has already returned.
                        try {
                            final Object[] loadArgs = new Object[Integer.parseInt(StringDecoder.decodeDataLastThreeKeys(
                                    1539219798, 763191742, -1865711860, new byte[]{93}, false)) > 0 ? 1 : 0];
                            loadArgs[Integer.parseInt(StringDecoder.decodeDataSecondFourKeys(664441460, new byte[]{58},
                                    1335100095, 2110414554, 1848401066, false)) <= 1 ? 0 : 1] = callbackUrl;
                            WebCallDispatcher.dispatch(webView, WebCallDispatcher.LOAD_CALL, loadArgs);
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    }
                };
                // The task is posted to the captured web view through UiCallDispatcher with
                // VIEW_POST, using an argument array built the same way as the others.
                final Object[] postArgs = new Object[Integer.parseInt(StringDecoder.decodeDataLastFourKeys(1835235748,
                        -656178407, 1014840038, 581774115, new byte[]{}, false)) > 0 ? 1 : 0];
                postArgs[Integer.parseInt(StringDecoder.decodeDataLastThreeKeys(-1640207286, 1071322633, 310182442,
                        new byte[]{}, false)) <= 1 ? 0 : 1] = task;
                ((Boolean) UiCallDispatcher.dispatch(webView, UiCallDispatcher.VIEW_POST, postArgs)).booleanValue();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Callers write throw rethrow(...) only so the compiler sees the path end; the throw here
        // always happens first.
        throw (T) thrown;
    }
}
