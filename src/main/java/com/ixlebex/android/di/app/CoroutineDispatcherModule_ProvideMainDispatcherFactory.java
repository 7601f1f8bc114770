/*
 * Supplies the coroutine dispatcher that CoroutineDispatcherModule.INSTANCE returns from
 * provideMainDispatcher, through a dependency-free factory that create() shares with all callers.
 */
package com.ixlebex.android.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherModule_ProvideMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    // Each call reaches the module method again; this class keeps no dispatcher of its own.
    return provideMainDispatcher();
  }

  public static CoroutineDispatcherModule_ProvideMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideMainDispatcher() {
    // A null dispatcher from the module causes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(CoroutineDispatcherModule.INSTANCE.provideMainDispatcher());
  }

  private static final class InstanceHolder {
    private static final CoroutineDispatcherModule_ProvideMainDispatcherFactory INSTANCE = new CoroutineDispatcherModule_ProvideMainDispatcherFactory();
  }
}
