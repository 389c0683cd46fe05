package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Routes the Gson and boolean preference calls that PrefsStore makes through a numeric id to the method it names.
 */
public final class GsonDispatch {

    public static final int toJsonCode = 1;
    public static final int getBooleanCode = 2;
    public static final int putBooleanCode = 3;

    private GsonDispatch() {
    }

    public static Object invoke(Object receiver, int id, Object[] args) {
        switch (id) {
            case toJsonCode:
                return ((Gson) receiver).toJson(args[0]);
            case getBooleanCode:
                return ((SharedPreferences) receiver).getBoolean((String) args[0], (Boolean) args[1]);
            case putBooleanCode:
                return ((SharedPreferences.Editor) receiver).putBoolean((String) args[0], (Boolean) args[1]);
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
