/*
 * Implements PlanDetailsProcessor.Factory by forwarding each create call to
 * ScheduleWorkplanPlanDetailsMobius_PlanDetailsProcessor_Factory.get. The companion builds one
 * implementation and wraps it in an InstanceFactory, so the provider it returns gives that same
 * object on every get. The two static methods differ only in returning a javax Provider or a
 * dagger.internal Provider.
 */
package com.ixlebex.android.schedule.timeline.workplan.plan.detail

import com.ixlebex.android.schedule.timeline.workplan.plan.detail.ScheduleWorkplanPlanDetailsMobius.PlanDetailsProcessor
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid

import dagger.internal.InstanceFactory

import javax.inject.Provider

class ScheduleWorkplanPlanDetailsMobius_PlanDetailsProcessor_Factory_Impl(delegateFactory:
    ScheduleWorkplanPlanDetailsMobius_PlanDetailsProcessor_Factory) : PlanDetailsProcessor.Factory {
  private val delegateFactory: ScheduleWorkplanPlanDetailsMobius_PlanDetailsProcessor_Factory =
      delegateFactory

  /**
   * A new processor per call; the uid is passed through unchanged.
   */
  override fun create(planUid: ScheduleWorkplanPlanUid): PlanDetailsProcessor =
      delegateFactory.get(planUid)

  companion object {
    // The returned provider always yields this one implementation rather than building one per
    // request.
    @JvmStatic
    fun create(delegateFactory: ScheduleWorkplanPlanDetailsMobius_PlanDetailsProcessor_Factory):
        Provider<PlanDetailsProcessor.Factory> = InstanceFactory.create<PlanDetailsProcessor.Factory>(ScheduleWorkplanPlanDetailsMobius_PlanDetailsProcessor_Factory_Impl(delegateFactory))

    // Same single implementation, exposed as a dagger.internal Provider.
    @JvmStatic
    fun createFactoryProvider(delegateFactory:
        ScheduleWorkplanPlanDetailsMobius_PlanDetailsProcessor_Factory):
        dagger.internal.Provider<PlanDetailsProcessor.Factory> = InstanceFactory.create<PlanDetailsProcessor.Factory>(ScheduleWorkplanPlanDetailsMobius_PlanDetailsProcessor_Factory_Impl(delegateFactory))
  }
}
