/*
 * Supplies GGSubmittalMasterDetailFragment instances to Dagger by taking one value from each of
 * five providers and passing them to the fragment's constructor. The class holds only providers,
 * which are set once in its constructor. Nothing is read from them until get() runs, so building
 * this factory is cheap and each dependency is looked up only when a fragment is requested.
 * create() and the constructor are equivalent entry points. newInstance() is the single place that
 * calls the fragment constructor, used by get() and by callers that already hold the dependencies.
 */
package com.ixlebex.android.acc.submittals.log;

import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalFiltersMobius;
import com.ixlebex.android.acc.submittals.log.filters.StatusFilterMobius;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GGSubmittalMasterDetailFragment_Factory
    implements Factory<GGSubmittalMasterDetailFragment> {
  /**
   * Provider fields are final and read only inside get(), so a null provider makes get() throw
   * NullPointerException rather than the constructor.
   */
  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<GGSubmittalMasterDetailViewModel> masterDetailViewModelProvider;

  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  private final Provider<StatusFilterMobius.Factory> statusFilterMobiusFactoryProvider;

  public GGSubmittalMasterDetailFragment_Factory(Provider<ProjectFlags> projectFlagsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<GGSubmittalMasterDetailViewModel> masterDetailViewModelProvider,
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<StatusFilterMobius.Factory> statusFilterMobiusFactoryProvider) {
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.masterDetailViewModelProvider = masterDetailViewModelProvider;
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
    this.statusFilterMobiusFactoryProvider = statusFilterMobiusFactoryProvider;
  }

  /**
   * Each call queries every provider once, left to right in argument order, and returns a new
   * fragment. Whether the flags or view model objects are shared between fragments depends on how
   * each provider is bound, not on this method.
   */
  @Override
  public GGSubmittalMasterDetailFragment get() {
    return newInstance(
        projectFlagsProvider.get(),
        localFlagsProvider.get(),
        masterDetailViewModelProvider.get(),
        submittalFiltersViewModelFactoryProvider.get(),
        statusFilterMobiusFactoryProvider.get());
  }

  public static GGSubmittalMasterDetailFragment_Factory create(
      Provider<ProjectFlags> projectFlagsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<GGSubmittalMasterDetailViewModel> masterDetailViewModelProvider,
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<StatusFilterMobius.Factory> statusFilterMobiusFactoryProvider) {
    return new GGSubmittalMasterDetailFragment_Factory(
        projectFlagsProvider,
        localFlagsProvider,
        masterDetailViewModelProvider,
        submittalFiltersViewModelFactoryProvider,
        statusFilterMobiusFactoryProvider);
  }

  /** Proxies {@link GGSubmittalMasterDetailFragment#GGSubmittalMasterDetailFragment}. */
  public static GGSubmittalMasterDetailFragment newInstance(ProjectFlags projectFlags,
      LocalFlags localFlags, GGSubmittalMasterDetailViewModel masterDetailViewModel,
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory,
      StatusFilterMobius.Factory statusFilterMobiusFactory) {
    // Argument order must match the fragment constructor. The two Mobius factory types differ, so
    // passing them in the wrong order fails to compile.
    return new GGSubmittalMasterDetailFragment(
        projectFlags, localFlags, masterDetailViewModel, submittalFiltersViewModelFactory, statusFilterMobiusFactory);
  }
}
