/*
 * Dagger modules for OnePassViewModel. BindsModule places the injected view model into a ViewModel
 * map under its class-name key. KeyModule contributes a decoded string to a set of strings.
 * Private constructors stop either holder from being instantiated.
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

public final class OnePassViewModel_HiltModules {
  private OnePassViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.zaltalix.app.viewmodel.OnePassViewModel")
    public abstract ViewModel binds(OnePassViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return StringDecoder.decodeThreeKeysBytesKey(767673751, -876864646, -333883374, new byte[]{}, -540697942, false);
    }
  }
}
