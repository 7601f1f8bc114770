/*
 * Supplies FormDateFilterFragment, pairing a ProjectAnalyticsFacade with the
 * FormFiltersMobius.Factory that FormFiltersMobius_Factory_Factory produces. It has the same shape
 * as the due-date and type factories in this package. Two providers are held in final fields,
 * get() queries them analytics first, and newInstance builds the fragment from ready values.
 */
package com.ixlebex.android.fieldreports.home.filter.destinations;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormDateFilterFragment_Factory implements Factory<FormDateFilterFragment> {
  private final Provider<ProjectAnalyticsFacade> analyticsFacadeProvider;

  private final Provider<FormFiltersMobius.Factory> filterFactoryProvider;

  public FormDateFilterFragment_Factory(Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.filterFactoryProvider = filterFactoryProvider;
  }

  @Override
  public FormDateFilterFragment get() {
    // No instance is kept, so each call returns a new fragment built from whatever the two
    // providers return at that moment.
    return newInstance(analyticsFacadeProvider.get(), filterFactoryProvider.get());
  }

  public static FormDateFilterFragment_Factory create(
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider) {
    return new FormDateFilterFragment_Factory(analyticsFacadeProvider, filterFactoryProvider);
  }

  public static FormDateFilterFragment newInstance(ProjectAnalyticsFacade analyticsFacade,
      FormFiltersMobius.Factory filterFactory) {
    return new FormDateFilterFragment(analyticsFacade, filterFactory);
  }
}
