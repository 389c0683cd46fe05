package unnamed;

import androidx.databinding.DataBindingUtil;

import dagger.hilt.internal.UnsafeCasts;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Routes the app's calls that the code makes through numeric ids to the method each id names.
 */
public final class MethodInvoker {

    public static final int APPEND = 1;
    public static final int TO_STRING = 2;
    public static final int UNSAFE_CAST = 3;
    public static final int checkNotNullCall = 4;
    public static final int defaultComponentCall = 5;
    public static final int providerGetCall = 6;

    private MethodInvoker() {
    }

    public static Object invoke(Object receiver, int id, Object[] args) {
        switch (id) {
            case APPEND:
                return ((StringBuilder) receiver).append((String) args[0]);
            case TO_STRING:
                return receiver.toString();
            case UNSAFE_CAST:
                return UnsafeCasts.unsafeCast(args[0]);
            case checkNotNullCall:
                return Preconditions.checkNotNullFromProvides(args[0]);
            case defaultComponentCall:
                return defaultComponent();
            case providerGetCall:
                return ((Provider<?>) receiver).get();
            default:
                throw new IllegalArgumentException("Unknown call id: " + id);
        }
    }

    static Object defaultComponent() {
        return DataBindingUtil.getDefaultComponent();
    }
}
