/*
 * Implements FactoryFactory by passing each plan uid to
 * ScheduleWorkplanPlanDetailsMobius_Factory_Factory.get, which builds a new Factory. Its companion
 * wraps one implementation in an InstanceFactory, so the provider it returns hands back that same
 * implementation every time. create returns a javax Provider and createFactoryProvider returns a
 * dagger.internal Provider, so both provider types can use the same implementation.
 */
package com.ixlebex.android.schedule.timeline.workplan.plan.detail

import com.ixlebex.android.schedule.timeline.workplan.plan.detail.ScheduleWorkplanPlanDetailsMobius.FactoryFactory
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid

import dagger.internal.InstanceFactory

import javax.inject.Provider

class ScheduleWorkplanPlanDetailsMobius_FactoryFactory_Impl(delegateFactory:
    ScheduleWorkplanPlanDetailsMobius_Factory_Factory) : FactoryFactory {
  private val delegateFactory: ScheduleWorkplanPlanDetailsMobius_Factory_Factory = delegateFactory

  /**
   * Each call gives a new Factory bound to the given uid; the rest of its dependencies come from
   * the delegate's providers at that moment.
   */
  override fun create(planUid: ScheduleWorkplanPlanUid):
      ScheduleWorkplanPlanDetailsMobius.Factory = delegateFactory.get(planUid)

  companion object {
    // One implementation is built here and shared by every get() on the returned provider.
    @JvmStatic
    fun create(delegateFactory: ScheduleWorkplanPlanDetailsMobius_Factory_Factory):
        Provider<FactoryFactory> = InstanceFactory.create<FactoryFactory>(ScheduleWorkplanPlanDetailsMobius_FactoryFactory_Impl(delegateFactory))

    // Same as create but typed as a dagger.internal Provider.
    @JvmStatic
    fun createFactoryProvider(delegateFactory: ScheduleWorkplanPlanDetailsMobius_Factory_Factory):
        dagger.internal.Provider<FactoryFactory> = InstanceFactory.create<FactoryFactory>(ScheduleWorkplanPlanDetailsMobius_FactoryFactory_Impl(delegateFactory))
  }
}
