/*
 * Fills the appStatusService field of a CommonStartActivity from a provider it was built with.
 * injectMembers routes the provider's get through Dispatcher, casts the result to AppStatusService
 * and hands it to the static injectAppStatusService, which writes the field directly. Any
 * throwable from the lookup is rethrown unchanged.
 */
package com.zaltalix.app.ui;

import com.zaltalix.app.api.service.AppStatusService;

import dagger.MembersInjector;

import unnamed.Dispatcher;
import unnamed.StringCipher;

import javax.inject.Provider;

public final class CommonStartActivity_MembersInjector implements MembersInjector<CommonStartActivity> {
    public final Provider<AppStatusService> appStatusServiceProvider;

    public CommonStartActivity_MembersInjector(Provider<AppStatusService> provider) {
        this.appStatusServiceProvider = provider;
    }

    @Override
    public void injectMembers(CommonStartActivity commonStartActivity) {
        try {
            // The argument array has length 0 when the decoded number is at most 1 and length 1
            // otherwise. A decode that is not an integer makes parseInt throw
            // NumberFormatException.
            Object appStatusService = Dispatcher.dispatch(this.appStatusServiceProvider, Dispatcher.PROVIDER_GET,
                    new Object[Integer.parseInt(StringCipher.unscramble(-1068581056, -1401963727, 805803018, new byte[]{117}, -249359246, false)) <= 1 ? 0 : 1]);
            
            injectAppStatusService(commonStartActivity, (AppStatusService) appStatusService);
        } catch (Throwable th) {
            // rethrow never returns, so the throw keyword only tells the compiler this branch
            // ends.
            throw rethrow(th);
        }
    }

    public static MembersInjector<CommonStartActivity> create(Provider<AppStatusService> provider) {
        return new CommonStartActivity_MembersInjector(provider);
    }

    public static void injectAppStatusService(CommonStartActivity commonStartActivity, AppStatusService appStatusService) {
        commonStartActivity.appStatusService = appStatusService;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
