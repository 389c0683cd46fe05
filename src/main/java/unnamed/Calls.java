package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes the calls that SqliteLocalStorage makes through a numeric id to the method it names.
 */
public final class Calls {

    // a value a call returned that must not be null, and the call's text
    public static final int endTrace = 1;
    // RetryInterceptor's calls: parameter check, StringBuilder appends and text, and the runCatching steps
    public static final int traceTag = 2;
    public static final int append = 3;
    public static final int builderToString = 4;
    public static final int wrapThrowable = 5;
    public static final int makeResult = 6;
    public static final int failureOf = 7;

    private Calls() {
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            case endTrace:
                // with no arguments it only marks the end of a block
                if (args.length > 1) Intrinsics.checkNotNullExpressionValue(args[0], (String) args[1]);
                return null;
            case traceTag:
                Intrinsics.checkNotNullParameter(args[0], (String) args[1]);
                return null;
            case append:
                for (Object arg : args) ((StringBuilder) receiver).append(arg);
                return receiver;
            case builderToString:
                return receiver.toString();
            case wrapThrowable:
                return kotlin.ResultKt.createFailure((Throwable) args[0]);
            case makeResult:
                return args[0];
            case failureOf:
                return args[0] instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) args[0]).exception : null;
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
