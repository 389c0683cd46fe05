/*
 * Sets up dependency injection for the application object. The component manager builds the
 * app-wide component only when it is first asked for, using an ApplicationContextModule that wraps
 * this application. onCreate injects the application's fields through that component before the
 * base class's onCreate runs. generatedComponent gets the component through a reflective dispatch
 * on the manager, and the injected flag makes injection happen only once.
 */
package com.zaltalix.app.apps;

import com.ebay.kr.mage.base.BaseApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.StringDecoder;
import unnamed.SingletonHostMarker;
import unnamed.SmilepayHiltComponent;
import unnamed.DialogReflector;
import unnamed.MethodInvoker;

public abstract class Hilt_SmilepayApplication extends BaseApplication implements GeneratedComponentManagerHolder {
  /**
   * The supplier runs only when the manager requests a component, and the context module receives
   * the enclosing application instance.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return SmilepayHiltComponent.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_SmilepayApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    try {
      // The argument array has length 0 or 1, depending on whether a decoded integer exceeds 1; it
      // is passed with the GENERATED_COMPONENT selector.
      return DialogReflector.invoke(componentManager(), DialogReflector.GENERATED_COMPONENT,
          new Object[Integer.parseInt(StringDecoder.decode(-255004329, 515735178, new byte[]{-104}, 365514432, false))
          <= 1 ? 0 : 1]);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public boolean injected = false;

  public void hiltInternalInject() {
    try {
      if (!injected) {
        // The flag is set before injection, so a later call skips the block; it becomes true only
        // when the decoded integer is positive.
        injected = Integer.parseInt(StringDecoder.decode(new byte[]{-54}, -975933355, -553032530, 299203683, false)) > 0;
        SingletonHostMarker injector = (SingletonHostMarker) generatedComponent();
        int methodId = MethodInvoker.UNSAFE_CAST;
        Object[] args = new Object[Integer.parseInt(StringDecoder.decode(new byte[]{-54}, -975933355, -553032530,
            299203683, false)) > 0 ? 1 : 0];
        // The index comes from a decoded integer and must fall inside the array sized above;
        // otherwise an ArrayIndexOutOfBoundsException is raised and rethrown.
        args[Integer.parseInt(StringDecoder.decode(-255004329, 515735178, new byte[]{-104}, 365514432, false)) <= 1 ? 0
            : 1] = this;
        // The result of the UNSAFE_CAST call, given this instance, is cast to SmilepayApplication;
        // any other concrete subclass fails here with ClassCastException.
        injector.injectSmilepayApplication((SmilepayApplication) MethodInvoker.invoke(null, methodId, args));
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void onCreate() {
    // Injection comes first so that injected fields are ready before BaseApplication's onCreate
    // uses them.
    hiltInternalInject();
    super.onCreate();
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Generic erasure makes the cast a no-op, so the original throwable escapes unwrapped; callers
    // write throw rethrow(...) only to satisfy the compiler.
    throw (T) thrown;
  }
}
