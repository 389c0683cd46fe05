/*
 * Dagger factory for the offline barcode service, fed by a provider of the old HTTP envelope
 * processor. get() obtains the processor by dispatching PROVIDER_GET on the stored provider and
 * passes it to the static provide method. That method builds the service through
 * ChargeWayServiceModule and routes it through CoreCallDispatcher with CHECK_PROVIDED before
 * returning it.
 */
package unnamed;

import com.zaltalix.app.api.service.OfflineBarcodeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineBarcodeServiceFactory implements Factory<OfflineBarcodeService> {

    public final Provider<EnvelopeProcessor<ApiResult3<?>>> provider;

    public OfflineBarcodeServiceFactory(final Provider<EnvelopeProcessor<ApiResult3<?>>> provider) {
        this.provider = provider;
    }

    /**
     * Each call builds a new factory, unlike the shared instance used for the processor; the
     * provider is stored without a null check.
     */
    public static OfflineBarcodeServiceFactory create(
            final Provider<EnvelopeProcessor<ApiResult3<?>>> provider) {
        return new OfflineBarcodeServiceFactory(provider);
    }

    public static OfflineBarcodeService provideOfflineBarcodeService(
            final EnvelopeProcessor<ApiResult3<?>> processor) {
        try {
            OfflineBarcodeService result = ChargeWayServiceModule.INSTANCE
                .provideOfflineBarcodeService(processor);
            // The array size and the result slot are chosen from decoded strings parsed as
            // numbers; a parse failure is a NumberFormatException that the catch rethrows
            // unchanged.
            final Object[] args = new Object[Integer.parseInt(StringDecoder.decodeDataFirstFourKeys(new byte[]{126},
                    567531609, 47773656, 327789143, -29938186, false)) > 0 ? 1 : 0];
            args[Integer.parseInt(StringDecoder.decodeDataSecondTwoKeys(-1754508601, new byte[]{-122}, 1227408689,
                    false)) <= 1 ? 0 : 1] = result;
            // the provided value is passed through the dispatcher before it is handed out
            return (OfflineBarcodeService) CoreCallDispatcher.dispatch(null, CoreCallDispatcher.CHECK_PROVIDED, args);
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public OfflineBarcodeService get() {
        try {
            // The cast is checked only against EnvelopeProcessor, not its type argument, so only
            // an object of another class fails here, with ClassCastException.
            final Object processor = CoreCallDispatcher.dispatch(provider, CoreCallDispatcher.PROVIDER_GET,
                    new Object[Integer.parseInt(StringDecoder.decodeDataSecondTwoKeys(-1754508601, new byte[]{-122},
                    1227408689, false)) <= 1 ? 0 : 1]);
            return OfflineBarcodeServiceFactory.provideOfflineBarcodeService(
                (EnvelopeProcessor<ApiResult3<?>>) processor);
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The throw at each call site is never reached; checked throwables from the dispatcher
        // escape undeclared.
        throw (T) thrown;
    }
}
