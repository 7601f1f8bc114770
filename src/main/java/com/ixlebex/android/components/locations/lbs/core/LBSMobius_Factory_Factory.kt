/*
 * Builds LBSMobius.Factory instances by combining the per-picker arguments passed to get with the
 * UI scheduler, effects scheduler and LBSProcessor.Factory taken from providers. get reads each
 * provider again on every call and passes everything to newInstance, which calls the constructor
 * with the assisted values first and the injected ones last, in the constructor's parameter order.
 * create only stores the three providers.
 */
package com.ixlebex.android.components.locations.lbs.core

import com.evrinex.analyticslib.Component
import com.evrinex.analyticslib.ToolId
import com.ixlebex.android.components.locations.lbs.location.SelectedLocationsViewModel
import com.ixlebex.android.domain.analytics.ProjectScopedAnalyticsDatasource
import io.reactivex.Scheduler
import javax.inject.Provider

public class LBSMobius_Factory_Factory(
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val processorFactory: Provider<LBSProcessor.Factory>,
) {
  /**
   * The order of the nine arguments must match LBSMobius.FactoryFactory.create, because the
   * implementation forwards them by position.
   */
  public fun get(
    consumerEntityId: String,
    entityCustomId: String,
    selectedLocationsIds: List<String>,
    locationsConsumerRepository: LocationConsumerRepository,
    analytics: ProjectScopedAnalyticsDatasource,
    analyticsComponent: Component,
    analyticsToolId: ToolId,
    selectedLocationsViewModel: SelectedLocationsViewModel?,
    lbsType: LBSFragment.LbsType,
  ): LBSMobius.Factory = newInstance(consumerEntityId, entityCustomId, selectedLocationsIds,
      locationsConsumerRepository, analytics, analyticsComponent, analyticsToolId,
      selectedLocationsViewModel, lbsType, uiScheduler.get(), effectsScheduler.get(),
      processorFactory.get())

  public companion object {
    @JvmStatic
    public fun create(
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      processorFactory: Provider<LBSProcessor.Factory>,
    ): LBSMobius_Factory_Factory = LBSMobius_Factory_Factory(uiScheduler, effectsScheduler,
        processorFactory)

    // Usable without providers: every value is passed in directly, and a new Factory is built on
    // each call.
    @JvmStatic
    public fun newInstance(
      consumerEntityId: String,
      entityCustomId: String,
      selectedLocationsIds: List<String>,
      locationsConsumerRepository: LocationConsumerRepository,
      analytics: ProjectScopedAnalyticsDatasource,
      analyticsComponent: Component,
      analyticsToolId: ToolId,
      selectedLocationsViewModel: SelectedLocationsViewModel?,
      lbsType: LBSFragment.LbsType,
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      processorFactory: LBSProcessor.Factory,
    ): LBSMobius.Factory = LBSMobius.Factory(consumerEntityId, entityCustomId, selectedLocationsIds,
        locationsConsumerRepository, analytics, analyticsComponent, analyticsToolId,
        selectedLocationsViewModel, lbsType, uiScheduler, effectsScheduler, processorFactory)
  }
}
