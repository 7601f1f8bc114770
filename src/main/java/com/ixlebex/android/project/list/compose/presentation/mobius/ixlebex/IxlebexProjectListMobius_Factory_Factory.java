/*
 * Builds the factory for the project list's Mobius setup by combining a processor factory, an
 * updater factory, a state mapper factory and two schedulers. There are two routes to it. One is
 * create(), which returns an injectable Factory whose get() resolves the five Providers and passes
 * the results to newInstance(). The other is calling newInstance() directly with ready instances.
 * Both routes end in the same constructor call.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.ixlebex;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Supplies IxlebexProjectListMobius.Factory to the injection graph. It keeps Providers rather
 * than instances, so nothing is resolved until get() runs.
 */
public final class IxlebexProjectListMobius_Factory_Factory implements Factory<IxlebexProjectListMobius.Factory> {
  private final Provider<IxlebexProjectListProcessor.Factory> processorFactoryProvider;

  private final Provider<IxlebexProjectListUpdater.Factory> updatedFactoryProvider;

  private final Provider<IxlebexProjectListStateMapper.Factory> mapperFactoryProvider;

  /**
   * Both schedulers share the type Scheduler, so only their position tells them apart. Swapping
   * uiSchedulerProvider and effectsSchedulerProvider here, in get() or in newInstance() still
   * compiles, but it puts each scheduler in the other's constructor slot.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> effectsSchedulerProvider;

  public IxlebexProjectListMobius_Factory_Factory(
      Provider<IxlebexProjectListProcessor.Factory> processorFactoryProvider,
      Provider<IxlebexProjectListUpdater.Factory> updatedFactoryProvider,
      Provider<IxlebexProjectListStateMapper.Factory> mapperFactoryProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> effectsSchedulerProvider) {
    this.processorFactoryProvider = processorFactoryProvider;
    this.updatedFactoryProvider = updatedFactoryProvider;
    this.mapperFactoryProvider = mapperFactoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.effectsSchedulerProvider = effectsSchedulerProvider;
  }

  @Override
  public IxlebexProjectListMobius.Factory get() {
    // Providers are resolved left to right on every call, and each call builds a new Factory. A
    // caller that wants one shared instance has to keep it itself.
    return newInstance(processorFactoryProvider.get(), updatedFactoryProvider.get(), mapperFactoryProvider.get(), uiSchedulerProvider.get(), effectsSchedulerProvider.get());
  }

  public static IxlebexProjectListMobius_Factory_Factory create(
      Provider<IxlebexProjectListProcessor.Factory> processorFactoryProvider,
      Provider<IxlebexProjectListUpdater.Factory> updatedFactoryProvider,
      Provider<IxlebexProjectListStateMapper.Factory> mapperFactoryProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> effectsSchedulerProvider) {
    return new IxlebexProjectListMobius_Factory_Factory(processorFactoryProvider, updatedFactoryProvider, mapperFactoryProvider, uiSchedulerProvider, effectsSchedulerProvider);
  }

  public static IxlebexProjectListMobius.Factory newInstance(
      IxlebexProjectListProcessor.Factory processorFactory,
      IxlebexProjectListUpdater.Factory updatedFactory,
      IxlebexProjectListStateMapper.Factory mapperFactory, Scheduler uiScheduler,
      Scheduler effectsScheduler) {
    return new IxlebexProjectListMobius.Factory(processorFactory, updatedFactory, mapperFactory, uiScheduler, effectsScheduler);
  }
}
