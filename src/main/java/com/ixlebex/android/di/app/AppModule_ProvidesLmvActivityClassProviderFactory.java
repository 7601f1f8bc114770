/*
 * Supplies an LmvActivityClassProvider from AppModule.INSTANCE with no inputs, so one factory
 * object with no state serves every caller.
 */
package com.ixlebex.android.di.app;

import com.ixlebex.android.components.lmv.LmvActivityClassProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesLmvActivityClassProviderFactory implements Factory<LmvActivityClassProvider> {
  @Override
  public LmvActivityClassProvider get() {
    return providesLmvActivityClassProvider();
  }

  public static AppModule_ProvidesLmvActivityClassProviderFactory create() {
    // The JVM initializes the holder class only on first use, so each create() call returns that
    // one instance.
    return InstanceHolder.INSTANCE;
  }

  public static LmvActivityClassProvider providesLmvActivityClassProvider() {
    // A null result from the module method ends in NullPointerException here instead of being
    // passed on.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesLmvActivityClassProvider());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesLmvActivityClassProviderFactory INSTANCE = new AppModule_ProvidesLmvActivityClassProviderFactory();
  }
}
