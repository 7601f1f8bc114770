/*
 * Provides StatusProcessor.Factory objects, each built from nothing but a database scheduler. Each
 * get reads the scheduler provider and passes the value through newInstance to the Factory
 * constructor. create is the static form of the constructor.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class StatusFilterMobius_StatusProcessor_Factory_Factory implements Factory<StatusFilterMobius.StatusProcessor.Factory> {
  private final Provider<Scheduler> dbSchedulerProvider;

  public StatusFilterMobius_StatusProcessor_Factory_Factory(
      Provider<Scheduler> dbSchedulerProvider) {
    this.dbSchedulerProvider = dbSchedulerProvider;
  }

  /**
   * A new processor factory is made on each call, wrapping whatever scheduler the provider
   * returns.
   */
  @Override
  public StatusFilterMobius.StatusProcessor.Factory get() {
    return newInstance(dbSchedulerProvider.get());
  }

  public static StatusFilterMobius_StatusProcessor_Factory_Factory create(
      Provider<Scheduler> dbSchedulerProvider) {
    return new StatusFilterMobius_StatusProcessor_Factory_Factory(dbSchedulerProvider);
  }

  public static StatusFilterMobius.StatusProcessor.Factory newInstance(Scheduler dbScheduler) {
    return new StatusFilterMobius.StatusProcessor.Factory(dbScheduler);
  }
}
