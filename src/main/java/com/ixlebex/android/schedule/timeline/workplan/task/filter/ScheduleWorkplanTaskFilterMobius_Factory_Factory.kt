/*
 * Builds ScheduleWorkplanTaskFilterMobius.Factory objects from five dependency providers plus a
 * planUid given at call time. The constructor, or create, stores the providers. Each get resolves
 * them, casts the results to their real types and passes them with planUid to newInstance, which
 * calls the Factory constructor in the same argument order.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.filter

import com.ixlebex.android.schedule.timeline.workplan.analytics.ScheduleWorkplanAnalytics
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid
import io.reactivex.Scheduler
import javax.inject.Provider

public class ScheduleWorkplanTaskFilterMobius_Factory_Factory {
  /**
   * The providers are held as Provider<*>, so their types are checked only by the casts in get,
   * and a provider of the wrong type fails there with ClassCastException rather than at
   * construction.
   */
  private val uiScheduler: Provider<*>

  private val effectsScheduler: Provider<*>

  private val processorFactory: Provider<*>

  private val scheduleWorkplanTaskFilterDataHolder: Provider<*>

  private val analytics: Provider<*>

  public constructor(
    uiScheduler: Provider<*>,
    effectsScheduler: Provider<*>,
    processorFactory: Provider<*>,
    scheduleWorkplanTaskFilterDataHolder: Provider<*>,
    analytics: Provider<*>
  ) {
    this.uiScheduler = uiScheduler
    this.effectsScheduler = effectsScheduler
    this.processorFactory = processorFactory
    this.scheduleWorkplanTaskFilterDataHolder = scheduleWorkplanTaskFilterDataHolder
    this.analytics = analytics
  }

  /**
   * Calls get on every provider each time, so whether two Factories share a scheduler or data
   * holder depends on how those providers are scoped.
   */
  public fun get(planUid: ScheduleWorkplanPlanUid): ScheduleWorkplanTaskFilterMobius.Factory = newInstance(
      uiScheduler.get() as Scheduler,
      effectsScheduler.get() as Scheduler,
      processorFactory.get() as ScheduleWorkplanTaskFilterMobius.TaskFilterProcessor.Factory,
      scheduleWorkplanTaskFilterDataHolder.get() as ScheduleWorkplanTaskFilterDataHolder,
      analytics.get() as ScheduleWorkplanAnalytics, planUid)

  public companion object {
    @JvmStatic
    public fun create(
      uiScheduler: Provider<*>,
      effectsScheduler: Provider<*>,
      processorFactory: Provider<*>,
      scheduleWorkplanTaskFilterDataHolder: Provider<*>,
      analytics: Provider<*>
    ): ScheduleWorkplanTaskFilterMobius_Factory_Factory =
        ScheduleWorkplanTaskFilterMobius_Factory_Factory(uiScheduler, effectsScheduler,
        processorFactory, scheduleWorkplanTaskFilterDataHolder, analytics)

    @JvmStatic
    public fun newInstance(
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      processorFactory: ScheduleWorkplanTaskFilterMobius.TaskFilterProcessor.Factory,
      scheduleWorkplanTaskFilterDataHolder: ScheduleWorkplanTaskFilterDataHolder,
      analytics: ScheduleWorkplanAnalytics,
      planUid: ScheduleWorkplanPlanUid
    ): ScheduleWorkplanTaskFilterMobius.Factory = ScheduleWorkplanTaskFilterMobius.Factory(uiScheduler,
        effectsScheduler, processorFactory, scheduleWorkplanTaskFilterDataHolder, analytics, planUid)
  }
}
