/*
 * Supplies the old HTTP envelope processor for Dagger, both through a static call and through one
 * shared Factory instance. The value from HttpOptionsModule is passed to CoreCallDispatcher with
 * CHECK_PROVIDED, and whatever comes back is cast and returned.
 */
package unnamed;

import dagger.internal.Factory;

public final class HttpOptionsModule_ProvideOldHttpOptionsFactory implements Factory<EnvelopeProcessor<ApiResult3<?>>> {

    public static HttpOptionsModule_ProvideOldHttpOptionsFactory create() {
        return InstanceHolder.INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static EnvelopeProcessor<ApiResult3<?>> provideOldHttpOptions() {
        try {
            EnvelopeProcessor<ApiResult3<?>> result = HttpOptionsModule.INSTANCE.provideOldHttpOptions();
            // The argument array's size and the slot for the result both come from decoded strings
            // parsed with Integer.parseInt; a NumberFormatException there is rethrown unchanged by
            // the catch.
            final Object[] args = new Object[Integer.parseInt(StringDecoder.decodeDataLastTwoKeys(1966788595,
                    1442216312, new byte[]{7}, false)) > 0 ? 1 : 0];
            args[Integer.parseInt(StringDecoder.decodeDataLastThreeKeys(-204014758, -856274154, -615097219,
                    new byte[]{-13}, false)) <= 1 ? 0 : 1] = result;
            // the provided value is passed through the dispatcher before it is handed out
            return (EnvelopeProcessor<ApiResult3<?>>) CoreCallDispatcher.dispatch(null,
                    CoreCallDispatcher.CHECK_PROVIDED, args);
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public EnvelopeProcessor<ApiResult3<?>> get() {
        return HttpOptionsModule_ProvideOldHttpOptionsFactory.provideOldHttpOptions();
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // With T inferred unchecked, checked throwables leave without a throws clause; the
        // caller's throw statement is never reached and only tells the compiler the path ends.
        throw (T) thrown;
    }

    /**
     * The JVM initializes this holder class, and so creates INSTANCE, once and thread-safely, on
     * the first access from create.
     */
    public static final class InstanceHolder {

        public static final HttpOptionsModule_ProvideOldHttpOptionsFactory INSTANCE = new HttpOptionsModule_ProvideOldHttpOptionsFactory();

        private InstanceHolder() {
        }
    }
}
