package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;

import dagger.internal.Preconditions;

import java.lang.reflect.InvocationTargetException;

import javax.inject.Provider;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Routes the app's calls that the code makes through numeric ids to the method each id names.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MethodDispatcher {

    public static final int DEFAULT_COMPONENT = 1;
    public static final int PROVIDER_GET = 2;
    public static final int PROVISION_CHECK = 3;
    public static final int CRASHLYTICS_INSTANCE = 4;
    public static final int RECORD_EXCEPTION = 5;
    public static final int DISK_CACHE_STRATEGY = 6;
    public static final int TRANSFORM = 7;
    public static final int PLACEHOLDER_RESOURCE = 8;
    public static final int PLACEHOLDER_DRAWABLE = 9;
    public static final int AUTO_PLAY_OPTION = 10;
    public static final int OVERRIDE_SIZE = 11;
    public static final int SYSTEM_RESOURCES = 12;
    public static final int DISPLAY_METRICS = 13;
    public static final int ANIMATION_DISABLED_FLAG = 14;
    public static final int WITH_CROSS_FADE = 15;
    public static final int TRANSITION = 16;
    public static final int APPLY_OPTIONS = 17;
    public static final int suspendedMarkerId = 18;
    public static final int resultCheckId = 19;

    // Firebase Crashlytics is not in the build yet: its two calls are looked up by name
    private static final String CRASHLYTICS = "com.google.firebase.crashlytics.FirebaseCrashlytics";

    private MethodDispatcher() {
    }

    public static Object call(Object receiver, int id, Object[] args) {
        return dispatch(receiver, id, args);
    }

    public static Object dispatch(Object receiver, int id, Object[] args) {
        switch (id) {
            case DEFAULT_COMPONENT:
                return MethodInvoker.defaultComponent();
            case PROVIDER_GET:
                return ((Provider<?>) receiver).get();
            case PROVISION_CHECK:
                return Preconditions.checkNotNullFromProvides(args[0]);
            case CRASHLYTICS_INSTANCE:
                return byName(null, "getInstance", new Class[0], new Object[0]);
            case RECORD_EXCEPTION:
                return byName(receiver, "recordException", new Class[]{Throwable.class}, new Object[]{args[0]});
            case DISK_CACHE_STRATEGY:
                return ((BaseRequestOptions<?>) receiver).diskCacheStrategy((DiskCacheStrategy) args[0]);
            case TRANSFORM:
                return ((BaseRequestOptions<?>) receiver).transform((Transformation<Bitmap>) args[0]);
            case PLACEHOLDER_RESOURCE:
                return ((BaseRequestOptions<?>) receiver).placeholder((Integer) args[0]);
            case PLACEHOLDER_DRAWABLE:
                return ((BaseRequestOptions<?>) receiver).placeholder((Drawable) args[0]);
            case AUTO_PLAY_OPTION:
                return ((BaseRequestOptions<?>) receiver).dontAnimate();
            case OVERRIDE_SIZE:
                return ((BaseRequestOptions<?>) receiver).override((Integer) args[0], (Integer) args[1]);
            case SYSTEM_RESOURCES:
                return Resources.getSystem();
            case DISPLAY_METRICS:
                return ((Resources) receiver).getDisplayMetrics();
            case ANIMATION_DISABLED_FLAG:
                return ((BaseRequestOptions<?>) receiver).skipMemoryCache((Boolean) args[0]);
            case WITH_CROSS_FADE:
                return DrawableTransitionOptions.withCrossFade();
            case TRANSITION:
                return ((RequestBuilder) receiver).transition((TransitionOptions) args[0]);
            case APPLY_OPTIONS:
                return ((RequestBuilder<?>) receiver).apply((BaseRequestOptions<?>) args[0]);
            case suspendedMarkerId:
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            case resultCheckId:
                ResultKt.throwOnFailure(args[0]);
                return null;
            default:
                throw new IllegalArgumentException("Unknown call id: " + id);
        }
    }

    private static Object byName(Object receiver, String name, Class<?>[] types, Object[] values) {
        try {
            Class<?> type = receiver != null ? receiver.getClass() : Class.forName(CRASHLYTICS);
            return type.getMethod(name, types).invoke(receiver, values);
        } catch (InvocationTargetException e) {
            throw MethodDispatcher.<RuntimeException>rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
