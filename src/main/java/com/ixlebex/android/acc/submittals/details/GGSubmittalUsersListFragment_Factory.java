/*
 * Builds GGSubmittalUsersListFragment instances from four injected providers: the project uid, a
 * UsersListMobius factory, drill-down list events and a SearchViewModel factory. An instance of
 * this class holds the providers, and each get() call reads all four and hands them to
 * newInstance, which calls the fragment's constructor. The static create() builds the factory from
 * providers, and the static newInstance() lets callers that already hold the values skip the
 * providers.
 */
package com.ixlebex.android.acc.submittals.details;

import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents;
import com.ixlebex.android.core.drillDownViews.UsersListMobius;
import com.ixlebex.android.core.search.SearchViewModel;
import com.ixlebex.pgfoundation.ProjectUid;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Its only state is the four providers, which the constructor sets once and nothing replaces
 * afterwards.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GGSubmittalUsersListFragment_Factory implements Factory<GGSubmittalUsersListFragment> {
  private final Provider<ProjectUid> currentProjectUidProvider;

  private final Provider<UsersListMobius.Factory> viewModelFactoryProvider;

  private final Provider<DrillDownItemListFragmentEvents> drillDownScreenEventsProvider;

  private final Provider<SearchViewModel.Factory> searchViewModelFactoryProvider;

  public GGSubmittalUsersListFragment_Factory(Provider<ProjectUid> currentProjectUidProvider,
      Provider<UsersListMobius.Factory> viewModelFactoryProvider,
      Provider<DrillDownItemListFragmentEvents> drillDownScreenEventsProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider) {
    this.currentProjectUidProvider = currentProjectUidProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.drillDownScreenEventsProvider = drillDownScreenEventsProvider;
    this.searchViewModelFactoryProvider = searchViewModelFactoryProvider;
  }

  @Override
  public GGSubmittalUsersListFragment get() {
    // The providers are read in the fragment constructor's parameter order on every call, so
    // whether two fragments share a project uid or factory object depends on how each provider is
    // bound.
    return newInstance(currentProjectUidProvider.get(), viewModelFactoryProvider.get(), drillDownScreenEventsProvider.get(), searchViewModelFactoryProvider.get());
  }

  public static GGSubmittalUsersListFragment_Factory create(
      Provider<ProjectUid> currentProjectUidProvider,
      Provider<UsersListMobius.Factory> viewModelFactoryProvider,
      Provider<DrillDownItemListFragmentEvents> drillDownScreenEventsProvider,
      Provider<SearchViewModel.Factory> searchViewModelFactoryProvider) {
    return new GGSubmittalUsersListFragment_Factory(currentProjectUidProvider, viewModelFactoryProvider, drillDownScreenEventsProvider, searchViewModelFactoryProvider);
  }

  public static GGSubmittalUsersListFragment newInstance(ProjectUid currentProjectUid,
      UsersListMobius.Factory viewModelFactory,
      DrillDownItemListFragmentEvents drillDownScreenEvents,
      SearchViewModel.Factory searchViewModelFactory) {
    return new GGSubmittalUsersListFragment(currentProjectUid, viewModelFactory, drillDownScreenEvents, searchViewModelFactory);
  }
}
