/*
 * Builds ProjectListMobius.Factory objects from a processor factory, an updater factory and two
 * RxJava Scheduler values. Both schedulers have the type Scheduler, so only position tells them
 * apart: the third argument is the UI scheduler and the fourth is the effects scheduler. That
 * order runs from the constructor through get and newInstance to the ProjectListMobius.Factory
 * constructor.
 */
package com.ixlebex.android.project.list.mobius;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class ProjectListMobius_Factory_Factory implements Factory<ProjectListMobius.Factory> {
  private final Provider<ProjectListProcessor.Factory> processorFactoryProvider;

  private final Provider<ProjectListUpdater.Factory> updatedFactoryProvider;

  /**
   * The UI and effects scheduler providers share one type, so swapping them at a call site still
   * compiles; check argument positions when editing.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> effectsSchedulerProvider;

  public ProjectListMobius_Factory_Factory(
      Provider<ProjectListProcessor.Factory> processorFactoryProvider,
      Provider<ProjectListUpdater.Factory> updatedFactoryProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> effectsSchedulerProvider) {
    this.processorFactoryProvider = processorFactoryProvider;
    this.updatedFactoryProvider = updatedFactoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.effectsSchedulerProvider = effectsSchedulerProvider;
  }

  @Override
  public ProjectListMobius.Factory get() {
    // Resolves all four providers in field order and builds a new ProjectListMobius.Factory on
    // every call.
    return newInstance(processorFactoryProvider.get(), updatedFactoryProvider.get(), uiSchedulerProvider.get(), effectsSchedulerProvider.get());
  }

  public static ProjectListMobius_Factory_Factory create(
      Provider<ProjectListProcessor.Factory> processorFactoryProvider,
      Provider<ProjectListUpdater.Factory> updatedFactoryProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> effectsSchedulerProvider) {
    return new ProjectListMobius_Factory_Factory(processorFactoryProvider, updatedFactoryProvider, uiSchedulerProvider, effectsSchedulerProvider);
  }

  public static ProjectListMobius.Factory newInstance(ProjectListProcessor.Factory processorFactory,
      ProjectListUpdater.Factory updatedFactory, Scheduler uiScheduler,
      Scheduler effectsScheduler) {
    return new ProjectListMobius.Factory(processorFactory, updatedFactory, uiScheduler, effectsScheduler);
  }
}
