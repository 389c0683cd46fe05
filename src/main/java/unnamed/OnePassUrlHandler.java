/*
 * Routes URLs that a WebView is about to load. Each URL is parsed into a Uri, and its host and
 * path are logged. A key derived from the host then picks a checkout, navigation, offline or FIDO
 * OnePass action. OnePass actions hand a OnePassCommand and a query-parameter value to the shared
 * OnePassViewModel, along with the PermissionRequester given at construction. Whether the path is
 * empty picks the dispatch: an ordered chain of matchesCode checks when it has content, a
 * hash-then-equals switch when it is empty. URLs for which an isCheckedFlag call returns true skip
 * routing and end at the startActivityCode call, the only path that returns true.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.zaltalix.app.fido.onepass.OnePassCommand;
import com.zaltalix.app.ui.SmilePayOfflineActivity;
import com.zaltalix.app.viewmodel.OnePassViewModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The two final fields are fixed at construction and are the only instance state the routing
 * reads; every OnePass branch in both dispatch schemes uses them together.
 */
public class OnePassUrlHandler extends UrlLoadingHandler {

    /**
     * Passed as the PermissionRequester argument to every requestOnePassWithPermission call made
     * by this handler.
     */
    public final PermissionRequester callback;
    /**
     * Receives each OnePassCommand together with the context, the requester and the parameter
     * value read from the Uri.
     */
    public final OnePassViewModel viewModel;

    public OnePassUrlHandler(PermissionRequester callback, OnePassViewModel viewModel) {
        this.callback = callback;
        this.viewModel = viewModel;
    }

    /**
     * Invokes flagSetterA and then flagSetterB on a null target. The two argument-length
     * expressions, > 1 ? 1 : 0 and <= 1 ? 0 : 1, agree for any parsed value n: both give 1 when n
     * exceeds 1 and 0 otherwise, so both calls get arrays of the same length.
     */
    private void requestPermissions() {
        try {
            // Argument array sizes are derived from decoded numeric strings
            SystemCalls.invoke(null, SystemCalls.flagSetterA,
                    new Object[Integer.parseInt(StringDecoder.decode(1257422418, 1213269406, 1736843182, new byte[]{},
                    957470904, false)) > 1 ? 1 : 0]);
            SystemCalls.invoke(null, SystemCalls.flagSetterB,
                    new Object[Integer.parseInt(StringDecoder.decode(1257422418, 1213269406, 1736843182, new byte[]{},
                    957470904, false)) <= 1 ? 0 : 1]);
        } catch (Throwable throwable) {
            // Any failure escapes unchanged, including NumberFormatException from parseInt when
            // the decoded text is not an integer.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The logging before routing runs for every URL. The method returns false whenever either
     * dispatch scheme ran, and true only after the startActivityCode call at the end.
     */
    @Override
    public boolean handleUrlLoading(Context context, WebView view, String url) {
        try {
            int parseCode = ReflectiveDispatch.parseUriCode;
            // Each argument-array length here and below comes from comparing a decoded numeric
            // string with a threshold, so it is either 0 or 1.
            Object[] parseArgs = new Object[Integer.parseInt(StringDecoder.decode(-1123753651, new byte[]{}, 424321930, false)) > 0
                    ? 1 : 0];
            // The slot index comes from a second decoded comparison and is 0 or 1. The store
            // succeeds only when that index is below the length chosen just above, so the two
            // decoded results must agree.
            parseArgs[Integer.parseInt(StringDecoder.decode(1257422418, 1213269406, 1736843182, new byte[]{}, 957470904, false))
                    > 1 ? 1 : 0] = url;
            // parseUriCode is invoked on a null target with the url as its one argument. The
            // resulting Uri is reused for logging, the host and path lookups, query reads and the
            // offline screen.
            Uri uri = (Uri) ReflectiveDispatch.invoke(null, parseCode, parseArgs);
            WarningLogger uriLog = WarningLogger.INSTANCE;
            StringBuilder uriBuilder = new StringBuilder();
            // The log prefix is decoded again on every call rather than kept in a field.
            String uriPrefix = StringDecoder.decode(new byte[]{}, 18016762, 1753600427,
                    354864776, false);
            int prefixAppendCode = ReflectiveBuilder.appendCode;
            Object[] prefixArgs = new Object[Integer.parseInt(StringDecoder.decode(-1123753651, new byte[]{}, 424321930, false)) > 0
                    ? 1 : 0];
            prefixArgs[Integer.parseInt(StringDecoder.decode(1257422418, 1213269406, 1736843182, new byte[]{}, 957470904, false))
                    > 1 ? 1 : 0] = uriPrefix;
            // Each append returns the builder that the next call works on. The nesting that
            // follows therefore fixes the order: prefix first, then the Uri through appendUri,
            // then toStringCode.
            StringBuilder prefixedBuilder = (StringBuilder) ReflectiveBuilder.invoke(uriBuilder, prefixAppendCode, prefixArgs);
            int uriAppendCode = ReflectiveDispatch.appendUri;
            Object[] uriArgs = new Object[Integer.parseInt(StringDecoder.decode(-1123753651, new byte[]{}, 424321930, false)) > 0
                    ? 1 : 0];
            uriArgs[Integer.parseInt(StringDecoder.decode(1257422418, 1213269406, 1736843182, new byte[]{}, 957470904, false))
                    > 1 ? 1 : 0] = uri;
            // The finished text goes to WarningLogger.INSTANCE. The toStringCode call gets a 0- or
            // 1-length argument array from the same decoded comparison.
            uriLog.logWarning((String) ReflectiveBuilder.invoke((StringBuilder) ReflectiveDispatch.invoke(prefixedBuilder, uriAppendCode, uriArgs), ReflectiveBuilder.toStringCode,
                    new Object[Integer.parseInt(StringDecoder.decode(1257422418, 1213269406, 1736843182, new byte[]{},
                    957470904, false)) > 1 ? 1 : 0]));
            // Host and path are read from the parsed Uri, not from the raw url string.
            String host = (String) SystemCalls.invoke(uri, SystemCalls.getHostName,
                    new Object[Integer.parseInt(StringDecoder.decode(1257422418, 1213269406, 1736843182, new byte[]{},
                    957470904, false)) > 1 ? 1 : 0]);
            // This path later decides which of the two dispatch schemes runs, and is logged again
            // on the non-empty branch.
            String path = (String) SystemCalls.invoke(uri, SystemCalls.getPathName,
                    new Object[Integer.parseInt(StringDecoder.decode(1257422418, 1213269406, 1736843182, new byte[]{},
                    957470904, false)) > 1 ? 1 : 0]);
            WarningLogger hostLog = WarningLogger.INSTANCE;
            StringBuilder hostBuilder = new StringBuilder();
            String hostPrefix = StringDecoder.decode(-307153827,
                    new byte[]{}, 804272468, false);
            int hostAppendCode = ReflectiveBuilder.appendCode;
            Object[] hostPrefixArgs = new Object[Integer.parseInt(StringDecoder.decode(-1123753651, new byte[]{}, 424321930, false)) > 0
                    ? 1 : 0];
            // Unlike the neighbouring stores, this writes slot 0 directly, so it needs the array
            // built just above to have length 1.
            hostPrefixArgs[0] = hostPrefix;
            hostLog.logWarning((String) ReflectiveBuilder.invoke((StringBuilder) ReflectiveBuilder.invoke((StringBuilder) ReflectiveBuilder.invoke(hostBuilder, hostAppendCode,
                    hostPrefixArgs), ReflectiveBuilder.appendCode, new Object[]{host}), ReflectiveBuilder.toStringCode, new Object[0]));
            WarningLogger pathLog = WarningLogger.INSTANCE;
            StringBuilder pathBuilder = new StringBuilder();
            // The first append in this chain is invoked with an empty argument array; the path
            // itself arrives through the second append.
            Object[] pathPrefixArgs = {};
            pathLog.logWarning((String) ReflectiveBuilder.invoke((StringBuilder) ReflectiveBuilder.invoke((StringBuilder) ReflectiveBuilder.invoke(pathBuilder,
                    ReflectiveBuilder.appendCode, pathPrefixArgs), ReflectiveBuilder.appendCode, new Object[]{path}), ReflectiveBuilder.toStringCode, new Object[0]));
            Object[] urlCheckArgs = {};
            // The same matchesCode check on the raw url runs twice, each time with a fresh empty
            // array. The Uri is logged only when both calls return false, and neither result
            // changes the control flow after this block.
            if (!(Boolean) ReflectiveDispatch.invoke(url, ReflectiveDispatch.matchesCode, urlCheckArgs)) {
                Object[] urlRecheckArgs = {};
                if (!(Boolean) ReflectiveDispatch.invoke(url, ReflectiveDispatch.matchesCode, urlRecheckArgs)) {
                    WarningLogger unmatchedLog = WarningLogger.INSTANCE;
                    StringBuilder unmatchedBuilder = new StringBuilder();
                    Object[] unmatchedPrefixArgs = {};
                    unmatchedLog.logWarning((String) ReflectiveBuilder.invoke((StringBuilder) ReflectiveDispatch.invoke((StringBuilder) ReflectiveBuilder.invoke(unmatchedBuilder,
                            ReflectiveBuilder.appendCode, unmatchedPrefixArgs), ReflectiveDispatch.appendUri, new Object[]{uri}), ReflectiveBuilder.toStringCode, new Object[0]));
                }
            }
            Object[] flagCheckArgs = {};
            // Routing happens only when both isCheckedFlag calls on url return false. If either
            // returns true, all routing is skipped and control falls to the startActivityCode call
            // at the end.
            if (!(Boolean) SystemCalls.invoke(url, SystemCalls.isCheckedFlag, flagCheckArgs)) {
                Object[] flagRecheckArgs = {};
                if (!(Boolean) SystemCalls.invoke(url, SystemCalls.isCheckedFlag, flagRecheckArgs)) {
                    // The action key is computed from the host alone, so only the host selects
                    // which action runs. The path decides only which dispatch scheme compares it.
                    String action = (String) SystemCalls.invoke(host, SystemCalls.computeKey, new Object[0]);
                    // paramName is the query-parameter name read for REG, AUTH and DREG in both
                    // dispatch schemes. No other branch passes it.
                    String paramName = StringDecoder.decode(950614144, 1971002673, -690823514,
                            new byte[]{}, false);
                    // A path with content takes the ordered matchesCode chain and returns false
                    // once the chain finishes. An empty path skips past it to the hash switch
                    // further down.
                    if (!(Boolean) ReflectiveDispatch.invoke(null, ReflectiveDispatch.isEmptyCode, new Object[]{path})) {
                        WarningLogger pathActionLog = WarningLogger.INSTANCE;
                        StringBuilder pathActionBuilder = new StringBuilder();
                        Object[] pathActionPrefixArgs = {};
                        // The path is logged a second time here, only on the non-empty branch.
                        pathActionLog.logWarning((String) ReflectiveBuilder.invoke((StringBuilder) ReflectiveBuilder.invoke((StringBuilder) ReflectiveBuilder.invoke(pathActionBuilder,
                                ReflectiveBuilder.appendCode, pathActionPrefixArgs), ReflectiveBuilder.appendCode, new Object[]{path}), ReflectiveBuilder.toStringCode, new Object[0]));
                        Object[] parameterCheckArgs = {};
                        // The chain tests action against each candidate in a fixed order and runs
                        // only the first branch that matches. Reordering branches changes the
                        // winner whenever two checks can both be true.
                        if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.matchesCode, parameterCheckArgs)) {
                            Object[] valueLogArgs = new Object[1];
                            Object[] queryArgs = {};
                            // queryParameterCode is invoked here with an empty argument array,
                            // unlike the REG, AUTH and DREG branches, which pass paramName.
                            String queryValue = (String) ReflectiveDispatch.invoke(uri, ReflectiveDispatch.queryParameterCode, queryArgs);
                            valueLogArgs[0] = queryValue;
                            WarningLogger valueLog = WarningLogger.INSTANCE;
                            StringBuilder valueBuilder = new StringBuilder();
                            Object[] valuePrefixArgs = {};
                            valueLog.logWarning((String) ReflectiveBuilder.invoke((StringBuilder) ReflectiveBuilder.invoke((StringBuilder) ReflectiveBuilder.invoke(valueBuilder,
                                    ReflectiveBuilder.appendCode, valuePrefixArgs), ReflectiveBuilder.appendCode, valueLogArgs), ReflectiveBuilder.toStringCode, new Object[0]));
                            // The value just logged is the one handed to processParameter; no
                            // other work follows in this branch.
                            CheckoutNavigator.processParameter(queryValue);
                        } else {
                            Object[] checkoutCheckArgs = {};
                            if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.matchesCode, checkoutCheckArgs)) {
                                String firstValue;
                                String secondValue;
                                // Both query values are URL-decoded; on failure the stack trace is printed and the second value is null
                                decoded: {
                                    Exception error;
                                    // The inner label lets a failure on the first value jump
                                    // straight to the stack-trace print without attempting the
                                    // second decode.
                                    failed: {
                                        try {
                                            // Uri.getQueryParameter returns null for an absent
                                            // key, and URLDecoder.decode then throws
                                            // NullPointerException. The catch turns that into a
                                            // failure path instead of letting it escape.
                                            firstValue = URLDecoder.decode(uri.getQueryParameter(StringDecoder.decode(-1362348956,
                                                    -837879831, -367170225,
                                                    new byte[]{}, -514153427, false)),
                                                    StringDecoder.decode(1045807960, -1686167477,
                                                    new byte[]{}, false));
                                        } catch (UnsupportedEncodingException | NullPointerException decodeError) {
                                            error = decodeError;
                                            firstValue = null;
                                            // If the first parameter is missing, firstValue is
                                            // null, the second is never read, the trace is
                                            // printed, and openCheckout receives null for both
                                            // values.
                                            break failed;
                                        }
                                        try {
                                            secondValue = URLDecoder.decode(uri.getQueryParameter(StringDecoder.decode(new byte[]{}, -1408382726, 279543916, 1132956439,
                                                    false)),
                                                    StringDecoder.decode(1045807960, -1686167477,
                                                    new byte[]{}, false));
                                            // When both decodes succeed, this jumps past the print
                                            // and the null assignment, so both decoded values
                                            // reach openCheckout.
                                            break decoded;
                                        } catch (UnsupportedEncodingException | NullPointerException decodeError) {
                                            // A failure on the second value keeps the already
                                            // decoded firstValue; only secondValue becomes null
                                            // below.
                                            error = decodeError;
                                        }
                                    }
                                    // error is definitely assigned here, because this point is
                                    // reached only from one of the two catch blocks.
                                    ReflectiveDispatch.invoke(error, ReflectiveDispatch.printStackTraceCode, new Object[0]);
                                    secondValue = null;
                                }
                                // Depending on the cases above, firstValue, secondValue, or both
                                // may be null when they reach openCheckout.
                                CheckoutNavigator.openCheckout(context, firstValue, secondValue);
                            } else {
                                Object[] webCheckArgs = {};
                                // This and the next branch each read a query value with an empty
                                // argument array and pass it straight to a navigator with the
                                // context.
                                if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.matchesCode, webCheckArgs)) {
                                    Object[] webQueryArgs = {};
                                    CheckoutNavigator.openWebUrl(context, (String) ReflectiveDispatch.invoke(uri, ReflectiveDispatch.queryParameterCode, webQueryArgs));
                                } else {
                                    Object[] externalCheckArgs = {};
                                    if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.matchesCode, externalCheckArgs)) {
                                        Object[] externalQueryArgs = {};
                                        CheckoutNavigator.openExternalUrl(context, (String) ReflectiveDispatch.invoke(uri, ReflectiveDispatch.queryParameterCode, externalQueryArgs));
                                    } else {
                                        Object[] offlineCheckArgs = {};
                                        if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.matchesCode, offlineCheckArgs)) {
                                            // The whole Uri, not a single parameter, goes to the
                                            // offline screen. Route 4 in the empty-path switch
                                            // does the same.
                                            SmilePayOfflineActivity.open(context, uri);
                                        } else {
                                            Object[] regCheckArgs = {};
                                            // These locals are assigned only in the four OnePass
                                            // branches, and each of those branches makes its own
                                            // requestOnePassWithPermission call.
                                            OnePassViewModel model;
                                            PermissionRequester requester;
                                            OnePassCommand onePassCommand;
                                            Object parameter;
                                            String parameterValue;
                                            if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.matchesCode, regCheckArgs)) {
                                                model = viewModel;
                                                requester = callback;
                                                onePassCommand = OnePassCommand.REG;
                                                // The value read under paramName is cast to String
                                                // before it reaches the view model.
                                                parameter = ReflectiveDispatch.invoke(uri, ReflectiveDispatch.queryParameterCode, new Object[]{paramName});
                                                parameterValue = (String) parameter;
                                                model.requestOnePassWithPermission(context, requester, onePassCommand, parameterValue);
                                            } else {
                                                Object[] authCheckArgs = {};
                                                if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.matchesCode, authCheckArgs)) {
                                                    model = viewModel;
                                                    requester = callback;
                                                    onePassCommand = OnePassCommand.AUTH;
                                                    parameter = ReflectiveDispatch.invoke(uri, ReflectiveDispatch.queryParameterCode, new Object[]{paramName});
                                                    parameterValue = (String) parameter;
                                                    model.requestOnePassWithPermission(context, requester, onePassCommand, parameterValue);
                                                } else {
                                                    Object[] deviceCheckArgs = {};
                                                    // DEVICE_CHECK passes a null parameter and reads no
                                                    // query value.
                                                    if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.matchesCode, deviceCheckArgs)) {
                                                        model = viewModel;
                                                        requester = callback;
                                                        onePassCommand = OnePassCommand.DEVICE_CHECK;
                                                        parameterValue = null;
                                                        model.requestOnePassWithPermission(context, requester, onePassCommand, parameterValue);
                                                    } else {
                                                        Object[] dregCheckArgs = {};
                                                        // This test is inverted. A match goes to the DREG
                                                        // branch in the else, and only a non-match continues
                                                        // to the permission check.
                                                        if (!(Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.matchesCode, dregCheckArgs)) {
                                                            Object[] permissionCheckArgs = {};
                                                            if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.matchesCode, permissionCheckArgs)) {
                                                                // requestPermissions runs both flag setters; nothing
                                                                // it does affects what this method returns.
                                                                requestPermissions();
                                                            } else {
                                                                // An action that matched none of the checks is only
                                                                // logged together with the Uri. No navigation
                                                                // happens, and false is still returned.
                                                                WarningLogger fallbackLog = WarningLogger.INSTANCE;
                                                                StringBuilder fallbackBuilder = new StringBuilder();
                                                                Object[] fallbackPrefixArgs = {};
                                                                fallbackLog.logWarning((String) ReflectiveBuilder.invoke((StringBuilder) ReflectiveDispatch.invoke((StringBuilder) ReflectiveBuilder.invoke(fallbackBuilder,
                                                                        ReflectiveBuilder.appendCode, fallbackPrefixArgs), ReflectiveDispatch.appendUri,
                                                                        new Object[]{uri}), ReflectiveBuilder.toStringCode,
                                                                        new Object[0]));
                                                            }
                                                        } else {
                                                            // DREG reads paramName just like REG and AUTH; only
                                                            // the command differs.
                                                            model = viewModel;
                                                            requester = callback;
                                                            onePassCommand = OnePassCommand.DREG;
                                                            parameter = ReflectiveDispatch.invoke(uri, ReflectiveDispatch.queryParameterCode, new Object[]{paramName});
                                                            parameterValue = (String) parameter;
                                                            model.requestOnePassWithPermission(context, requester, onePassCommand,
                                                                    parameterValue);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Every outcome of the chain, including the unmatched fallback, ends here
                        // with false.
                        return false;
                    }
                    // route holds the matched action as 0 through 9, or -1 when nothing matched.
                    // The second switch maps each number to its action.
                    int route;
                    // The switch keys on the integer from hashCodeCall on action, and each case
                    // confirms with equalsCode. A case whose confirmation fails sets -1, the same
                    // as default, so an equal integer alone never selects a route.
                    switch ((Integer) ReflectiveBuilder.invoke(action, ReflectiveBuilder.hashCodeCall, new Object[0])) {
                        case -1731730060:
                            {
                                Object[] equalsArgs = {};
                                if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.equalsCode, equalsArgs)) {
                                    route = 0;
                                    break;
                                }
                                route = -1;
                                break;
                            }
                        case -1226159588:
                            {
                                Object[] equalsArgs = {};
                                if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.equalsCode, equalsArgs)) {
                                    route = 1;
                                    break;
                                }
                                route = -1;
                                break;
                            }
                        case -841605580:
                            {
                                Object[] equalsArgs = {};
                                if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.equalsCode, equalsArgs)) {
                                    route = 7;
                                    break;
                                }
                                route = -1;
                                break;
                            }
                        case -560854552:
                            {
                                Object[] equalsArgs = {};
                                if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.equalsCode, equalsArgs)) {
                                    route = 9;
                                    break;
                                }
                                route = -1;
                                break;
                            }
                        case -512886577:
                            {
                                Object[] equalsArgs = {};
                                if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.equalsCode, equalsArgs)) {
                                    route = 6;
                                    break;
                                }
                                route = -1;
                                break;
                            }
                        case 4242189:
                            {
                                Object[] equalsArgs = {};
                                if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.equalsCode, equalsArgs)) {
                                    route = 4;
                                    break;
                                }
                                route = -1;
                                break;
                            }
                        case 1209614751:
                            {
                                Object[] equalsArgs = {};
                                if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.equalsCode, equalsArgs)) {
                                    route = 2;
                                    break;
                                }
                                route = -1;
                                break;
                            }
                        case 1669242448:
                            {
                                Object[] equalsArgs = {};
                                if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.equalsCode, equalsArgs)) {
                                    route = 8;
                                    break;
                                }
                                route = -1;
                                break;
                            }
                        case 1982520307:
                            {
                                Object[] equalsArgs = {};
                                if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.equalsCode, equalsArgs)) {
                                    route = 3;
                                    break;
                                }
                                route = -1;
                                break;
                            }
                        case 2035172622:
                            {
                                Object[] equalsArgs = {};
                                if ((Boolean) ReflectiveDispatch.invoke(action, ReflectiveDispatch.equalsCode, equalsArgs)) {
                                    route = 5;
                                    break;
                                }
                                route = -1;
                                break;
                            }
                        // An integer outside the listed cases also gives -1, which the second
                        // switch turns into a plain false.
                        default:
                            route = -1;
                            break;
                    }
                    OnePassViewModel model;
                    PermissionRequester requester;
                    OnePassCommand onePassCommand;
                    Object parameter;
                    // Routes 5, 6 and 8 break out to share the single requestOnePassWithPermission
                    // call below. Every other route returns false on its own.
                    switch (route) {
                        case 0:
                            // Route 0 only reports an event and navigates nowhere.
                            CheckoutNavigator.reportEmptyEvent();
                            return false;
                        case 1:
                            CheckoutNavigator.loadSavedSettings(context);
                            return false;
                        case 2:
                            // Route 2 writes the log before handling back navigation, so the log
                            // entry exists even if the navigation throws.
                            CrashlyticsLogger.logPaymentRequestInfo();
                            CheckoutNavigator.handleBackNavigation(context);
                            return false;
                        case 3:
                            StateResetter.resetState();
                            return false;
                        case 4:
                            SmilePayOfflineActivity.open(context, uri);
                            return false;
                        // Routes 5, 6 and 8 differ only in the command: AUTH, REG and DREG. Each
                        // reads paramName from the Uri.
                        case 5:
                            model = viewModel;
                            requester = callback;
                            onePassCommand = OnePassCommand.AUTH;
                            parameter = ReflectiveDispatch.invoke(uri, ReflectiveDispatch.queryParameterCode, new Object[]{paramName});
                            break;
                        case 6:
                            model = viewModel;
                            requester = callback;
                            onePassCommand = OnePassCommand.REG;
                            parameter = ReflectiveDispatch.invoke(uri, ReflectiveDispatch.queryParameterCode, new Object[]{paramName});
                            break;
                        case 7:
                            // Route 7 calls the view model directly with DEVICE_CHECK and null,
                            // matching the chain's DEVICE_CHECK branch.
                            viewModel.requestOnePassWithPermission(context, callback, OnePassCommand.DEVICE_CHECK, null);
                            return false;
                        case 8:
                            model = viewModel;
                            requester = callback;
                            onePassCommand = OnePassCommand.DREG;
                            parameter = ReflectiveDispatch.invoke(uri, ReflectiveDispatch.queryParameterCode, new Object[]{paramName});
                            break;
                        case 9:
                            requestPermissions();
                            return false;
                        // Route -1 lands here. Unlike the chain's fallback, an unmatched
                        // empty-path action is not logged.
                        default:
                            return false;
                    }
                    // The four locals are definitely assigned here, because only routes 5, 6 and 8
                    // reach this line.
                    model.requestOnePassWithPermission(context, requester, onePassCommand, (String) parameter);
                    return false;
                }
            }
            // Reached only when an isCheckedFlag call returned true. startActivityCode is invoked
            // on the context with an empty argument array, and the method reports true.
            Object[] contextArgs = {};
            ReflectiveDispatch.invoke(context, ReflectiveDispatch.startActivityCode, contextArgs);
            return true;
        } catch (Throwable throwable) {
            // The catch covers parsing, every reflective call and the navigators, and rethrows the
            // original throwable so callers see its real type.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the erased cast performs no
        // check, so a checked exception passes through unwrapped. The RuntimeException return type
        // only lets callers write throw sneakyThrow(...) to end the path.
        throw (T) thrown;
    }

    /**
     * These initializers run during construction, after the superclass constructor and before
     * callback and viewModel are assigned. Each new handler therefore decodes all sixteen strings
     * in order, and an exception from any decode aborts construction.
     */
    public final String firstString = StringDecoder.decode(1659250170,
            new byte[]{},
            1539277599, -1311614081, false);
    public final String secondString = StringDecoder.decode(187815016, -201364718, -7350695,
            new byte[]{}, -176278581, false);
    public final String thirdString = StringDecoder.decode(1841898749, -1680599620,
            new byte[]{},
            false);
    public final String fourthString = StringDecoder.decode(1867349164, 1113912613, -1486054652,
            new byte[]{}, false);
    public final String fifthString = StringDecoder.decode(-2115851434,
            new byte[]{}, 1520745250, false);
    public final String sixthString = StringDecoder.decode(738164434,
            new byte[]{}, 1953502932, 1026591698, false);
    public final String seventhString = StringDecoder.decode(new byte[]{}, -1871968621, 1990245274, false);
    public final String eighthString = StringDecoder.decode(-1301785429,
            new byte[]{}, 1027538924,
            -242709443, false);
    public final String ninthString = StringDecoder.decode(1223360759, -337246841, -108640387, -1023776257,
            new byte[]{}, false);
    public final String tenthString = StringDecoder.decode(new byte[]{}, 1725062017,
            1365125765, -1200844255, false);
    public final String eleventhString = StringDecoder.decode(1451035010, -958987408,
            new byte[]{}, false);
    public final String twelfthString = StringDecoder.decode(-1513905826,
            new byte[]{}, 734659085,
            766994447, false);
    public final String thirteenthString = StringDecoder.decode(new byte[]{}, 711209609, 1252387608, -2020010775, false);
    public final String fourteenthString = StringDecoder.decode(-194655017, -1319150625, 1239726210,
            new byte[]{}, false);
    public final String fifteenthString = StringDecoder.decode(871542576, new byte[]{},
            1609933812, false);
    public final String sixteenthString = StringDecoder.decode(71331196,
            new byte[]{}, -1341635434,
            -207327334, false);
}
