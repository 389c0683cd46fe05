package unnamed;

import com.zaltalix.app.ui.MainWebActivity;

/**
 * Clears the checkout a page started (its number and token, kept on the main web screen).
 */
public final class StateResetter {

    private StateResetter() {
    }

    public static void resetState() {
        MainWebActivity.APP_CHECK_OUT_NO = null;
        MainWebActivity.SP_TOKEN = null;
    }
}
