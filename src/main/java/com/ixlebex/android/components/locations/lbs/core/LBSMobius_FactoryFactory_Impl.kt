/*
 * Implements LBSMobius.FactoryFactory by forwarding each create call, with its nine arguments in
 * the same order, to LBSMobius_Factory_Factory.get, which adds the injected schedulers and
 * processor factory.
 */
package com.ixlebex.android.components.locations.lbs.core

import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.ToolId
import com.ixlebex.android.components.locations.lbs.location.SelectedLocationsViewModel
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class LBSMobius_FactoryFactory_Impl(
  private val delegateFactory: LBSMobius_Factory_Factory,
) : LBSMobius.FactoryFactory {
  /**
   * Each call yields a new LBSMobius.Factory; nothing is cached here.
   */
  public override fun create(
    consumerEntityId: String,
    entityCustomId: String,
    selectedLocationsIds: List<String>,
    locationsConsumerRepository: LocationConsumerRepository,
    analytics: ProjectScopedAnalyticsDatasource,
    analyticsComponent: Component,
    analyticsToolId: ToolId,
    selectedLocationsViewModel: SelectedLocationsViewModel?,
    lbsType: LBSFragment.LbsType,
  ): LBSMobius.Factory = delegateFactory.get(consumerEntityId, entityCustomId, selectedLocationsIds,
      locationsConsumerRepository, analytics, analyticsComponent, analyticsToolId,
      selectedLocationsViewModel, lbsType)

  /**
   * Both helpers wrap one new instance in InstanceFactory, so every get on the returned provider
   * yields that same object; they differ only in the provider type they return.
   */
  public companion object {
    @JvmStatic
    public fun create(delegateFactory: LBSMobius_Factory_Factory):
        Provider<LBSMobius.FactoryFactory> = InstanceFactory.create(LBSMobius_FactoryFactory_Impl(delegateFactory))

    @JvmStatic
    public fun createFactoryProvider(delegateFactory: LBSMobius_Factory_Factory):
        dagger.internal.Provider<LBSMobius.FactoryFactory> =
        InstanceFactory.create(LBSMobius_FactoryFactory_Impl(delegateFactory))
  }
}
