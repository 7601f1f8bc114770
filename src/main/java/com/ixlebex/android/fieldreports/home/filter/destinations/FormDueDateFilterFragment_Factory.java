/*
 * Supplies FormDueDateFilterFragment from a ProjectAnalyticsFacade and a
 * FormFiltersMobius.Factory, taking the same two inputs in the same order as
 * FormDateFilterFragment_Factory. create is the entry point for wiring with providers, while
 * newInstance bypasses them for callers that hold the values themselves.
 */
package com.ixlebex.android.fieldreports.home.filter.destinations;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormDueDateFilterFragment_Factory implements Factory<FormDueDateFilterFragment> {
  private final Provider<ProjectAnalyticsFacade> analyticsFacadeProvider;

  private final Provider<FormFiltersMobius.Factory> filterFactoryProvider;

  /**
   * A null provider is accepted here and only surfaces as a NullPointerException when get()
   * dereferences it.
   */
  public FormDueDateFilterFragment_Factory(Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.filterFactoryProvider = filterFactoryProvider;
  }

  @Override
  public FormDueDateFilterFragment get() {
    // Analytics is resolved before the filter factory on each call, and a new fragment is returned
    // every time.
    return newInstance(analyticsFacadeProvider.get(), filterFactoryProvider.get());
  }

  public static FormDueDateFilterFragment_Factory create(
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider) {
    return new FormDueDateFilterFragment_Factory(analyticsFacadeProvider, filterFactoryProvider);
  }

  public static FormDueDateFilterFragment newInstance(ProjectAnalyticsFacade analyticsFacade,
      FormFiltersMobius.Factory filterFactory) {
    return new FormDueDateFilterFragment(analyticsFacade, filterFactory);
  }
}
