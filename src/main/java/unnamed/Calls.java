package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes the calls that SqliteLocalStorage makes through a numeric id to the method it names.
 */
public final class Calls {

    // a value a call returned that must not be null, and the call's text
    public static final int endTrace = 1;

    private Calls() {
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            case endTrace:
                Intrinsics.checkNotNullExpressionValue(args[0], (String) args[1]);
                return null;
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
