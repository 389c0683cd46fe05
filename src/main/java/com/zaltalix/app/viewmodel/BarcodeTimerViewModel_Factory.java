/*
 * Builds BarcodeTimerViewModel instances for Dagger, as a Factory that holds a SavedStateHandle
 * provider or through static helpers. Each public method passes a fixed key to staticDispatch or
 * instanceDispatch, where the key's remainder against a runtime-derived divisor picks the work.
 * Case 3 wraps a provider in a new factory, case 4 builds a view model from a handle, and case 1
 * fetches a handle and goes through newInstance.
 */
package com.zaltalix.app.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import core.ConstantKeyProviderD;

import javax.inject.Provider;

public final class BarcodeTimerViewModel_Factory implements Factory {
  /**
   * This provider is queried again on every case-1 dispatch, so each view model gets the handle it
   * returns at that moment.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public BarcodeTimerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  // Static operations, chosen by the key modulo a runtime-derived value
  public static Object staticDispatch(int key, Object... args) {
    Object result;
    // args[0] is cast without checks. A missing argument throws ArrayIndexOutOfBoundsException and
    // a wrong type throws ClassCastException.
    switch (key % (0x82c80dac ^ ConstantKeyProviderD.key())) {
      case 3: {
        Provider provider = (Provider) args[0];
        result = new BarcodeTimerViewModel_Factory(provider);
        break;
      }
      case 4: {
        SavedStateHandle savedStateHandle = (SavedStateHandle) args[0];
        result = new BarcodeTimerViewModel(savedStateHandle);
        break;
      }
      default:
        return null;
    }
    return result;
  }

  // Instance operations, chosen the same way
  private Object instanceDispatch(int key, Object... args) {
    BarcodeTimerViewModel model;
    switch (key % (0x82c80dac ^ ConstantKeyProviderD.key())) {
      case 1:
        model = newInstance(savedStateHandleProvider.get());
        break;
      // This case calls getViewModel, which re-enters this switch with its own fixed key.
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

  public BarcodeTimerViewModel getViewModel() {
    return (BarcodeTimerViewModel) instanceDispatch(348583);
  }

  @Override
  public Object get() {
    return instanceDispatch(255798);
  }

  public static BarcodeTimerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return (BarcodeTimerViewModel_Factory) staticDispatch(250267, savedStateHandleProvider);
  }

  public static BarcodeTimerViewModel newInstance(SavedStateHandle savedStateHandle) {
    return (BarcodeTimerViewModel) staticDispatch(272613, savedStateHandle);
  }
}
