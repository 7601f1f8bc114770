/*
 * Supplies the Scheduler returned by RxSchedulersModule.INSTANCE.provideComputationScheduler. The
 * factory has no dependencies, so create() returns one shared instance.
 */
package com.ixlebex.android.di.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class RxSchedulersModule_ProvideComputationSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideComputationScheduler();
  }

  public static RxSchedulersModule_ProvideComputationSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideComputationScheduler() {
    return Preconditions.checkNotNullFromProvides(RxSchedulersModule.INSTANCE.provideComputationScheduler());
  }

  /**
   * The holder class is initialized only on first use, so the shared factory is built lazily, and
   * class initialization makes that creation happen once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final RxSchedulersModule_ProvideComputationSchedulerFactory INSTANCE = new RxSchedulersModule_ProvideComputationSchedulerFactory();
  }
}
