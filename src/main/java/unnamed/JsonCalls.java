package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;

/**
 * Routes the Gson, Bundle and Class calls that PrefsStore makes through a numeric id to the method it names.
 */
public final class JsonCalls {

    public static final int toJson = 1;
    public static final int fromJson = 2;
    public static final int bundleGetString = 3;
    public static final int bundleGetInt = 4;
    public static final int classGetName = 5;

    private JsonCalls() {
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            case toJson:
                return ((Gson) receiver).toJson(args[0]);
            case fromJson:
                return ((Gson) receiver).fromJson((String) args[0], (Class<?>) args[1]);
            case bundleGetString:
                return ((Bundle) receiver).getString((String) args[0]);
            case bundleGetInt:
                return ((Bundle) receiver).getInt((String) args[0]);
            case classGetName:
                return ((Class<?>) receiver).getName();
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
