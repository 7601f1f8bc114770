/*
 * Provides the environment CompositeDisposable from EnvironmentDisposablesModule.INSTANCE, taking
 * no inputs.
 */
package com.ixlebex.android.di.environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentDisposablesModule_ProvideEnvironmentDisposablesFactory implements Factory<CompositeDisposable> {
  @Override
  public CompositeDisposable get() {
    // Each get() calls the module again. Whether callers share one CompositeDisposable depends on
    // what the module returns, not on this factory.
    return provideEnvironmentDisposables();
  }

  public static EnvironmentDisposablesModule_ProvideEnvironmentDisposablesFactory create() {
    // Returns the same holder-owned factory every time, created on first use, since the factory
    // keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static CompositeDisposable provideEnvironmentDisposables() {
    return Preconditions.checkNotNullFromProvides(EnvironmentDisposablesModule.INSTANCE.provideEnvironmentDisposables());
  }

  private static final class InstanceHolder {
    private static final EnvironmentDisposablesModule_ProvideEnvironmentDisposablesFactory INSTANCE = new EnvironmentDisposablesModule_ProvideEnvironmentDisposablesFactory();
  }
}
