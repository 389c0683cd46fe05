package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.Iterator;

/**
 * Routes the app's calls that the code makes through numeric ids to the method each id names.
 */
public final class CallRouter {

    public static final int ITERATOR = 1;
    public static final int HAS_NEXT = 2;
    public static final int NEXT = 3;
    public static final int VALUE_OF = 4;
    public static final int GET_STRING = 5;
    public static final int PUT_PARCELABLE = 6;

    private CallRouter() {
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            case ITERATOR:
                return ((Iterable<?>) receiver).iterator();
            case HAS_NEXT:
                return ((Iterator<?>) receiver).hasNext();
            case NEXT:
                return ((Iterator<?>) receiver).next();
            case VALUE_OF:
                return String.valueOf(args[0]);
            case GET_STRING:
                return ((Context) receiver).getString((Integer) args[0]);
            case PUT_PARCELABLE:
                ((Bundle) receiver).putParcelable((String) args[0], (Parcelable) args[1]);
                return null;
            default:
                throw new IllegalArgumentException("Unknown call id: " + id);
        }
    }
}
