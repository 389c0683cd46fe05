/*
 * Builds SettingChargeWayViewModel instances for Dagger from a single SettingChargeWayRepository.
 * The public methods forward fixed keys to staticDispatch or instanceDispatch, where the key's
 * remainder against a runtime-derived divisor picks the case. Case 3 creates a factory around a
 * provider, case 4 builds the view model from a repository, and case 1 fetches the repository and
 * passes it to newInstance.
 */
package com.zaltalix.app.viewmodel;

import dagger.internal.Factory;

import core.ConstantKeyProviderD;
import unnamed.SettingChargeWayRepository;

import javax.inject.Provider;

public final class SettingChargeWayViewModel_Factory implements Factory {
  /**
   * This provider is read on every case-1 dispatch, and its result goes straight to the view model
   * constructor.
   */
  public final Provider<SettingChargeWayRepository> settingChargeWayRepositoryProvider;

  public SettingChargeWayViewModel_Factory(
      Provider<SettingChargeWayRepository> settingChargeWayRepositoryProvider) {
    this.settingChargeWayRepositoryProvider = settingChargeWayRepositoryProvider;
  }

  // Static operations, chosen by the key modulo a runtime-derived value
  public static Object staticDispatch(int key, Object... args) {
    Object result;
    // args[0] is cast without checks, and an unmatched remainder returns null instead of throwing.
    switch (key % (0x82c80dac ^ ConstantKeyProviderD.key())) {
      case 3: {
        Provider provider = (Provider) args[0];
        result = new SettingChargeWayViewModel_Factory(provider);
        break;
      }
      case 4: {
        SettingChargeWayRepository settingChargeWayRepository = (SettingChargeWayRepository) args[0];
        result = new SettingChargeWayViewModel(settingChargeWayRepository);
        break;
      }
      default:
        return null;
    }
    return result;
  }

  // Instance operations, chosen the same way
  private Object instanceDispatch(int key, Object... args) {
    SettingChargeWayViewModel model;
    switch (key % (0x82c80dac ^ ConstantKeyProviderD.key())) {
      case 1:
        model = newInstance(settingChargeWayRepositoryProvider.get());
        break;
      case 1065:
        // getViewModel passes its own fixed key back into this switch.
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

  public SettingChargeWayViewModel getViewModel() {
    return (SettingChargeWayViewModel) instanceDispatch(183230);
  }

  @Override
  public Object get() {
    return instanceDispatch(246860);
  }

  public static SettingChargeWayViewModel_Factory create(
      Provider<SettingChargeWayRepository> settingChargeWayRepositoryProvider) {
    // A null from staticDispatch passes through the cast, so create can return null.
    return (SettingChargeWayViewModel_Factory) staticDispatch(4472, settingChargeWayRepositoryProvider);
  }

  public static SettingChargeWayViewModel newInstance(
      SettingChargeWayRepository settingChargeWayRepository) {
    return (SettingChargeWayViewModel) staticDispatch(98322, settingChargeWayRepository);
  }
}
