/*
 * Implements the FactoryFactory assisted-factory interface by passing the user ID to the
 * delegate's get, which builds a TeamDetailViewModelFactory with the remaining dependencies. Both
 * companion methods wrap a single implementation in an InstanceFactory, so each resulting provider
 * always hands out that one instance. The two methods differ only in the Provider type they
 * return.
 */
package com.ixlebex.android.components.team

import dagger.internal.InstanceFactory
import javax.inject.Provider

class TeamDetailViewModel_FactoryFactory_Impl(private val delegateFactory: TeamDetailViewModel_TeamDetailViewModelFactory_Factory) : TeamDetailViewModel.FactoryFactory {
  override fun create(currentUserId: String): TeamDetailViewModel.TeamDetailViewModelFactory = delegateFactory.get(currentUserId)

  companion object {
    @JvmStatic
    fun create(delegateFactory: TeamDetailViewModel_TeamDetailViewModelFactory_Factory): Provider<TeamDetailViewModel.FactoryFactory> =
        InstanceFactory.create(TeamDetailViewModel_FactoryFactory_Impl(delegateFactory))

    @JvmStatic
    fun createFactoryProvider(delegateFactory: TeamDetailViewModel_TeamDetailViewModelFactory_Factory):
        dagger.internal.Provider<TeamDetailViewModel.FactoryFactory> =
        InstanceFactory.create(TeamDetailViewModel_FactoryFactory_Impl(delegateFactory))
  }
}
