/*
 * Adapts the two-argument processor factory to the TaskDetailProcessor.Factory interface, so code
 * needing a processor for a plan and task calls create with the two UIDs and receives one built by
 * the wrapped delegate.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskDetailMobius.TaskDetailProcessor
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import dagger.internal.InstanceFactory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class ScheduleWorkplanTaskDetailMobius_TaskDetailProcessor_Factory_Impl : TaskDetailProcessor.Factory {
  private final val delegateFactory: ScheduleWorkplanTaskDetailMobius_TaskDetailProcessor_Factory

  public constructor(delegateFactory: ScheduleWorkplanTaskDetailMobius_TaskDetailProcessor_Factory) : super() {
    this.delegateFactory = delegateFactory
  }

  /**
   * Passes both UIDs straight to delegateFactory.get, which resolves its nine dependency providers
   * at that moment and builds a new processor.
   */
  public override fun create(planUid: ScheduleWorkplanPlanUid, taskUid: ScheduleWorkplanTaskUid):
      TaskDetailProcessor = delegateFactory.get(planUid, taskUid)

  public companion object {
    // InstanceFactory holds this single adapter, so each get on the returned provider yields the
    // same instance; createFactoryProvider does the same but returns the dagger.internal.Provider
    // type.
    @JvmStatic
    public fun create(delegateFactory: ScheduleWorkplanTaskDetailMobius_TaskDetailProcessor_Factory):
        Provider<TaskDetailProcessor.Factory> =
        InstanceFactory.create<TaskDetailProcessor.Factory>(ScheduleWorkplanTaskDetailMobius_TaskDetailProcessor_Factory_Impl(delegateFactory))

    @JvmStatic
    public fun createFactoryProvider(delegateFactory: ScheduleWorkplanTaskDetailMobius_TaskDetailProcessor_Factory):
        dagger.internal.Provider<TaskDetailProcessor.Factory> =
        InstanceFactory.create<TaskDetailProcessor.Factory>(ScheduleWorkplanTaskDetailMobius_TaskDetailProcessor_Factory_Impl(delegateFactory))
  }
}
