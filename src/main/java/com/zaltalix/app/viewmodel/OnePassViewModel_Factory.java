/*
 * Builds OnePassViewModel instances for Dagger from an Android Context and a TransactionSource.
 * Fixed keys go to instanceDispatch or staticDispatch, and the key's remainder against a
 * runtime-derived divisor selects the case. Case 1 fetches both values from the providers and
 * calls newInstance. Case 3 wraps two providers in a new factory, and case 4 constructs the view
 * model itself.
 */
package com.zaltalix.app.viewmodel;

import android.content.Context;

import unnamed.TransactionSource;

import dagger.internal.Factory;

import core.ConstantKeyProviderD;

import javax.inject.Provider;

public final class OnePassViewModel_Factory implements Factory {
  /**
   * This provider is read on each case-1 dispatch, so the Context comes from it at call time
   * rather than at construction.
   */
  public final Provider<Context> contextProvider;

  public final Provider<TransactionSource> onePassRepositoryProvider;

  public OnePassViewModel_Factory(Provider<Context> contextProvider,
      Provider<TransactionSource> onePassRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.onePassRepositoryProvider = onePassRepositoryProvider;
  }

  // Instance operations, chosen by the key modulo a runtime-derived value
  private Object instanceDispatch(int key, Object... args) {
    OnePassViewModel model;
    // Any remainder other than 1 or 1065 returns null, so get can return null.
    switch (key % (0x82c80dac ^ ConstantKeyProviderD.key())) {
      case 1:
        model = newInstance(contextProvider.get(), onePassRepositoryProvider.get());
        break;
      case 1065:
        model = getViewModel();
        break;
      default:
        return null;
    }
    return model;
  }

  // Static operations, chosen the same way
  public static Object staticDispatch(int key, Object... args) {
    Object result;
    switch (key % (0x82c80dac ^ ConstantKeyProviderD.key())) {
      // Context always comes first and the repository second, matching the constructor and create.
      case 3: {
        Provider ctxProvider = (Provider) args[0];
        Provider repositoryProvider = (Provider) args[1];
        result = new OnePassViewModel_Factory(ctxProvider, repositoryProvider);
        break;
      }
      case 4: {
        Context context = (Context) args[0];
        TransactionSource onePassRepository = (TransactionSource) args[1];
        result = new OnePassViewModel(context, onePassRepository);
        break;
      }
      default:
        return null;
    }
    return result;
  }

  public Object dispatch(int key, Object... args) {
    return instanceDispatch(key, args);
  }

  public OnePassViewModel getViewModel() {
    return (OnePassViewModel) instanceDispatch(13408);
  }

  @Override
  public Object get() {
    // get satisfies Factory by passing its own fixed key into the same instance switch.
    return instanceDispatch(228984);
  }

  public static OnePassViewModel_Factory create(Provider<Context> contextProvider,
      Provider<TransactionSource> onePassRepositoryProvider) {
    return (OnePassViewModel_Factory) staticDispatch(330709, contextProvider, onePassRepositoryProvider);
  }

  public static OnePassViewModel newInstance(Context context,
      TransactionSource onePassRepository) {
    return (OnePassViewModel) staticDispatch(241330, context, onePassRepository);
  }
}
