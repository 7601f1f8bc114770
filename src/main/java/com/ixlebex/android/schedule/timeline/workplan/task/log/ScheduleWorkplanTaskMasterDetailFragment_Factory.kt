/*
 * Dagger factory for ScheduleWorkplanTaskMasterDetailFragment. get pulls a plan details
 * FactoryFactory from the injected Provider and builds a new fragment on each call. create wraps a
 * Provider in this factory, and newInstance builds the fragment from a factory instance directly.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import com.ixlebex.android.schedule.timeline.workplan.plan.detail.ScheduleWorkplanPlanDetailsMobius

import dagger.internal.Factory

import javax.inject.Provider

public class ScheduleWorkplanTaskMasterDetailFragment_Factory(
  private val planDetailsFactory: Provider<@JvmSuppressWildcards
      ScheduleWorkplanPlanDetailsMobius.FactoryFactory>,
) : Factory<ScheduleWorkplanTaskMasterDetailFragment> {
  /**
   * No caching: each call asks the provider again and returns a new fragment.
   */
  public override fun `get`(): ScheduleWorkplanTaskMasterDetailFragment =
      newInstance(planDetailsFactory.`get`())

  public companion object {
    @JvmStatic
    public fun create(planDetailsFactory: Provider<@JvmSuppressWildcards
        ScheduleWorkplanPlanDetailsMobius.FactoryFactory>):
        ScheduleWorkplanTaskMasterDetailFragment_Factory =
        ScheduleWorkplanTaskMasterDetailFragment_Factory(planDetailsFactory)

    @JvmStatic
    public fun newInstance(planDetailsFactory: ScheduleWorkplanPlanDetailsMobius.FactoryFactory):
        ScheduleWorkplanTaskMasterDetailFragment =
        ScheduleWorkplanTaskMasterDetailFragment(planDetailsFactory)
  }
}
