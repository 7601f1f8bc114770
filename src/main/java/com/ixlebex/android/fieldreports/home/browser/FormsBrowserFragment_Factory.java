/*
 * Produces FormsBrowserFragment instances for Dagger from six providers: the browser's Mobius
 * factory, the filter Mobius factory, preferences, analytics, project flags and the form
 * repository. The first is the FormsBrowserMobius.Factory type that
 * FormsBrowserMobius_Factory_Factory builds. The constructor stores the providers, get() resolves
 * all six and forwards them to newInstance, and create is a static wrapper around the constructor.
 */
package com.ixlebex.android.fieldreports.home.browser;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.fieldreports.FormRepository;
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius;
import com.ixlebex.android.io.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormsBrowserFragment_Factory implements Factory<FormsBrowserFragment> {
  /**
   * Supplies the Mobius factory for the browser itself. This is distinct from
   * filterFactoryProvider, which supplies the filter's FormFiltersMobius.Factory; the fragment
   * receives the two as separate arguments.
   */
  private final Provider<FormsBrowserMobius.Factory> mobiusFactoryProvider;

  private final Provider<FormFiltersMobius.Factory> filterFactoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ProjectAnalyticsFacade> analyticsFacadeProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<FormRepository> formRepositoryProvider;

  public FormsBrowserFragment_Factory(
      Provider<FormsBrowserMobius.Factory> mobiusFactoryProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FormRepository> formRepositoryProvider) {
    this.mobiusFactoryProvider = mobiusFactoryProvider;
    this.filterFactoryProvider = filterFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.formRepositoryProvider = formRepositoryProvider;
  }

  @Override
  public FormsBrowserFragment get() {
    // Each call resolves all six providers left to right and constructs a new fragment, so this
    // factory never reuses a fragment instance across calls.
    return newInstance(mobiusFactoryProvider.get(), filterFactoryProvider.get(), preferencesProvider.get(), analyticsFacadeProvider.get(), projectFlagsProvider.get(), formRepositoryProvider.get());
  }

  public static FormsBrowserFragment_Factory create(
      Provider<FormsBrowserMobius.Factory> mobiusFactoryProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<FormRepository> formRepositoryProvider) {
    return new FormsBrowserFragment_Factory(mobiusFactoryProvider, filterFactoryProvider, preferencesProvider, analyticsFacadeProvider, projectFlagsProvider, formRepositoryProvider);
  }

  public static FormsBrowserFragment newInstance(FormsBrowserMobius.Factory mobiusFactory,
      FormFiltersMobius.Factory filterFactory, Preferences preferences,
      ProjectAnalyticsFacade analyticsFacade, ProjectFlags projectFlags,
      FormRepository formRepository) {
    // Passes the values straight through in the order received; callers that already hold the
    // dependencies can use this without a factory object.
    return new FormsBrowserFragment(mobiusFactory, filterFactory, preferences, analyticsFacade, projectFlags, formRepository);
  }
}
