/*
 * Adapts the Provider-based processor factory to the SuggestUpdatesProcessor.Factory interface.
 * Callers then ask for a processor with just a navigation view model and a schedule uid, while the
 * delegate supplies every other dependency.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.suggestion.create

import com.ixlebex.android.schedule.timeline.schedule.activity.log.ScheduleActivityNavigationViewModel

import dagger.internal.InstanceFactory

import javax.inject.Provider

public class SuggestUpdatesMobius_SuggestUpdatesProcessor_Factory_Impl constructor(
  private val delegateFactory: SuggestUpdatesMobius_SuggestUpdatesProcessor_Factory
) : SuggestUpdatesMobius.SuggestUpdatesProcessor.Factory {
  public override fun create(
    scheduleActivityNavigationViewModel: ScheduleActivityNavigationViewModel,
    scheduleUid: String
  ): SuggestUpdatesMobius.SuggestUpdatesProcessor =
      delegateFactory.get(scheduleActivityNavigationViewModel, scheduleUid)

  /**
   * Both methods wrap a single new adapter in a Dagger InstanceFactory, so the returned provider
   * gives back that same adapter on every get. They differ only in the declared return type:
   * javax.inject.Provider versus dagger.internal.Provider.
   */
  public companion object {
    @JvmStatic
    public fun create(delegateFactory: SuggestUpdatesMobius_SuggestUpdatesProcessor_Factory):
        Provider<SuggestUpdatesMobius.SuggestUpdatesProcessor.Factory> =
        InstanceFactory.create(SuggestUpdatesMobius_SuggestUpdatesProcessor_Factory_Impl(delegateFactory))

    @JvmStatic
    public
        fun createFactoryProvider(delegateFactory: SuggestUpdatesMobius_SuggestUpdatesProcessor_Factory):
        dagger.internal.Provider<SuggestUpdatesMobius.SuggestUpdatesProcessor.Factory> =
        InstanceFactory.create(SuggestUpdatesMobius_SuggestUpdatesProcessor_Factory_Impl(delegateFactory))
  }
}
