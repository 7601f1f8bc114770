/*
 * Supplies FormTypeFilterFragment from a ProjectAnalyticsFacade and a FormFiltersMobius.Factory,
 * in the same two-provider form as the date and due-date factories beside it.
 */
package com.ixlebex.android.fieldreports.home.filter.destinations;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormTypeFilterFragment_Factory implements Factory<FormTypeFilterFragment> {
  private final Provider<ProjectAnalyticsFacade> analyticsFacadeProvider;

  private final Provider<FormFiltersMobius.Factory> filterFactoryProvider;

  public FormTypeFilterFragment_Factory(Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.filterFactoryProvider = filterFactoryProvider;
  }

  @Override
  public FormTypeFilterFragment get() {
    // Each call asks both providers anew, analytics first, and returns a new fragment. If the
    // first provider fails, the second is never called.
    return newInstance(analyticsFacadeProvider.get(), filterFactoryProvider.get());
  }

  public static FormTypeFilterFragment_Factory create(
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider) {
    return new FormTypeFilterFragment_Factory(analyticsFacadeProvider, filterFactoryProvider);
  }

  /**
   * Takes values rather than providers, so it can build the fragment without any Provider in hand;
   * get() routes through it.
   */
  public static FormTypeFilterFragment newInstance(ProjectAnalyticsFacade analyticsFacade,
      FormFiltersMobius.Factory filterFactory) {
    return new FormTypeFilterFragment(analyticsFacade, filterFactory);
  }
}
