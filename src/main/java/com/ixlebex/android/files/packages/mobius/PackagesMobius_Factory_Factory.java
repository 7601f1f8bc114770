/*
 * Builds PackagesMobius.Factory from a PackageProcessor provider and two Scheduler providers. get
 * resolves all three and passes them to newInstance, so each call produces a new factory.
 */
package com.ixlebex.android.files.packages.mobius;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PackagesMobius_Factory_Factory implements Factory<PackagesMobius.Factory> {
  private final Provider<PackageProcessor> packageProcessorProvider;

  /**
   * Both scheduler fields have the same type Provider<Scheduler>, so only their position tells
   * them apart: swapping the ui and effects arguments in the constructor or in create still
   * compiles.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> effectsSchedulerProvider;

  public PackagesMobius_Factory_Factory(Provider<PackageProcessor> packageProcessorProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> effectsSchedulerProvider) {
    this.packageProcessorProvider = packageProcessorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.effectsSchedulerProvider = effectsSchedulerProvider;
  }

  @Override
  public PackagesMobius.Factory get() {
    return newInstance(packageProcessorProvider.get(), uiSchedulerProvider.get(), effectsSchedulerProvider.get());
  }

  public static PackagesMobius_Factory_Factory create(
      Provider<PackageProcessor> packageProcessorProvider, Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> effectsSchedulerProvider) {
    return new PackagesMobius_Factory_Factory(packageProcessorProvider, uiSchedulerProvider, effectsSchedulerProvider);
  }

  /**
   * The argument order here must match the PackagesMobius.Factory constructor: processor, ui
   * scheduler, effects scheduler.
   */
  public static PackagesMobius.Factory newInstance(PackageProcessor packageProcessor, Scheduler uiScheduler,
      Scheduler effectsScheduler) {
    return new PackagesMobius.Factory(packageProcessor, uiScheduler, effectsScheduler);
  }
}
