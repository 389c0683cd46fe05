/*
 * Static helpers called from the checkout web screens. Each one logs a decoded message, and most
 * reach platform and string methods through the LangInvoker, SystemInvoker, PlatformInvoker and
 * CollectionInvoker helpers, which take a target, an operation code and an argument array. One
 * group writes the shared ResultStore value and logs it back. Another closes or sends away the
 * MainWebActivity, or hands checkout data to DeepLinksActivity through MainWebActivity statics. A
 * third dispatches a URL. Any Throwable caught is rethrown unchanged through rethrow, so checked
 * exceptions leave these methods without being declared.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zaltalix.app.ui.DeepLinksActivity;
import com.zaltalix.app.ui.MainWebActivity;

import java.util.List;

/**
 * Static navigation and logging entry points used by the web checkout screens.
 */
public class CheckoutNavigator {

    /**
     * Decoded once, when the class is first initialized, and then shared as a public constant.
     */
    public static final String sharedValue = StringDecoder.decode(-1633025841, -2059931357,
            new byte[]{}, 810411278, false);

    /**
     * Stores checkoutResult in the ResultStore singleton, reads it back through getValue and logs
     * a decoded prefix followed by that value. The logged text is whatever the store returns after
     * the write, not the argument itself.
     */
    public static void processParameter(String checkoutResult) {
        try {
            ResultStore repository = ResultStore.getInstance();
            repository.setValue(checkoutResult);
            Logger logger = Logger.INSTANCE;
            StringBuilder builder = new StringBuilder();
            String prefix = StringDecoder.decode(1452938918, new byte[]{}, -893902070, false);
            int appendCall = LangInvoker.STRING_BUILDER_APPEND;
            // The array length is 1 when the decoded number is positive and 0 otherwise. The slot
            // written on the next line is 1 or 0 from a second decoded number. The two must agree
            // for the store to land inside the array.
            Object[] prefixArgs = new Object[Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104,
                    -1966960425, false)) > 0 ? 1 : 0];
            prefixArgs[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1 : 0] = prefix;
            // Each append goes through LangInvoker with the STRING_BUILDER_APPEND code, and the
            // returned builder is chained into the next call.
            StringBuilder withPrefix = (StringBuilder) LangInvoker.invoke(builder, appendCall, prefixArgs);
            String value = repository.getValue();
            int appendValueCall = LangInvoker.STRING_BUILDER_APPEND;
            Object[] valueArgs = new Object[Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104,
                    -1966960425, false)) > 0 ? 1 : 0];
            valueArgs[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1 : 0] = value;
            // The final TO_STRING call gets an argument array whose length is also 0 or 1, chosen
            // by a decoded number.
            logger.log((String) LangInvoker.invoke((StringBuilder) LangInvoker.invoke(withPrefix, appendValueCall, valueArgs),
                    LangInvoker.TO_STRING,
                    new Object[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1
                    : 0]));
        } catch (Throwable thrown) {
            // rethrow never returns. Writing it as a throw statement tells the compiler this path
            // ends here.
            throw rethrow(thrown);
        }
    }

    /**
     * Clears the shared ResultStore value to null, then logs a decoded prefix followed by whatever
     * getValue now returns. This keeps the log consistent with the store rather than with a
     * literal.
     */
    public static void reportEmptyEvent() {
        try {
            ResultStore repository = ResultStore.getInstance();
            repository.setValue(null);
            Logger logger = Logger.INSTANCE;
            StringBuilder builder = new StringBuilder();
            String prefix = StringDecoder.decode(-1766518365, -356355048,
                    new byte[]{}, -666222337, -1943985477, false);
            int appendCall = LangInvoker.STRING_BUILDER_APPEND;
            Object[] prefixArgs = new Object[Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104,
                    -1966960425, false)) > 0 ? 1 : 0];
            prefixArgs[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1 : 0] = prefix;
            StringBuilder withPrefix = (StringBuilder) LangInvoker.invoke(builder, appendCall, prefixArgs);
            String value = repository.getValue();
            int appendValueCall = LangInvoker.STRING_BUILDER_APPEND;
            Object[] valueArgs = new Object[Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104,
                    -1966960425, false)) > 0 ? 1 : 0];
            valueArgs[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1 : 0] = value;
            logger.log((String) LangInvoker.invoke((StringBuilder) LangInvoker.invoke(withPrefix, appendValueCall, valueArgs),
                    LangInvoker.TO_STRING,
                    new Object[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) <= 1
                    ? 0 : 1]));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Requires context to be a MainWebActivity, because of the cast further down; any other
     * Context fails with ClassCastException. It reads the class name of the top activity in the
     * first running task, logs it, then closes the activity in one of three ways. Whichever branch
     * runs, it ends by sending the default web bridge message.
     */
    public static void handleBackNavigation(Context context) {
        try {
            Logger.INSTANCE.log(StringDecoder.decode(471963108, -1150233700, new byte[]{}, false));
            // Decoded fallback name; it is kept when no running task is returned.
            String topActivity = StringDecoder.decode(new byte[]{}, -882171792, 1979410564, 1312356994, false);
            String serviceName = StringDecoder.decode(-594956020, -237070870, -1650183850, new byte[]{}, false);
            int serviceCall = SystemInvoker.GET_SYSTEM_SERVICE;
            Object[] serviceArgs = new Object[Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104,
                    -1966960425, false)) > 0 ? 1 : 0];
            serviceArgs[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1 : 0] = serviceName;
            // The system service is looked up by a decoded name through SystemInvoker, and the
            // result is cast to ActivityManager.
            ActivityManager service = (ActivityManager) SystemInvoker.invoke(context, serviceCall, serviceArgs);
            int checkCall = PlatformInvoker.REQUIRE_NON_NULL;
            Object[] checkArgs = new Object[Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104,
                    -1966960425, false)) > 0 ? 1 : 0];
            checkArgs[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1 : 0] = service;
            // Passed through the REQUIRE_NON_NULL operation with a null target, so a missing
            // service stops here instead of failing later in the task query.
            ActivityManager am = (ActivityManager) PlatformInvoker.invoke(null, checkCall, checkArgs);
            // Task count requested from getRunningTasks: 1 when the decoded number is positive,
            // else 0.
            int maxTasks = Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104, -1966960425, false)) > 0
                    ? 1 : 0;
            int tasksCall = PlatformInvoker.GET_RUNNING_TASKS;
            Object[] tasksArgs = new Object[Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104,
                    -1966960425, false)) > 0 ? 1 : 0];
            tasksArgs[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1 : 0] = maxTasks;
            List<ActivityManager.RunningTaskInfo> tasks = (List<ActivityManager.RunningTaskInfo>) PlatformInvoker.invoke(am, tasksCall, tasksArgs);
            // The first entry is read only when the list size is nonzero; an empty list leaves the
            // fallback name in place.
            if (((Integer) CollectionInvoker.invoke(tasks, CollectionInvoker.SIZE,
                    new Object[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1
                    : 0])).intValue() != 0) {
                // The list index is 0 or 1 from a decoded number. The args slot below is fixed at
                // 0.
                int firstIndex = Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1 : 0;
                int getCall = LangInvoker.LIST_GET;
                Object[] getArgs = new Object[Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104,
                        -1966960425, false)) > 0 ? 1 : 0];
                getArgs[0] = firstIndex;
                ActivityManager.RunningTaskInfo taskInfo = (ActivityManager.RunningTaskInfo) LangInvoker.invoke(tasks, getCall, getArgs);
                // topActivity on RunningTaskInfo is a ComponentName; only its class-name string is
                // kept.
                topActivity = (String) PlatformInvoker.invoke(taskInfo.topActivity, PlatformInvoker.GET_CLASS_NAME,
                        new Object[0]);
            }
            Logger logger = Logger.INSTANCE;
            StringBuilder builder = new StringBuilder();
            // The builder first appends an empty string, so the logged text is just the activity
            // name.
            Object[] emptyArgs = {""};
            logger.log((String) LangInvoker.invoke((StringBuilder) LangInvoker.invoke((StringBuilder) LangInvoker.invoke(builder,
                    LangInvoker.STRING_BUILDER_APPEND, emptyArgs), LangInvoker.STRING_BUILDER_APPEND, new Object[]{topActivity}),
                    LangInvoker.TO_STRING, new Object[0]));
            MainWebActivity activity = (MainWebActivity) context;
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK
            if ((((Integer) PlatformInvoker.invoke(activity.getIntent(), PlatformInvoker.GET_FLAGS, new Object[0])).intValue() & 268435456) != 0) {
                Object[] checkTopArgs = {};
                // IS_EMPTY is applied to topActivity with no arguments. An empty name moves the
                // whole task to the back and removes it from the recent-tasks list, while a
                // non-empty name only finishes this activity.
                if ((Boolean) SystemInvoker.invoke(topActivity, SystemInvoker.IS_EMPTY, checkTopArgs)) {
                    Logger.INSTANCE.log(StringDecoder.decode(new byte[]{}, -1893251674, -970643615, 858923181, false));
                    activity.moveTaskToBack(true);
                    // Runs after moveTaskToBack, so the task is first sent behind others and then
                    // removed along with this activity.
                    activity.finishAndRemoveTask();
                } else {
                    Logger.INSTANCE.log(StringDecoder.decode(326641341, new byte[]{}, 572809907, 2058520236, false));
                    activity.finish();
                }
            } else {
                Logger.INSTANCE.log(StringDecoder.decode(-801281280, -830573802, new byte[]{}, -1593652297, 702374233, false));
                activity.finish();
            }
            // Reached after every branch. finish only schedules destruction, so the bridge message
            // is still sent while the activity object is alive.
            WebBridgeCallbacks.sendDefaultMessage();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Has no try block; a context that is not an Activity fails the cast with ClassCastException.
     * The order number and token are written to MainWebActivity statics before
     * DeepLinksActivity.open, so they are in place when the opened screen runs. The second open
     * argument is 0 or 1 from a decoded number.
     */
    public static void openCheckout(Context context, String checkoutNo, String checkoutToken) {
        Logger.INSTANCE.log(StringDecoder.decode(-1351864016, new byte[]{}, 2631199, 1054952301, false));
        MainWebActivity.APP_CHECK_OUT_NO = checkoutNo;
        MainWebActivity.SP_TOKEN = checkoutToken;
        DeepLinksActivity.open((Activity) context,
                Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1 : 0);
    }

    /**
     * Reads three values through ContextActions.read, each under its own decoded key, and passes
     * them to WebBridgeCallbacks.sendFeedback in that order.
     */
    public static void loadSavedSettings(Context context) {
        Logger.INSTANCE.log(StringDecoder.decode(1853211226, -36909889, new byte[]{}, 712144709, -1605456393, false));
        WebBridgeCallbacks.sendFeedback(ContextActions.read(context,
                StringDecoder.decode(new byte[]{}, -1821201295, -240520676, 1577697293, false)),
                ContextActions.read(context, StringDecoder.decode(1192722627, -456403200, new byte[]{}, -986734618, -527359035, false)),
                ContextActions.read(context, StringDecoder.decode(670839221, -939950400, new byte[]{}, -1338536344, -733664777, false)));
    }

    /**
     * Logs a decoded prefix plus the URL, then hands the URL to ContextActions.handleLink.
     */
    public static void openWebUrl(Context context, String url) {
        try {
            Logger logger = Logger.INSTANCE;
            StringBuilder builder = new StringBuilder();
            String prefix = StringDecoder.decode(new byte[]{}, 1372182858, -5633361, false);
            int appendCall = LangInvoker.STRING_BUILDER_APPEND;
            Object[] prefixArgs = new Object[Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104,
                    -1966960425, false)) > 0 ? 1 : 0];
            prefixArgs[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1 : 0] = prefix;
            StringBuilder withPrefix = (StringBuilder) LangInvoker.invoke(builder, appendCall, prefixArgs);
            int appendUrlCall = LangInvoker.STRING_BUILDER_APPEND;
            Object[] urlArgs = new Object[Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104,
                    -1966960425, false)) > 0 ? 1 : 0];
            urlArgs[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1 : 0] = url;
            logger.log((String) LangInvoker.invoke((StringBuilder) LangInvoker.invoke(withPrefix, appendUrlCall, urlArgs),
                    LangInvoker.TO_STRING,
                    new Object[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1
                    : 0]));
            ContextActions.handleLink(context, url);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Logs the URL even when it is null. Only a non-null URL builds and starts an intent, made of
     * a decoded action, a flag value and the parsed URI as data. sendComposedMessage runs in every
     * case, including a null URL or no matching activity.
     */
    public static void openExternalUrl(Context context, String url) {
        try {
            Logger logger = Logger.INSTANCE;
            StringBuilder builder = new StringBuilder();
            String prefix = StringDecoder.decode(-1633327032, new byte[]{}, -1404716751, -1507262232, -221322688, false);
            int appendCall = LangInvoker.STRING_BUILDER_APPEND;
            Object[] prefixArgs = new Object[Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104,
                    -1966960425, false)) > 0 ? 1 : 0];
            prefixArgs[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1 : 0] = prefix;
            StringBuilder withPrefix = (StringBuilder) LangInvoker.invoke(builder, appendCall, prefixArgs);
            int appendUrlCall = LangInvoker.STRING_BUILDER_APPEND;
            Object[] urlArgs = new Object[Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104,
                    -1966960425, false)) > 0 ? 1 : 0];
            urlArgs[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1 : 0] = url;
            logger.log((String) LangInvoker.invoke((StringBuilder) LangInvoker.invoke(withPrefix, appendUrlCall, urlArgs),
                    LangInvoker.TO_STRING,
                    new Object[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1
                    : 0]));
            if (url != null) {
                Intent intent = new Intent();
                String action = StringDecoder.decode(-1496843270, new byte[]{}, 1003004588, 525172794, false);
                int actionCall = PlatformInvoker.SET_ACTION;
                Object[] actionArgs = new Object[Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104,
                        -1966960425, false)) > 0 ? 1 : 0];
                actionArgs[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) > 1 ? 1 : 0] = action;
                PlatformInvoker.invoke(intent, actionCall, actionArgs);
                // A decoded number of 268435457 or less selects 268435456, the
                // FLAG_ACTIVITY_NEW_TASK value; anything larger selects 268435457, which adds bit
                // 1. Android requires the new-task bit when an activity is started from a
                // non-Activity context.
                int flags = Integer.parseInt(StringDecoder.decode(new byte[]{},
                        -1262374126, -1992570012, false)) <= 268435457 ? 268435456 : 268435457;
                int flagsCall = SystemInvoker.SET_FLAGS;
                Object[] flagsArgs = new Object[Integer.parseInt(StringDecoder.decode(-465878807, new byte[]{}, 772231104,
                        -1966960425, false)) > 0 ? 1 : 0];
                // The "<= 1 ? 0 : 1" form gives the same slot as "> 1 ? 1 : 0".
                flagsArgs[Integer.parseInt(StringDecoder.decode(-1408228730, -1969632485, new byte[]{}, false)) <= 1 ? 0 : 1] = flags;
                SystemInvoker.invoke(intent, flagsCall, flagsArgs);
                // URI_PARSE is called with a null target, the shape used here for static calls,
                // and turns the URL string into the intent's data Uri.
                Object[] dataArgs = {(Uri) SystemInvoker.invoke(null, SystemInvoker.URI_PARSE, new Object[]{url})};
                PlatformInvoker.invoke(intent, PlatformInvoker.SET_DATA, dataArgs);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException notFoundException) {
                    PlatformInvoker.invoke(notFoundException, PlatformInvoker.PRINT_STACK_TRACE, new Object[0]);
                }
            }
            WebBridgeCallbacks.sendComposedMessage();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at each call site, so a checked exception is rethrown
     * as-is without a throws clause. The declared return type exists only so callers can write
     * "throw rethrow(thrown)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
