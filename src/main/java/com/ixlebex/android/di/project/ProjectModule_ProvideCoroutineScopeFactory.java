/*
 * Supplies a CoroutineScope by delegating to ProjectModule.INSTANCE.provideCoroutineScope and
 * rejecting a null result with an exception.
 */
package com.ixlebex.android.di.project;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class ProjectModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideCoroutineScope();
  }

  public static ProjectModule_ProvideCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideCoroutineScope() {
    return Preconditions.checkNotNullFromProvides(ProjectModule.INSTANCE.provideCoroutineScope());
  }

  /**
   * The JVM initializes this holder class only when INSTANCE is first read, so the shared factory
   * is created lazily and once, without locking.
   */
  private static final class InstanceHolder {
    private static final ProjectModule_ProvideCoroutineScopeFactory INSTANCE = new ProjectModule_ProvideCoroutineScopeFactory();
  }
}
