package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Routes the calls BarcodeUtils makes through numeric ids to the method each id names.
 */
public final class Reflector {

    public static final int appendCode = 1;
    public static final int builderToString = 2;
    public static final int setText = 3;
    public static final int getLayoutParams = 4;

    private Reflector() {
    }

    public static Object invoke(Object receiver, int id, Object[] args) {
        switch (id) {
            case appendCode:
                return args.length == 0 ? receiver : ((StringBuilder) receiver).append((String) args[0]);
            case builderToString:
                return receiver.toString();
            case setText:
                ((TextView) receiver).setText((CharSequence) args[0]);
                return null;
            case getLayoutParams:
                return ((View) receiver).getLayoutParams();
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
