/*
 * Builds GGSubmittalsV2LogFragment instances for Dagger from six providers: project and local
 * flags, the log Mobius factory, the filters Mobius factory, the project uid and a sync menu icon
 * presenter factory. The constructor captures the providers and get() alone resolves them. get()
 * forwards the six values to newInstance(), the one place that invokes the fragment constructor.
 * The fragment receives factories rather than built view models or presenters, so none of those
 * objects are constructed here.
 */
package com.ixlebex.android.acc.submittals.log;

import com.ixlebex.android.acc.submittals.log.filters.GGSubmittalFiltersMobius;
import com.ixlebex.android.components.sync.InProjectSyncMenuIconPresenter;
import com.ixlebex.android.domain.flags.LocalFlags;
import com.ixlebex.android.domain.flags.ProjectFlags;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GGSubmittalsV2LogFragment_Factory implements Factory<GGSubmittalsV2LogFragment> {
  private final Provider<ProjectFlags> projectFlagsProvider;

  private final Provider<LocalFlags> localFlagsProvider;

  private final Provider<GGSubmittalV2LogMobius.Factory> viewModelFactoryProvider;

  private final Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider;

  /**
   * ProjectUid is fetched on each get(), so the fragment carries whichever project uid the binding
   * returns at the moment the fragment is created.
   */
  private final Provider<ProjectUid> projectUidProvider;

  private final Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider;

  public GGSubmittalsV2LogFragment_Factory(Provider<ProjectFlags> projectFlagsProvider,
      Provider<LocalFlags> localFlagsProvider,
      Provider<GGSubmittalV2LogMobius.Factory> viewModelFactoryProvider,
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<ProjectUid> projectUidProvider,
      Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider) {
    this.projectFlagsProvider = projectFlagsProvider;
    this.localFlagsProvider = localFlagsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.submittalFiltersViewModelFactoryProvider = submittalFiltersViewModelFactoryProvider;
    this.projectUidProvider = projectUidProvider;
    this.inProjectSyncMenuIconPresenterFactoryProvider = inProjectSyncMenuIconPresenterFactoryProvider;
  }

  /**
   * Providers are queried once per call in argument order, and a new fragment is returned each
   * time.
   */
  @Override
  public GGSubmittalsV2LogFragment get() {
    return newInstance(
        projectFlagsProvider.get(),
        localFlagsProvider.get(),
        viewModelFactoryProvider.get(),
        submittalFiltersViewModelFactoryProvider.get(),
        projectUidProvider.get(),
        inProjectSyncMenuIconPresenterFactoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, with the same parameter order.
   */
  public static GGSubmittalsV2LogFragment_Factory create(
      Provider<ProjectFlags> projectFlagsProvider, Provider<LocalFlags> localFlagsProvider,
      Provider<GGSubmittalV2LogMobius.Factory> viewModelFactoryProvider,
      Provider<GGSubmittalFiltersMobius.Factory> submittalFiltersViewModelFactoryProvider,
      Provider<ProjectUid> projectUidProvider,
      Provider<InProjectSyncMenuIconPresenter.Factory> inProjectSyncMenuIconPresenterFactoryProvider) {
    return new GGSubmittalsV2LogFragment_Factory(
        projectFlagsProvider,
        localFlagsProvider,
        viewModelFactoryProvider,
        submittalFiltersViewModelFactoryProvider,
        projectUidProvider,
        inProjectSyncMenuIconPresenterFactoryProvider);
  }

  /**
   * Proxies {@link GGSubmittalsV2LogFragment#GGSubmittalsV2LogFragment}.
   */
  public static GGSubmittalsV2LogFragment newInstance(ProjectFlags projectFlags,
      LocalFlags localFlags, GGSubmittalV2LogMobius.Factory viewModelFactory,
      GGSubmittalFiltersMobius.Factory submittalFiltersViewModelFactory, ProjectUid projectUid,
      InProjectSyncMenuIconPresenter.Factory inProjectSyncMenuIconPresenterFactory) {
    // All six parameter types are distinct, so passing them out of order fails to compile rather
    // than silently swapping roles.
    return new GGSubmittalsV2LogFragment(
        projectFlags,
        localFlags,
        viewModelFactory,
        submittalFiltersViewModelFactory,
        projectUid,
        inProjectSyncMenuIconPresenterFactory);
  }
}
