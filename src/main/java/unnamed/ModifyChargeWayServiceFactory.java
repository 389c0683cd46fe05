/*
 * A Dagger factory that builds a ModifyChargeWayService. get pulls an EnvelopeProcessor from the
 * stored provider through MethodInvoker and passes it to createService. createService asks
 * ChargeWayServiceModule for the service, sends it through MethodInvoker's checkNotNullCall, and
 * returns the result. create wraps a provider in a new factory, and get asks that provider again
 * on every call.
 */
package unnamed;

import com.zaltalix.app.api.service.ModifyChargeWayService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyChargeWayServiceFactory implements Factory<ModifyChargeWayService> {
   public final Provider<EnvelopeProcessor<ApiResult3<?>>> processorProvider;

   public ModifyChargeWayServiceFactory(Provider<EnvelopeProcessor<ApiResult3<?>>> processorProvider) {
      this.processorProvider = processorProvider;
   }

   @Override
   public ModifyChargeWayService get() {
      try {
         // The argument array here has length 0 or 1, set by an integer parsed from a decoded
         // string; the provider's result is cast before it is used.
         return createService((EnvelopeProcessor<ApiResult3<?>>)MethodInvoker.invoke(this.processorProvider, MethodInvoker.providerGetCall, new Object[Integer.parseInt(StringDecoder.decode(562752177, new byte[]{104}, -1887252158, false)) <= 1 ? 0 : 1]));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static ModifyChargeWayServiceFactory create(Provider<EnvelopeProcessor<ApiResult3<?>>> processorProvider) {
      return new ModifyChargeWayServiceFactory(processorProvider);
   }

   public static ModifyChargeWayService createService(EnvelopeProcessor<ApiResult3<?>> processor) {
      try {
         ModifyChargeWayService service = ChargeWayServiceModule.INSTANCE.provideModifyChargeWayService(processor);
         int callId = MethodInvoker.checkNotNullCall;
         // The service goes into the argument array at an index taken from another parsed decoded
         // string; whatever MethodInvoker returns for checkNotNullCall is cast back to the service
         // type and returned.
         Object[] args = new Object[Integer.parseInt(StringDecoder.decode(-1218770731, 1406099572, 715023938, new byte[]{-62}, -1369806013, false)) > 0 ? 1 : 0];
         args[Integer.parseInt(StringDecoder.decode(562752177, new byte[]{104}, -1887252158, false)) <= 1 ? 0 : 1] = service;
         return (ModifyChargeWayService)MethodInvoker.invoke((Object)null, callId, args);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
