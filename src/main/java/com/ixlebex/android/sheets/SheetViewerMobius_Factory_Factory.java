/*
 * Builds a SheetViewerMobius.Factory from a SheetViewerProcessor, a Relay and two RxJava
 * Schedulers, each taken from its own provider. The four providers are stored at construction. get
 * queries them in constructor order and passes the results to newInstance, which calls the nested
 * Factory's constructor. Every get returns a new factory object.
 */
package com.ixlebex.android.sheets;

import com.jakewharton.rxrelay2.Relay;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SheetViewerMobius_Factory_Factory implements Factory<SheetViewerMobius.Factory> {
  private final Provider<SheetViewerProcessor> sheetViewerProcessorProvider;

  // The relay is held with a raw type, so no element type is checked anywhere along this path;
  // this is what the class-level suppressions cover.
  private final Provider<Relay> loadingUiEffectRelayProvider;

  // Both scheduler providers have the same type, so they are told apart only by position. Swapping
  // them in the constructor, create or newInstance still compiles and hands each scheduler to the
  // other's parameter.
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> effectsSchedulerProvider;

  public SheetViewerMobius_Factory_Factory(
      Provider<SheetViewerProcessor> sheetViewerProcessorProvider,
      Provider<Relay> loadingUiEffectRelayProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> effectsSchedulerProvider) {
    this.sheetViewerProcessorProvider = sheetViewerProcessorProvider;
    this.loadingUiEffectRelayProvider = loadingUiEffectRelayProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.effectsSchedulerProvider = effectsSchedulerProvider;
  }

  @Override
  public SheetViewerMobius.Factory get() {
    return newInstance(sheetViewerProcessorProvider.get(), loadingUiEffectRelayProvider.get(), uiSchedulerProvider.get(), effectsSchedulerProvider.get());
  }

  public static SheetViewerMobius_Factory_Factory create(
      Provider<SheetViewerProcessor> sheetViewerProcessorProvider,
      Provider<Relay> loadingUiEffectRelayProvider,
      Provider<Scheduler> uiSchedulerProvider, Provider<Scheduler> effectsSchedulerProvider) {
    return new SheetViewerMobius_Factory_Factory(sheetViewerProcessorProvider, loadingUiEffectRelayProvider, uiSchedulerProvider, effectsSchedulerProvider);
  }

  public static SheetViewerMobius.Factory newInstance(SheetViewerProcessor sheetViewerProcessor,
      Relay loadingUiEffectRelay, Scheduler uiScheduler, Scheduler effectsScheduler) {
    return new SheetViewerMobius.Factory(sheetViewerProcessor, loadingUiEffectRelay, uiScheduler, effectsScheduler);
  }
}
