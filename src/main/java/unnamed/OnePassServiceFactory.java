/*
 * Supplies an OnePassService to the dependency graph. get pulls an EnvelopeProcessor from the
 * stored provider through Dispatcher and passes it to the static provideOnePassService. That
 * method has OnePassModule.INSTANCE build the service, then sends it through Dispatcher once more
 * with checkProvidedId and returns that call's result cast to OnePassService. Throwables from
 * either step are rethrown unchanged.
 */
package unnamed;

import com.zaltalix.app.fido.onepass.api.service.OnePassService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnePassServiceFactory implements Factory<OnePassService> {
    public final Provider<EnvelopeProcessor<ApiResult2<?>>> serviceInputProvider;

    public OnePassServiceFactory(Provider<EnvelopeProcessor<ApiResult2<?>>> serviceInputProvider) {
        this.serviceInputProvider = serviceInputProvider;
    }

    @Override
    public OnePassService get() {
        try {
            // The argument array has length 0 when the decoded number is at most 1, else 1. A
            // decode that is not an integer throws NumberFormatException, which is rethrown.
            Object serviceInput = Dispatcher.dispatch(this.serviceInputProvider, Dispatcher.PROVIDER_GET,
                    new Object[Integer.parseInt(StringCipher.reveal(2097137519, 1376826241, -1572959723, 1842108497, new byte[]{-127}, false)) <= 1 ? 0 : 1]);
            
            return provideOnePassService((EnvelopeProcessor) serviceInput);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static OnePassServiceFactory create(Provider<EnvelopeProcessor<ApiResult2<?>>> serviceInputProvider) {
        return new OnePassServiceFactory(serviceInputProvider);
    }

    public static OnePassService provideOnePassService(EnvelopeProcessor<ApiResult2<?>> serviceInput) {
        try {
            OnePassService service = OnePassModule.INSTANCE.provideOnePassService(serviceInput);
            int checkId = Dispatcher.checkProvidedId;
            // The array has length 1 when this decoded number is positive, else 0. The next line
            // writes the service at index 0 or 1 from a second decode. An index outside the length
            // throws ArrayIndexOutOfBoundsException, which the catch rethrows.
            Object[] args = new Object[Integer.parseInt(StringCipher.decrypt(-1324939159, new byte[]{-13}, 118312671, false)) > 0 ? 1 : 0];
            args[Integer.parseInt(StringCipher.reveal(2097137519, 1376826241, -1572959723, 1842108497, new byte[]{-127}, false)) <= 1 ? 0 : 1] = service;
            
            return (OnePassService) Dispatcher.dispatch(null, checkId, args);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
