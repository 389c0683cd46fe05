/*
 * Builds an AppStatusService for Dagger: get fetches an EnvelopeProcessor from the held provider
 * through MethodDispatcher. The static provide method then passes it to ApiModule.INSTANCE and
 * sends the resulting service through the dispatcher's PROVISION_CHECK before returning it. Any
 * throwable is rethrown unchecked.
 */
package unnamed;

import com.zaltalix.app.api.service.AppStatusService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiModule_ProvideSmilePayBaseServiceFactory implements Factory<AppStatusService> {
  public final Provider<EnvelopeProcessor<ApiResult3<?>>> provider;

  public ApiModule_ProvideSmilePayBaseServiceFactory(Provider<EnvelopeProcessor<ApiResult3<?>>> provider) {
    this.provider = provider;
  }

  @Override
  public AppStatusService get() {
    try {
      Object envelopeProcessor = MethodDispatcher.dispatch(provider, MethodDispatcher.PROVIDER_GET,
          new Object[Integer.parseInt(StringDecoder.decodeBytesThreeKeys(new byte[]{63}, 1125507581, -1643595998, 409147005, false))
          <= 1 ? 0 : 1]);
      return provideSmilePayBaseService((EnvelopeProcessor) envelopeProcessor);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static ApiModule_ProvideSmilePayBaseServiceFactory create(Provider<EnvelopeProcessor<ApiResult3<?>>> provider) {
    return new ApiModule_ProvideSmilePayBaseServiceFactory(provider);
  }

  public static AppStatusService provideSmilePayBaseService(
      EnvelopeProcessor<ApiResult3<?>> envelopeProcessor) {
    try {
      AppStatusService service = ApiModule.INSTANCE.provideSmilePayBaseService(envelopeProcessor);
      int methodId = MethodDispatcher.PROVISION_CHECK;
      // The array length, 1 or 0, comes from one decoded comparison, and the next line picks index
      // 0 or 1 from another. The index must fall inside the array, or the write throws
      // ArrayIndexOutOfBoundsException.
      Object[] args = new Object[Integer.parseInt(StringDecoder.decodeThreeKeysBytesKey(-784326800, -1978042081, 1829326976,
          new byte[]{106}, 527204982, false)) > 0 ? 1 : 0];
      args[Integer.parseInt(StringDecoder.decodeBytesThreeKeys(new byte[]{63}, 1125507581, -1643595998, 409147005, false)) <= 1 ? 0 : 1] = service;
      // Whatever the dispatcher returns is cast back to AppStatusService and returned.
      return (AppStatusService) MethodDispatcher.dispatch(null, methodId, args);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
