/*
 * Injects dependencies into the enlarged-barcode offline activity when its context becomes
 * available. The constructor's listener calls inject(), which gets the generated component from a
 * double-checked, lazily created component manager and hands it the activity through
 * SmilePayBarcodeBiggerInjector. The default view-model factory from the superclass is passed,
 * with this activity, to a dispatcher call that returns the factory actually used. Throwables from
 * dispatched calls, including checked ones, are rethrown unchanged.
 */
package com.zaltalix.app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.zaltalix.app.ui.commom.BackgroundTimeoutActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import unnamed.StringDecoder;
import unnamed.SmilePayBarcodeBiggerInjector;
import unnamed.HiltDispatch;

public abstract class Hilt_SmilePayOfflineBarcodeBiggerActivity extends BackgroundTimeoutActivity implements GeneratedComponentManagerHolder {
  /**
   * Published by componentManager(). It is volatile so the unlocked null check never sees a
   * half-built manager.
   */
  public volatile ActivityComponentManager componentManagerInstance;

  /**
   * Serialises only the first creation of the manager.
   */
  public final Object componentManagerLock = new Object();

  /**
   * Set inside inject() before the injector runs, so later context callbacks skip injection.
   */
  public boolean injected = false;

  public Hilt_SmilePayOfflineBarcodeBiggerActivity() {
    // Injection is deferred to the context-available callback because no context exists during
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
        // Rechecked under the lock so two threads racing past the first check still create a
        // single manager.
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Overridable creation hook. componentManager() calls it at most once per instance.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    try {
      // Array sizes and indices are computed from decoded strings at runtime
      return HiltDispatch.dispatch(componentManager(), HiltDispatch.generatedComponentCall,
          new Object[Integer.parseInt(StringDecoder.deobfuscateString(1432067116, 742243610, new byte[]{-68}, -1020199853,
              false)) <= 1 ? 0 : 1]);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    try {
      // The superclass factory is kept so the dispatched call can wrap or reuse it.
      ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
      int callId = HiltDispatch.viewModelFactoryCall;
      Object[] args = new Object[Integer.parseInt(StringDecoder.restoreString(-1405570931, new byte[]{-33}, -2035708288,
          -1721524226, 1344174231, false)) <= 3 ? 2 : 3];
      args[Integer.parseInt(StringDecoder.deobfuscateString(1432067116, 742243610, new byte[]{-68}, -1020199853, false)) > 1 ? 1 : 0] = this;
      args[Integer.parseInt(StringDecoder.decryptText(-1378001761, -1371623483, 609712315, 1584185700, new byte[]{76}, false))
          <= 0 ? 0 : 1] = defaultFactory;
      // The dispatched call runs with no receiver. Its result must be a ViewModelProvider.Factory,
      // or the cast throws.
      return (ViewModelProvider.Factory) HiltDispatch.dispatch(null, callId, args);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public void inject() {
    try {
      if (!injected) {
        // Marks injection done before the component is fetched, so an exception further down does
        // not clear it.
        injected = Integer.parseInt(StringDecoder.decryptText(-1378001761, -1371623483, 609712315, 1584185700, new byte[]{76},
            false)) > 0;
        // Creates the component manager on first use. The component must implement
        // SmilePayBarcodeBiggerInjector, or a ClassCastException is thrown.
        SmilePayBarcodeBiggerInjector injector = (SmilePayBarcodeBiggerInjector) generatedComponent();
        int callId = HiltDispatch.activityCastCall;
        Object[] args = new Object[Integer.parseInt(StringDecoder.decryptText(-1378001761, -1371623483, 609712315, 1584185700,
            new byte[]{76}, false)) > 0 ? 1 : 0];
        args[Integer.parseInt(StringDecoder.deobfuscateString(1432067116, 742243610, new byte[]{-68}, -1020199853, false)) <= 1 ? 0
            : 1] = this;
        // The dispatcher returns the activity instance to inject, which must be a
        // SmilePayOfflineBarcodeBiggerActivity for the cast below.
        Object activity = HiltDispatch.dispatch(null, callId, args);
        injector.inject((SmilePayOfflineBarcodeBiggerActivity) activity);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Rethrows checked throwables without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Erasure turns the cast into a plain throw of the original object. Declaring RuntimeException
    // as the return type lets call sites use throw rethrow(...) as a terminal statement.
    throw (T) thrown;
  }
}
