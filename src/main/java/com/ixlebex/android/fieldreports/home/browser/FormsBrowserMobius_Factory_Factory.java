/*
 * Builds FormsBrowserMobius.Factory objects from three parts: FormsBrowserEvents, a
 * FormsBrowserUpdater and a FormsBrowserProcessor. These are the same types produced by
 * FormsBrowserEvents_Factory, FormsBrowserMobius_FormsBrowserUpdater_Factory and
 * FormsBrowserMobius_FormsBrowserProcessor_Factory. Its own output type is what
 * FormsBrowserFragment_Factory takes as its first provider. The providers are kept from
 * construction and read on each get().
 */
package com.ixlebex.android.fieldreports.home.browser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormsBrowserMobius_Factory_Factory implements Factory<FormsBrowserMobius.Factory> {
  private final Provider<FormsBrowserEvents> formsBrowserEventsProvider;

  private final Provider<FormsBrowserMobius.FormsBrowserUpdater> formsBrowserUpdaterProvider;

  private final Provider<FormsBrowserMobius.FormsBrowserProcessor> formsBrowserProcessorProvider;

  public FormsBrowserMobius_Factory_Factory(
      Provider<FormsBrowserEvents> formsBrowserEventsProvider,
      Provider<FormsBrowserMobius.FormsBrowserUpdater> formsBrowserUpdaterProvider,
      Provider<FormsBrowserMobius.FormsBrowserProcessor> formsBrowserProcessorProvider) {
    this.formsBrowserEventsProvider = formsBrowserEventsProvider;
    this.formsBrowserUpdaterProvider = formsBrowserUpdaterProvider;
    this.formsBrowserProcessorProvider = formsBrowserProcessorProvider;
  }

  @Override
  public FormsBrowserMobius.Factory get() {
    // All three providers are asked again on each call, so every returned Mobius factory is new
    // and holds whatever events, updater and processor the providers hand back at that moment.
    return newInstance(formsBrowserEventsProvider.get(), formsBrowserUpdaterProvider.get(), formsBrowserProcessorProvider.get());
  }

  public static FormsBrowserMobius_Factory_Factory create(
      Provider<FormsBrowserEvents> formsBrowserEventsProvider,
      Provider<FormsBrowserMobius.FormsBrowserUpdater> formsBrowserUpdaterProvider,
      Provider<FormsBrowserMobius.FormsBrowserProcessor> formsBrowserProcessorProvider) {
    return new FormsBrowserMobius_Factory_Factory(formsBrowserEventsProvider, formsBrowserUpdaterProvider, formsBrowserProcessorProvider);
  }

  public static FormsBrowserMobius.Factory newInstance(FormsBrowserEvents formsBrowserEvents,
      FormsBrowserMobius.FormsBrowserUpdater formsBrowserUpdater,
      FormsBrowserMobius.FormsBrowserProcessor formsBrowserProcessor) {
    return new FormsBrowserMobius.Factory(formsBrowserEvents, formsBrowserUpdater, formsBrowserProcessor);
  }
}
