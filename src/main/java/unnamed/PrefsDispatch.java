package unnamed;

import android.content.SharedPreferences;

/**
 * Routes the SharedPreferences calls that PrefsStore makes through a numeric id to the method it names.
 */
public final class PrefsDispatch {

    public static final int editCode = 1;
    public static final int putCode = 2;
    public static final int removeCode = 3;
    public static final int applyCode = 4;
    public static final int getStringCode = 5;

    private PrefsDispatch() {
    }

    public static Object invoke(Object receiver, int id, Object[] args) {
        switch (id) {
            case editCode:
                return ((SharedPreferences) receiver).edit();
            case putCode:
                return ((SharedPreferences.Editor) receiver).putString((String) args[0], (String) args[1]);
            case removeCode:
                return ((SharedPreferences.Editor) receiver).remove((String) args[0]);
            case applyCode:
                ((SharedPreferences.Editor) receiver).apply();
                return null;
            case getStringCode:
                return ((SharedPreferences) receiver).getString((String) args[0], (String) args[1]);
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
