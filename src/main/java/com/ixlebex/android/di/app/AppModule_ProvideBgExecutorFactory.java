/*
 * Hands out the background Executor from AppModule.INSTANCE. The factory itself is one shared
 * instance kept in a holder class and created the first time create() runs.
 */
package com.ixlebex.android.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideBgExecutorFactory implements Factory<Executor> {
  @Override
  public Executor get() {
    return provideBgExecutor();
  }

  public static AppModule_ProvideBgExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Executor provideBgExecutor() {
    // Each call reaches the module again, and a null result throws; this class keeps no Executor
    // of its own.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBgExecutor());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideBgExecutorFactory INSTANCE = new AppModule_ProvideBgExecutorFactory();
  }
}
