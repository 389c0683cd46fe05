/*
 * Builds OfflineBarcodeViewModel instances for Dagger from two inputs: a ChargeWayViewModel and a
 * SavedStateHandle. Public entry points pass fixed keys to staticDispatch or instanceDispatch, and
 * the key's remainder against a runtime-derived divisor picks the case. Case 3 makes a factory
 * from two providers, case 4 constructs the view model, and case 1 pulls one value from each
 * provider and hands them to newInstance. The argument order is the same at every step: first the
 * repository, then the handle.
 */
package com.zaltalix.app.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import core.ConstantKeyProviderD;
import unnamed.ChargeWayViewModel;

import javax.inject.Provider;

public final class OfflineBarcodeViewModel_Factory implements Factory {
  /**
   * Its type is ChargeWayViewModel, and it supplies the first constructor argument of
   * OfflineBarcodeViewModel.
   */
  public final Provider<ChargeWayViewModel> offlineBarcodeRepositoryProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public OfflineBarcodeViewModel_Factory(Provider<ChargeWayViewModel> offlineBarcodeRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.offlineBarcodeRepositoryProvider = offlineBarcodeRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  // Static operations, chosen by the key modulo a runtime-derived value
  public static Object staticDispatch(int key, Object... args) {
    Object result;
    // args are read by position with unchecked casts, so swapping the two arguments fails with
    // ClassCastException in case 4. In case 3 the raw Provider casts accept either order.
    switch (key % (0x82c80dac ^ ConstantKeyProviderD.key())) {
      case 3: {
        Provider repositoryProvider = (Provider) args[0];
        Provider handleProvider = (Provider) args[1];
        result = new OfflineBarcodeViewModel_Factory(repositoryProvider, handleProvider);
        break;
      }
      case 4: {
        ChargeWayViewModel offlineBarcodeRepository = (ChargeWayViewModel) args[0];
        SavedStateHandle savedStateHandle = (SavedStateHandle) args[1];
        result = new OfflineBarcodeViewModel(offlineBarcodeRepository, savedStateHandle);
        break;
      }
      default:
        return null;
    }
    return result;
  }

  // Instance operations, chosen the same way
  private Object instanceDispatch(int key, Object... args) {
    OfflineBarcodeViewModel model;
    switch (key % (0x82c80dac ^ ConstantKeyProviderD.key())) {
      case 1:
        // Each provider is asked again on every call, in repository-then-handle order.
        model = newInstance(offlineBarcodeRepositoryProvider.get(), savedStateHandleProvider.get());
        break;
      case 1065:
        model = getViewModel();
        break;
      default:
        return null;
    }
    return model;
  }

  public Object dispatch(int key, Object... args) {
    return instanceDispatch(key, args);
  }

  public OfflineBarcodeViewModel getViewModel() {
    return (OfflineBarcodeViewModel) instanceDispatch(299424);
  }

  @Override
  public Object get() {
    return instanceDispatch(99383);
  }

  public static OfflineBarcodeViewModel_Factory create(
      Provider<ChargeWayViewModel> offlineBarcodeRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // The provider arguments follow the constructor's order, so case 3 maps args[0] to the
    // repository provider.
    return (OfflineBarcodeViewModel_Factory) staticDispatch(35755, offlineBarcodeRepositoryProvider, savedStateHandleProvider);
  }

  public static OfflineBarcodeViewModel newInstance(ChargeWayViewModel offlineBarcodeRepository,
      SavedStateHandle savedStateHandle) {
    return (OfflineBarcodeViewModel) staticDispatch(210047, offlineBarcodeRepository, savedStateHandle);
  }
}
