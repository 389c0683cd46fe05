/*
 * Dagger factory for the string that BarcodeTimerViewModel_HiltModules.KeyModule contributes.
 * provide takes that module's string and passes it to the Dispatcher call behind checkProvidedId,
 * then returns the call's result cast to String. get delegates to provide. create returns the one
 * instance held in InstanceHolder, and checked throwables leave unchanged through rethrow.
 */
package com.zaltalix.app.viewmodel;

import dagger.internal.Factory;

import unnamed.Dispatcher;
import unnamed.StringDecoder;

public final class BarcodeTimerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public static BarcodeTimerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    try {
      String key = BarcodeTimerViewModel_HiltModules.KeyModule.provide();
      int checkId = Dispatcher.checkProvidedId;
      // Array size and index are derived from decoded constants.
      Object[] args = new Object[Integer.parseInt(StringDecoder.decodeFourKeysBytes(-1546901330, 287528598, 1034474046, -213174433, new byte[]{-87}, false)) > 0 ? 1 : 0];
      args[Integer.parseInt(StringDecoder.decodeTwoKeysBytesTwoKeys(-1663572353, 157739140, new byte[]{-20}, -774651427, 19399367, false)) <= 1 ? 0 : 1] = key;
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
    public static final BarcodeTimerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BarcodeTimerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
