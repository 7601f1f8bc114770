/*
 * Adapts the two-argument delegate factory to the ScheduleWorkplanTaskDetailMobius.FactoryFactory
 * interface, so callers pass a plan UID and a task UID and get back a
 * ScheduleWorkplanTaskDetailMobius.Factory built by the delegate.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import dagger.internal.InstanceFactory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class ScheduleWorkplanTaskDetailMobius_FactoryFactory_Impl : ScheduleWorkplanTaskDetailMobius.FactoryFactory {
  private final val delegateFactory: ScheduleWorkplanTaskDetailMobius_Factory_Factory

  public constructor(delegateFactory: ScheduleWorkplanTaskDetailMobius_Factory_Factory) : super() {
    this.delegateFactory = delegateFactory
  }

  /**
   * Forwards both UIDs unchanged, and delegateFactory.get builds a new Factory on each call.
   */
  public override fun create(planUid: ScheduleWorkplanPlanUid,
      taskUid: ScheduleWorkplanTaskUid): ScheduleWorkplanTaskDetailMobius.Factory =
      delegateFactory.get(planUid, taskUid)

  public companion object {
    // Both companion functions wrap one adapter with InstanceFactory, so every get on the result
    // yields that same adapter; they differ only in returning javax.inject or dagger.internal
    // Provider.
    @JvmStatic
    public fun create(delegateFactory: ScheduleWorkplanTaskDetailMobius_Factory_Factory):
        Provider<ScheduleWorkplanTaskDetailMobius.FactoryFactory> =
        InstanceFactory.create<ScheduleWorkplanTaskDetailMobius.FactoryFactory>(ScheduleWorkplanTaskDetailMobius_FactoryFactory_Impl(delegateFactory))

    @JvmStatic
    public fun createFactoryProvider(delegateFactory: ScheduleWorkplanTaskDetailMobius_Factory_Factory):
        dagger.internal.Provider<ScheduleWorkplanTaskDetailMobius.FactoryFactory> =
        InstanceFactory.create<ScheduleWorkplanTaskDetailMobius.FactoryFactory>(ScheduleWorkplanTaskDetailMobius_FactoryFactory_Impl(delegateFactory))
  }
}
