/*
 * Supplies the Scheduler returned by RxSchedulersModule.INSTANCE.provideUiScheduler. With no
 * inputs, create() always returns the single lazily built holder instance.
 */
package com.ixlebex.android.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class RxSchedulersModule_ProvideUiSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideUiScheduler();
  }

  public static RxSchedulersModule_ProvideUiSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideUiScheduler() {
    // A null result from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RxSchedulersModule.INSTANCE.provideUiScheduler());
  }

  private static final class InstanceHolder {
    private static final RxSchedulersModule_ProvideUiSchedulerFactory INSTANCE = new RxSchedulersModule_ProvideUiSchedulerFactory();
  }
}
