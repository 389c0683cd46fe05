/*
 * Gives this Firebase messaging service its dependency injection. A ServiceComponentManager for
 * the service is created lazily and only once. generatedComponent then gets the service component
 * from that manager through a reflective dispatch. onCreate injects the service's fields before
 * the messaging base class initialises, and the injected flag limits injection to one run per
 * instance.
 */
package com.zaltalix.app.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.StringDecoder;
import unnamed.MethodInvoker;
import unnamed.ReflectiveDispatch;
import unnamed.FcmServiceInjector;

public abstract class Hilt_FcmService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so that a manager published inside the lock is fully visible to threads that
   * read it without locking.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager is set, and the
    // inner check stops two threads that both saw null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * This is public and not final, so a subclass can return its own manager; it is called only
   * while the lock is held.
   */
  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    try {
      // The argument array's length is 0 or 1, depending on whether the decoded integer exceeds 1.
      return ReflectiveDispatch.invoke(componentManager(), ReflectiveDispatch.GENERATED_COMPONENT,
          new Object[Integer.parseInt(StringDecoder.decode(new byte[]{-120}, 479490928, 1578924963, -1687643651,
          1040462706, false)) <= 1 ? 0 : 1]);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public boolean injected = false;

  public void inject() {
    try {
      if (!injected) {
        // The flag is set first, so any repeat call does nothing; it is true only when the decoded
        // integer is positive.
        injected = Integer.parseInt(StringDecoder.decode(1703848369, -915825912, new byte[]{17}, false)) > 0;
        FcmServiceInjector injector = (FcmServiceInjector) generatedComponent();
        int methodId = MethodInvoker.UNSAFE_CAST;
        Object[] args = new Object[Integer.parseInt(StringDecoder.decode(1703848369, -915825912, new byte[]{17}, false))
            > 0 ? 1 : 0];
        args[Integer.parseInt(StringDecoder.decode(new byte[]{-120}, 479490928, 1578924963, -1687643651, 1040462706,
            false)) <= 1 ? 0 : 1] = this;
        // The UNSAFE_CAST result for this instance must be an FcmService, or a ClassCastException
        // is thrown and rethrown.
        injector.injectFcmService((FcmService) MethodInvoker.invoke(null, methodId, args));
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void onCreate() {
    // Fields are injected before FirebaseMessagingService's onCreate so they are usable from the
    // first callback.
    inject();
    super.onCreate();
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
