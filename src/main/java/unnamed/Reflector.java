package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Routes the calls BarcodeUtils and ChargeWayServiceModule make through numeric ids to the method each id names.
 */
public final class Reflector {

    public static final int appendCode = 1;
    public static final int builderToString = 2;
    public static final int setText = 3;
    public static final int getLayoutParams = 4;
    // ChargeWayServiceModule's Retrofit set-up
    public static final int initLogger = 101;
    public static final int typeCheckFn = 102;
    public static final int errorMessageFn = 103;
    public static final int isEmptyFn = 104;
    public static final int baseUrlFn = 105;
    public static final int optionsFn = 106;
    public static final int converterFactoryFn = 107;
    public static final int buildFn = 108;
    public static final int checkStateFn = 109;
    public static final int createServiceFn = 110;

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
            case initLogger:
            case checkStateFn:
                return java.util.Objects.requireNonNull(args[0], (String) args[1]);
            case typeCheckFn:
                return java.util.Objects.equals(args[0], args[1]);
            case errorMessageFn:
                return String.valueOf(receiver);
            case isEmptyFn:
                return ((String) args[0]).trim().isEmpty();
            case baseUrlFn:
                return ((retrofit2.Retrofit.Builder) receiver).baseUrl((String) args[0]);
            case optionsFn:
                return ((retrofit2.Retrofit.Builder) receiver).callFactory((okhttp3.Call.Factory) args[0]);
            case converterFactoryFn:
                return ((retrofit2.Retrofit.Builder) receiver).addConverterFactory((retrofit2.Converter.Factory) args[0]);
            case buildFn:
                return ((retrofit2.Retrofit.Builder) receiver).build();
            case createServiceFn:
                return ((retrofit2.Retrofit) receiver).create((Class<?>) args[0]);
            default:
                throw new IllegalArgumentException(String.valueOf(id));
        }
    }
}
