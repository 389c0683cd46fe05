/*
 * Fills the appStatusService field of an FcmService for Dagger: injectMembers fetches an instance
 * from the held provider through MethodDispatcher, casts it, and hands it to
 * injectAppStatusService, which assigns the field directly.
 */
package com.zaltalix.app.fcm;

import com.zaltalix.app.api.service.AppStatusService;

import dagger.MembersInjector;

import unnamed.MethodDispatcher;
import unnamed.StringDecoder;

import javax.inject.Provider;

public final class FcmService_MembersInjector implements MembersInjector<FcmService> {
  public final Provider<AppStatusService> appStatusServiceProvider;

  public FcmService_MembersInjector(Provider<AppStatusService> appStatusServiceProvider) {
    this.appStatusServiceProvider = appStatusServiceProvider;
  }

  public static MembersInjector<FcmService> create(
      Provider<AppStatusService> appStatusServiceProvider) {
    return new FcmService_MembersInjector(appStatusServiceProvider);
  }

  @Override
  public void injectMembers(FcmService instance) {
    try {
      // The dispatch uses the PROVIDER_GET id on the provider, and its argument array gets length
      // 0 or 1 from comparing a decoded number with 1.
      Object appStatusService = MethodDispatcher.dispatch(appStatusServiceProvider, MethodDispatcher.PROVIDER_GET,
          new Object[Integer.parseInt(StringDecoder.decodeThreeKeysBytes(842229237, -826977195, -1253053668, new byte[]{-92},
          false)) <= 1 ? 0 : 1]);
      injectAppStatusService(instance, (AppStatusService) appStatusService);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void injectAppStatusService(FcmService instance,
      AppStatusService appStatusService) {
    instance.appStatusService = appStatusService;
  }

  // Throws any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so checked throwables leave here without a throws
    // clause.
    throw (T) thrown;
  }
}
