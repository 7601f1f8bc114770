/*
 * Produces GGSubmittalV2DetailsMobius.Factory objects that pair a submittal uid given at call time
 * with a processor factory and two schedulers taken from providers. The class implements no
 * provider interface itself, because get needs the uid argument.
 * GGSubmittalV2DetailsMobius_FactoryFactory_Impl exposes it through create(String).
 */
package com.ixlebex.android.acc.submittals.details;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GGSubmittalV2DetailsMobius_Factory_Factory {
  private final Provider<GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor.Factory> processorFactoryProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> effectsSchedulerProvider;

  public GGSubmittalV2DetailsMobius_Factory_Factory(
      Provider<GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor.Factory> processorFactoryProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> effectsSchedulerProvider) {
    this.processorFactoryProvider = processorFactoryProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.effectsSchedulerProvider = effectsSchedulerProvider;
  }

  public GGSubmittalV2DetailsMobius.Factory get(String submittalUid) {
    // uiScheduler and effectsScheduler share the type Scheduler, so the compiler would not catch a
    // swap. The order here must match the Factory constructor: UI scheduler first, then effects
    // scheduler, then the uid last.
    return newInstance(processorFactoryProvider.get(), uiSchedulerProvider.get(), effectsSchedulerProvider.get(), submittalUid);
  }

  public static GGSubmittalV2DetailsMobius_Factory_Factory create(
      Provider<GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor.Factory> processorFactoryProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> effectsSchedulerProvider) {
    return new GGSubmittalV2DetailsMobius_Factory_Factory(processorFactoryProvider, uiSchedulerProvider, effectsSchedulerProvider);
  }

  public static GGSubmittalV2DetailsMobius.Factory newInstance(GGSubmittalV2DetailsMobius.SubmittalDetailsProcessor.Factory processorFactory,
      Scheduler uiScheduler, Scheduler effectsScheduler, String submittalUid) {
    return new GGSubmittalV2DetailsMobius.Factory(processorFactory, uiScheduler, effectsScheduler, submittalUid);
  }
}
