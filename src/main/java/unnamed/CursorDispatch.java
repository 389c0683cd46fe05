package unnamed;

import android.database.Cursor;

/**
 * Routes the Cursor calls that SqliteLocalStorage makes through a numeric id to the method it names.
 */
public final class CursorDispatch {

    public static final int moveToFirst = 1;
    public static final int getString = 2;

    private CursorDispatch() {
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            case moveToFirst:
                return ((Cursor) receiver).moveToFirst();
            case getString:
                return ((Cursor) receiver).getString((Integer) args[0]);
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
