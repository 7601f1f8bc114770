/*
 * Wraps the Executor obtained from the held provider in a Scheduler via
 * RxSchedulersModule.INSTANCE.provideDbScheduler. Unlike the no-argument scheduler factories in
 * this package, it needs an input, so create() builds a new factory each time instead of sharing
 * one.
 */
package com.ixlebex.android.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class RxSchedulersModule_ProvideDbSchedulerFactory implements Factory<Scheduler> {
  private final Provider<Executor> dbExecutorProvider;

  public RxSchedulersModule_ProvideDbSchedulerFactory(Provider<Executor> dbExecutorProvider) {
    this.dbExecutorProvider = dbExecutorProvider;
  }

  @Override
  public Scheduler get() {
    return provideDbScheduler(dbExecutorProvider.get());
  }

  public static RxSchedulersModule_ProvideDbSchedulerFactory create(
      Provider<Executor> dbExecutorProvider) {
    return new RxSchedulersModule_ProvideDbSchedulerFactory(dbExecutorProvider);
  }

  /**
   * A null Scheduler from the module makes checkNotNullFromProvides throw NullPointerException.
   */
  public static Scheduler provideDbScheduler(Executor dbExecutor) {
    return Preconditions.checkNotNullFromProvides(RxSchedulersModule.INSTANCE.provideDbScheduler(dbExecutor));
  }
}
