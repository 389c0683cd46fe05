package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Routes the app's calls that the code makes through numeric ids to the method each id names.
 */
public final class UiDispatcher {

    public static final int startActivityForResultCall = 1;
    public static final int setVisibilityCall = 2;
    public static final int startThreadCall = 3;

    private UiDispatcher() {
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            case startActivityForResultCall:
                ((Activity) receiver).startActivityForResult((Intent) args[0], (Integer) args[1]);
                return null;
            case setVisibilityCall:
                ((View) receiver).setVisibility((Integer) args[0]);
                return null;
            case startThreadCall:
                ((Thread) receiver).start();
                return null;
            default:
                throw new IllegalArgumentException("Unknown call id: " + id);
        }
    }
}
