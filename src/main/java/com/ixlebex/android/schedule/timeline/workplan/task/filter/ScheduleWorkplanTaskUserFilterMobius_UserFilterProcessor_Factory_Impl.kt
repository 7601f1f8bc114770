/*
 * Adapts ScheduleWorkplanTaskUserFilterMobius_UserFilterProcessor_Factory to the
 * UserFilterProcessor.Factory interface that Factory injects, passing create(planUid) on to the
 * delegate's get. Both companion methods wrap a single new Impl in InstanceFactory, so the
 * provider they return yields that same adapter on every get. They differ only in returning the
 * javax.inject or the dagger.internal Provider type.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskUserFilterMobius.UserFilterProcessor
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import dagger.internal.InstanceFactory
import javax.inject.Provider

public class ScheduleWorkplanTaskUserFilterMobius_UserFilterProcessor_Factory_Impl(private
    val delegateFactory: ScheduleWorkplanTaskUserFilterMobius_UserFilterProcessor_Factory) :
    UserFilterProcessor.Factory {
  public override fun create(planUid: ScheduleWorkplanPlanUid): UserFilterProcessor =
      delegateFactory.get(planUid)

  public companion object {
    @JvmStatic
    public fun create(delegateFactory: ScheduleWorkplanTaskUserFilterMobius_UserFilterProcessor_Factory):
        Provider<UserFilterProcessor.Factory> =
        InstanceFactory.create(ScheduleWorkplanTaskUserFilterMobius_UserFilterProcessor_Factory_Impl(delegateFactory))

    @JvmStatic
    public fun createFactoryProvider(delegateFactory: ScheduleWorkplanTaskUserFilterMobius_UserFilterProcessor_Factory):
        dagger.internal.Provider<UserFilterProcessor.Factory> =
        InstanceFactory.create(ScheduleWorkplanTaskUserFilterMobius_UserFilterProcessor_Factory_Impl(delegateFactory))
  }
}
