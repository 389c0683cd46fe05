package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Routes the app's calls that the code makes through numeric ids to the method each id names (Hilt internals).
 */
public final class ComponentDispatcher {

    public static final int generatedComponentCode = 1;
    public static final int viewModelFactoryCode = 2;
    public static final int injectCode = 3;

    private ComponentDispatcher() {
    }

    public static Object invoke(Object receiver, int id, Object[] args) {
        switch (id) {
            case generatedComponentCode:
                return ((GeneratedComponentManager<?>) receiver).generatedComponent();
            case viewModelFactoryCode:
                return DefaultViewModelFactories.getActivityFactory((ComponentActivity) args[0],
                        (ViewModelProvider.Factory) args[1]);
            // the caller hands the cast activity to the component's inject method itself
            case injectCode:
                return UnsafeCasts.unsafeCast(args[0]);
            default:
                throw new IllegalArgumentException("Unknown call id: " + id);
        }
    }
}
