/*
 * Dagger modules for SettingChargeWayViewModel. BindsModule places the injected view model into a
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

public final class SettingChargeWayViewModel_HiltModules {
  private SettingChargeWayViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.zaltalix.app.viewmodel.SettingChargeWayViewModel")
    public abstract ViewModel binds(SettingChargeWayViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return StringDecoder.decodeFourKeysBytes(1753443186, 91455372, 864778492, 506408713, new byte[]{}, false);
    }
  }
}
