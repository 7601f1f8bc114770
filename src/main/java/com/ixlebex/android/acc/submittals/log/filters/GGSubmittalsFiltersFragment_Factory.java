/*
 * Supplies GGSubmittalsFiltersFragment instances to Dagger from three inputs: the shared submittal
 * filters factory, project flags and local flags. get pulls each provider in that order and passes
 * the values through newInstance to the fragment constructor, producing a new fragment per call.
 */
package com.ixlebex.android.acc.submittals.log.filters;

import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GGSubmittalsFiltersFragment_Factory implements Factory<GGSubmittalsFiltersFragment> {
  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  /**
   * Project-level flags and local flags are kept in separate providers and given to the fragment
   * as separate arguments; this class does not read or combine them.
   */
  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  public GGSubmittalsFiltersFragment_Factory(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider) {
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
  }

  @Override
  public GGSubmittalsFiltersFragment get() {
    return newInstance(submittalFiltersViewModelFactoryProvider.get(), projectFlagsProvider.get(), localFlagsProvider.get());
  }

  public static GGSubmittalsFiltersFragment_Factory create(
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider) {
    return new GGSubmittalsFiltersFragment_Factory(submittalFiltersViewModelFactoryProvider, projectFlagsProvider, localFlagsProvider);
  }

  /**
   * The parameter order must match the fragment constructor. The two flag types are distinct, so
   * swapping those arguments would not compile.
   */
  public static GGSubmittalsFiltersFragment newInstance(
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory, ProjectFlags projectFlags,
      LocalFlags localFlags) {
    return new GGSubmittalsFiltersFragment(submittalFiltersViewModelFactory, projectFlags, localFlags);
  }
}
