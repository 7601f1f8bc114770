/*
 * Builds AccProjectListMobius.Factory objects for Dagger from five providers: the processor, the
 * updater, the state mapper and two Scheduler values. get() takes one value from each provider and
 * hands them to newInstance, which calls the Factory constructor. create only wraps the providers
 * and resolves none of them.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class AccProjectListMobius_Factory_Factory implements Factory<AccProjectListMobius.Factory> {
  private final Provider<AccProjectListProcessor> processorProvider;

  private final Provider<AccProjectListUpdater> updaterProvider;

  private final Provider<AccProjectListStateMapper> mapperProvider;

  /**
   * Both scheduler providers have the type Provider<Scheduler>, so only their position tells them
   * apart. Swapping them in the constructor, create or newInstance still compiles but gives the
   * built Factory the UI scheduler in place of the effects scheduler and the reverse.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> effectsSchedulerProvider;

  public AccProjectListMobius_Factory_Factory(
      Provider<AccProjectListProcessor> processorProvider,
      Provider<AccProjectListUpdater> updaterProvider,
      Provider<AccProjectListStateMapper> mapperProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> effectsSchedulerProvider) {
    this.processorProvider = processorProvider;
    this.updaterProvider = updaterProvider;
    this.mapperProvider = mapperProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.effectsSchedulerProvider = effectsSchedulerProvider;
  }

  @Override
  public AccProjectListMobius.Factory get() {
    // Resolves every provider on each call, so a second get() asks each provider again rather than
    // reusing the first results.
    return newInstance(processorProvider.get(), updaterProvider.get(), mapperProvider.get(), uiSchedulerProvider.get(), effectsSchedulerProvider.get());
  }

  public static AccProjectListMobius_Factory_Factory create(
      Provider<AccProjectListProcessor> processorProvider,
      Provider<AccProjectListUpdater> updaterProvider,
      Provider<AccProjectListStateMapper> mapperProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> effectsSchedulerProvider) {
    return new AccProjectListMobius_Factory_Factory(processorProvider, updaterProvider, mapperProvider, uiSchedulerProvider, effectsSchedulerProvider);
  }

  public static AccProjectListMobius.Factory newInstance(AccProjectListProcessor processor,
      AccProjectListUpdater updater, AccProjectListStateMapper mapper, Scheduler uiScheduler,
      Scheduler effectsScheduler) {
    return new AccProjectListMobius.Factory(processor, updater, mapper, uiScheduler, effectsScheduler);
  }
}
