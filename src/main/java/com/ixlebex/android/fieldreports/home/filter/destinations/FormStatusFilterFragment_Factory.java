/*
 * Supplies FormStatusFilterFragment, which among the destination fragments here is the only one
 * that also receives ProjectFlags and ProjectMode, the same two values FormFilterFragment_Factory
 * passes on. get() draws one value from each of four providers and hands them to newInstance,
 * which builds a new fragment each time. create and the constructor take the providers in the
 * fragment constructor's order: analytics, filter factory, flags, then mode.
 */
package com.ixlebex.android.fieldreports.home.filter.destinations;

import com.ixlebex.android.analytics.ProjectAnalyticsFacade;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.android.domain.projects.ProjectMode;
import com.ixlebex.android.fieldreports.home.filter.FormFiltersMobius;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormStatusFilterFragment_Factory implements Factory<FormStatusFilterFragment> {
  private final Provider<ProjectAnalyticsFacade> analyticsFacadeProvider;

  private final Provider<FormFiltersMobius.Factory> filterFactoryProvider;

  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<ProjectMode> projectModeProvider;

  /**
   * Each provider is stored as given, without checks, in a final field, so the set of sources is
   * fixed for the factory's lifetime.
   */
  public FormStatusFilterFragment_Factory(Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider) {
    this.analyticsFacadeProvider = analyticsFacadeProvider;
    this.filterFactoryProvider = filterFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.projectModeProvider = projectModeProvider;
  }

  @Override
  public FormStatusFilterFragment get() {
    // Arguments are evaluated left to right, so the providers are called analytics, filter
    // factory, flags, then mode. If one throws, the later ones are not called and no fragment is
    // built.
    return newInstance(analyticsFacadeProvider.get(), filterFactoryProvider.get(), projectFlagsProvider.get(), projectModeProvider.get());
  }

  public static FormStatusFilterFragment_Factory create(
      Provider<ProjectAnalyticsFacade> analyticsFacadeProvider,
      Provider<FormFiltersMobius.Factory> filterFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<ProjectMode> projectModeProvider) {
    return new FormStatusFilterFragment_Factory(analyticsFacadeProvider, filterFactoryProvider, projectFlagsProvider, projectModeProvider);
  }

  public static FormStatusFilterFragment newInstance(ProjectAnalyticsFacade analyticsFacade,
      FormFiltersMobius.Factory filterFactory, ProjectFlags projectFlags,
      ProjectMode projectMode) {
    return new FormStatusFilterFragment(analyticsFacade, filterFactory, projectFlags, projectMode);
  }
}
