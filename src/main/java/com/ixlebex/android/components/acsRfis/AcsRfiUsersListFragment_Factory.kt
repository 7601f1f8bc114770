/*
 * Builds AcsRfiUsersListFragment instances for Dagger from five Providers, one for each
 * constructor argument. get() asks every Provider for a value on each call and passes the values
 * to newInstance, so each call yields a new fragment. create only stores the Providers.
 * newInstance calls the constructor directly and needs no Provider at all.
 */
package com.ixlebex.android.components.acsRfis

import com.ixlebex.android.components.acsRfis.flags.AcsRfiFlagBearer
import com.ixlebex.android.core.drillDownViews.BallInCourtFragmentEvents
import com.ixlebex.android.core.drillDownViews.DrillDownItemListFragmentEvents
import com.ixlebex.android.core.drillDownViews.UsersListMobius
import com.ixlebex.android.core.search.SearchViewModel
import dagger.internal.Factory
import javax.inject.Provider

class AcsRfiUsersListFragment_Factory(
    private val viewModelFactory: Provider<UsersListMobius.Factory>,
    private val drillDownScreenEvents: Provider<DrillDownItemListFragmentEvents>,
    private val searchViewModelFactory: Provider<SearchViewModel.Factory>,
    private val flags: Provider<AcsRfiFlagBearer>,
    private val bicEvents: Provider<BallInCourtFragmentEvents>
) : Factory<AcsRfiUsersListFragment> {
  override fun get(): AcsRfiUsersListFragment = newInstance(viewModelFactory.get(),
      drillDownScreenEvents.get(), searchViewModelFactory.get(), flags.get(), bicEvents.get())

  companion object {
    // @JvmStatic lets Java callers call create and newInstance on the class itself instead of
    // through Companion.
    @JvmStatic
    fun create(
      viewModelFactory: Provider<UsersListMobius.Factory>,
      drillDownScreenEvents: Provider<DrillDownItemListFragmentEvents>,
      searchViewModelFactory: Provider<SearchViewModel.Factory>,
      flags: Provider<AcsRfiFlagBearer>,
      bicEvents: Provider<BallInCourtFragmentEvents>
    ): AcsRfiUsersListFragment_Factory = AcsRfiUsersListFragment_Factory(viewModelFactory,
        drillDownScreenEvents, searchViewModelFactory, flags, bicEvents)

    @JvmStatic
    fun newInstance(
      viewModelFactory: UsersListMobius.Factory,
      drillDownScreenEvents: DrillDownItemListFragmentEvents,
      searchViewModelFactory: SearchViewModel.Factory,
      flags: AcsRfiFlagBearer,
      bicEvents: BallInCourtFragmentEvents
    ): AcsRfiUsersListFragment = AcsRfiUsersListFragment(viewModelFactory, drillDownScreenEvents,
        searchViewModelFactory, flags, bicEvents)
  }
}
