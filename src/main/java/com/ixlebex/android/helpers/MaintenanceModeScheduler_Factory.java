/*
 * Implements Dagger's Factory for MaintenanceModeScheduler: get() takes the ui Scheduler from its
 * provider and constructs the scheduler with it through newInstance.
 */
package com.ixlebex.android.helpers;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class MaintenanceModeScheduler_Factory implements Factory<MaintenanceModeScheduler> {
  private final Provider<Scheduler> uiSchedulerProvider;

  public MaintenanceModeScheduler_Factory(Provider<Scheduler> uiSchedulerProvider) {
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public MaintenanceModeScheduler get() {
    // A new instance is built on each call.
    return newInstance(uiSchedulerProvider.get());
  }

  public static MaintenanceModeScheduler_Factory create(
      Provider<Scheduler> uiSchedulerProvider) {
    return new MaintenanceModeScheduler_Factory(uiSchedulerProvider);
  }

  public static MaintenanceModeScheduler newInstance(Scheduler uiScheduler) {
    return new MaintenanceModeScheduler(uiScheduler);
  }
}
