/*
 * Provides the environment CoroutineScope from EnvironmentCoroutineScopeModule.Companion, which
 * needs no inputs. The factory has no state to keep, so every create() call shares one factory
 * instance.
 */
package com.ixlebex.android.di.environment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentCoroutineScopeModule_Companion_ProvideEnvironmentCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideEnvironmentCoroutineScope();
  }

  public static EnvironmentCoroutineScopeModule_Companion_ProvideEnvironmentCoroutineScopeFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideEnvironmentCoroutineScope() {
    return Preconditions.checkNotNullFromProvides(EnvironmentCoroutineScopeModule.Companion.provideEnvironmentCoroutineScope());
  }

  // The JVM initializes this nested holder class only when create() first reads INSTANCE. The
  // shared factory is therefore built lazily and exactly once, without explicit locking.
  private static final class InstanceHolder {
    private static final EnvironmentCoroutineScopeModule_Companion_ProvideEnvironmentCoroutineScopeFactory INSTANCE = new EnvironmentCoroutineScopeModule_Companion_ProvideEnvironmentCoroutineScopeFactory();
  }
}
