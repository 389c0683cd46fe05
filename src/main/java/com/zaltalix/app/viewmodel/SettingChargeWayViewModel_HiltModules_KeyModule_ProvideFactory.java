/*
 * Dagger factory for the string that SettingChargeWayViewModel_HiltModules.KeyModule contributes.
 * provide takes that module's string and passes it to the Dispatcher call behind checkProvidedId,
 * then returns the call's result cast to String. get delegates to provide. create returns the one
 * instance held in InstanceHolder, and checked throwables leave unchanged through rethrow.
 */
package com.zaltalix.app.viewmodel;

import dagger.internal.Factory;

import unnamed.Dispatcher;
import unnamed.StringDecoder;

public final class SettingChargeWayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static SettingChargeWayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    try {
      String key = SettingChargeWayViewModel_HiltModules.KeyModule.provide();
      int checkId = Dispatcher.checkProvidedId;
      // Array size and index are derived from decoded constants.
      Object[] args = new Object[Integer.parseInt(StringDecoder.decodeBytesFourKeys(new byte[]{38}, 1346654511, -35040925, 1704846371, -691902012, false)) > 0 ? 1 : 0];
      args[Integer.parseInt(StringDecoder.decodeFourKeysBytes(-1868890622, -1099877516, 1483699037, 737364003, new byte[]{35}, false)) <= 1 ? 0 : 1] = key;
      // A result that is not a String throws ClassCastException, which the catch passes on
      // unchanged.
      return (String) Dispatcher.invoke(null, checkId, args);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public String get() {
    return provide();
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * The JVM initialises this class once, on first use, so every create call returns the same
   * factory object.
   */
  public static final class InstanceHolder {
    public static final SettingChargeWayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingChargeWayViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
