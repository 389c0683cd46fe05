package unnamed;

import android.content.Context;

/**
 * Routes the app's calls that the code makes through numeric ids to the method each id names.
 */
public final class CallBridge {

    public static final int TO_STRING = 1;
    public static final int GET_FORMATTED_STRING = 2;

    private CallBridge() {
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            case TO_STRING:
                return receiver.toString();
            case GET_FORMATTED_STRING:
                return ((Context) receiver).getString((Integer) args[0], (Object[]) args[1]);
            default:
                throw new IllegalArgumentException("Unknown call id: " + id);
        }
    }
}
