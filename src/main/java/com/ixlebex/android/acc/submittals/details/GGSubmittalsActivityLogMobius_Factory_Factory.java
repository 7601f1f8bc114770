/*
 * Builds GGSubmittalsActivityLogMobius.Factory objects by combining two per-call values, the item
 * id and user role, with a processor factory, an updater and two schedulers pulled from providers.
 * get reads every provider at call time and passes everything to newInstance, which is the single
 * place that calls the Factory constructor; create only bundles the four providers into a new
 * instance.
 */
package com.ixlebex.android.acc.submittals.details;

import com.evrinex.analyticslib.SubmittalsUserRole;
import com.ixlebex.pgfoundation.GGSubmittalItemUid;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GGSubmittalsActivityLogMobius_Factory_Factory {
  private final Provider<GGSubmittalsActivityLogMobius.ActivityLogProcessor.Factory> processorFactoryProvider;

  private final Provider<GGSubmittalsActivityLogMobius.ActivityLogUpdater> updaterProvider;

  /**
   * The two Scheduler providers share a type, so only their position keeps the UI scheduler apart
   * from the effects scheduler; swapping them in get or newInstance would still compile.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> effectsSchedulerProvider;

  public GGSubmittalsActivityLogMobius_Factory_Factory(
      Provider<GGSubmittalsActivityLogMobius.ActivityLogProcessor.Factory> processorFactoryProvider,
      Provider<GGSubmittalsActivityLogMobius.ActivityLogUpdater> updaterProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> effectsSchedulerProvider) {
    this.processorFactoryProvider = processorFactoryProvider;
    this.updaterProvider = updaterProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.effectsSchedulerProvider = effectsSchedulerProvider;
  }

  public GGSubmittalsActivityLogMobius.Factory get(GGSubmittalItemUid itemId,
      SubmittalsUserRole userRole) {
    // Providers are read on each call, so every Factory built here gets whatever each provider
    // returns at that moment, shared or fresh depending on its binding.
    return newInstance(processorFactoryProvider.get(), updaterProvider.get(), uiSchedulerProvider.get(), effectsSchedulerProvider.get(), itemId, userRole);
  }

  public static GGSubmittalsActivityLogMobius_Factory_Factory create(
      Provider<GGSubmittalsActivityLogMobius.ActivityLogProcessor.Factory> processorFactoryProvider,
      Provider<GGSubmittalsActivityLogMobius.ActivityLogUpdater> updaterProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> effectsSchedulerProvider) {
    return new GGSubmittalsActivityLogMobius_Factory_Factory(processorFactoryProvider, updaterProvider, uiSchedulerProvider, effectsSchedulerProvider);
  }

  public static GGSubmittalsActivityLogMobius.Factory newInstance(
      GGSubmittalsActivityLogMobius.ActivityLogProcessor.Factory processorFactory,
      GGSubmittalsActivityLogMobius.ActivityLogUpdater updater, Scheduler uiScheduler,
      Scheduler effectsScheduler, GGSubmittalItemUid itemId, SubmittalsUserRole userRole) {
    return new GGSubmittalsActivityLogMobius.Factory(processorFactory, updater, uiScheduler, effectsScheduler, itemId, userRole);
  }
}
