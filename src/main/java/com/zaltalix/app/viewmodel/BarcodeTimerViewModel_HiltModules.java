/*
 * Dagger modules for BarcodeTimerViewModel. BindsModule places the injected view model into a
 * ViewModel map under its class-name key. KeyModule contributes a decoded string to a set of
 * strings. Private constructors stop either holder from being instantiated.
 */
package com.zaltalix.app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import unnamed.StringDecoder;

public final class BarcodeTimerViewModel_HiltModules {
  private BarcodeTimerViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.zaltalix.app.viewmodel.BarcodeTimerViewModel")
    public abstract ViewModel binds(BarcodeTimerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return StringDecoder.decodeKeyBytesTwoKeys(1607265678, new byte[]{}, -865065454, -1360255377, false);
    }
  }
}
