/*
 * Builds a SettingChargeWayService for Dagger: get fetches an EnvelopeProcessor from the held
 * provider through MethodDispatcher. The static provide method then asks
 * ChargeWayServiceModule.INSTANCE for the service and sends it through PROVISION_CHECK before
 * returning the dispatcher's result.
 */
package unnamed;

import com.zaltalix.app.api.service.SettingChargeWayService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingChargeWayServiceFactory implements Factory<SettingChargeWayService> {
  public final Provider<EnvelopeProcessor<ApiResult3<?>>> provider;

  public SettingChargeWayServiceFactory(Provider<EnvelopeProcessor<ApiResult3<?>>> provider) {
    this.provider = provider;
  }

  @Override
  public SettingChargeWayService get() {
    try {
      Object envelopeProcessor = MethodDispatcher.dispatch(provider, MethodDispatcher.PROVIDER_GET,
          new Object[Integer.parseInt(StringDecoder.decodeKeyBytesThreeKeys(1728946065, new byte[]{-47}, -1636161377, 1297456937,
          1253229416, false)) <= 1 ? 0 : 1]);
      return provideSettingChargeWayService((EnvelopeProcessor) envelopeProcessor);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static SettingChargeWayServiceFactory create(
      Provider<EnvelopeProcessor<ApiResult3<?>>> provider) {
    return new SettingChargeWayServiceFactory(provider);
  }

  public static SettingChargeWayService provideSettingChargeWayService(
      EnvelopeProcessor<ApiResult3<?>> envelopeProcessor) {
    try {
      SettingChargeWayService service = ChargeWayServiceModule.INSTANCE.provideSettingChargeWayService(envelopeProcessor);
      int methodId = MethodDispatcher.PROVISION_CHECK;
      // The array length, 1 or 0, comes from one decoded comparison, and the index written on the
      // next line comes from a different one. The two must agree for the write to succeed.
      Object[] args = new Object[Integer.parseInt(StringDecoder.decodeFourKeysBytes(806023356, -455353966, 1076421225, 1501977104,
          new byte[]{-126}, false)) > 0 ? 1 : 0];
      args[Integer.parseInt(StringDecoder.decodeKeyBytesThreeKeys(1728946065, new byte[]{-47}, -1636161377, 1297456937, 1253229416, false))
          <= 1 ? 0 : 1] = service;
      // The dispatcher's result, cast to SettingChargeWayService, is what callers receive.
      return (SettingChargeWayService) MethodDispatcher.dispatch(null, methodId, args);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
