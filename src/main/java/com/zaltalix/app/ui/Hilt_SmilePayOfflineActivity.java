/*
 * Injects dependencies into an offline activity once its context becomes available. The
 * constructor registers a listener that calls inject(). inject() fetches the generated component
 * through a lazily built, double-checked component manager and passes the activity to that
 * component. The view-model factory lookup takes the superclass default factory and sends it, with
 * this activity, through a dispatcher call. Throwables from any dispatched call, checked ones
 * included, propagate unchanged through rethrow.
 */
package com.zaltalix.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.zaltalix.app.ui.commom.BackgroundTimeoutActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.StringDecoder;
import unnamed.HiltDispatch;
import unnamed.OfflineActivityCallback;

public abstract class Hilt_SmilePayOfflineActivity extends BackgroundTimeoutActivity implements GeneratedComponentManagerHolder {
  /**
   * Written once by componentManager(). It is volatile so a thread passing the unlocked null check
   * sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManagerInstance;

  /**
   * Lock held only while the manager is first created, so at most one instance is built.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Gates inject() so repeated context callbacks bind the activity at most once per instance.
   */
  public boolean injected = false;

  public Hilt_SmilePayOfflineActivity() {
    // Registering here defers injection until a context exists, since the activity has none at
    // construction.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a manager.
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Overridable factory, called from componentManager() at most once per instance.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    try {
      // Array sizes and indices are computed from decoded strings at runtime
      return HiltDispatch.dispatch(componentManager(), HiltDispatch.generatedComponentCall,
          new Object[Integer.parseInt(StringDecoder.deobfuscateString(1632010674, 2065598956, new byte[]{25}, 497149662, false))
              <= 1 ? 0 : 1]);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    try {
      // The superclass default factory is forwarded so the dispatched call can build on it.
      ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
      int callId = HiltDispatch.viewModelFactoryCall;
      Object[] args = new Object[Integer.parseInt(StringDecoder.decryptText(1709197063, -1146373532, 676713182, -1289606514,
          new byte[]{74}, false)) <= 3 ? 2 : 3];
      args[Integer.parseInt(StringDecoder.deobfuscateString(1632010674, 2065598956, new byte[]{25}, 497149662, false)) > 1 ? 1 : 0] = this;
      args[Integer.parseInt(StringDecoder.deobfuscateString(444287831, 1340228864, new byte[]{-12}, 223729224, false)) <= 0 ? 0 : 1] = defaultFactory;
      // The null target makes the dispatcher act without a receiver. A result of any other type
      // fails the cast with ClassCastException.
      return (ViewModelProvider.Factory) HiltDispatch.dispatch(null, callId, args);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public void inject() {
    try {
      if (!injected) {
        // The flag is assigned before the component lookup, so a throw later in this block leaves
        // it as already set.
        injected = Integer.parseInt(StringDecoder.deobfuscateString(444287831, 1340228864, new byte[]{-12}, 223729224, false)) > 0;
        // The first call here builds the component manager. The cast requires the component to
        // implement OfflineActivityCallback.
        OfflineActivityCallback injector = (OfflineActivityCallback) generatedComponent();
        int callId = HiltDispatch.activityCastCall;
        Object[] args = new Object[Integer.parseInt(StringDecoder.deobfuscateString(444287831, 1340228864, new byte[]{-12},
            223729224, false)) > 0 ? 1 : 0];
        args[Integer.parseInt(StringDecoder.deobfuscateString(1632010674, 2065598956, new byte[]{25}, 497149662, false)) <= 1 ? 0
            : 1] = this;
        // The activity comes back from the dispatcher rather than being used directly, and must be
        // a SmilePayOfflineActivity for the cast below.
        Object activity = HiltDispatch.dispatch(null, callId, args);
        injector.bindActivity((SmilePayOfflineActivity) activity);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Rethrows checked throwables without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T erases to Throwable, so the original object is thrown as-is. The RuntimeException return
    // type lets callers write throw rethrow(...) and still satisfy the compiler's return checks.
    throw (T) thrown;
  }
}
