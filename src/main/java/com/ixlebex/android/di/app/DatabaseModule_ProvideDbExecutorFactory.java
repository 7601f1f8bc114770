/*
 * Supplies the Executor that DatabaseModule.INSTANCE.provideDbExecutor returns, using one factory
 * instance that is created lazily and reused for every create() call.
 */
package com.ixlebex.android.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

public final class DatabaseModule_ProvideDbExecutorFactory implements Factory<Executor> {
  @Override
  public Executor get() {
    return provideDbExecutor();
  }

  public static DatabaseModule_ProvideDbExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Executor provideDbExecutor() {
    // The executor is null-checked, so a null from the module fails here with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDbExecutor());
  }

  private static final class InstanceHolder {
    private static final DatabaseModule_ProvideDbExecutorFactory INSTANCE = new DatabaseModule_ProvideDbExecutorFactory();
  }
}
