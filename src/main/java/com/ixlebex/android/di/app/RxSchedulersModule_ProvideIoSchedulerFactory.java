/*
 * Supplies the Scheduler returned by RxSchedulersModule.INSTANCE.provideIoScheduler. With no
 * inputs, create() always returns the single lazily built holder instance.
 */
package com.ixlebex.android.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class RxSchedulersModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideIoScheduler();
  }

  public static RxSchedulersModule_ProvideIoSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideIoScheduler() {
    // A null result from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RxSchedulersModule.INSTANCE.provideIoScheduler());
  }

  private static final class InstanceHolder {
    private static final RxSchedulersModule_ProvideIoSchedulerFactory INSTANCE = new RxSchedulersModule_ProvideIoSchedulerFactory();
  }
}
