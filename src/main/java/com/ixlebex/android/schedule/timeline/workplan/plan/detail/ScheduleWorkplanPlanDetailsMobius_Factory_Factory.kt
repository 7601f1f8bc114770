/*
 * Holds providers for the UI scheduler, the effects scheduler and the processor factory, and
 * combines them with a runtime plan uid to build ScheduleWorkplanPlanDetailsMobius.Factory.
 * Nothing is read from the providers when this object is built; get(planUid) resolves all three at
 * call time, so each Factory gets whatever the providers return then. newInstance keeps the
 * Factory constructor's argument order, with the uid last, to match its assisted parameter.
 */
package com.ixlebex.android.schedule.timeline.workplan.plan.detail

import com.ixlebex.android.schedule.timeline.workplan.plan.detail.ScheduleWorkplanPlanDetailsMobius.Factory
import com.ixlebex.android.schedule.timeline.workplan.plan.detail.ScheduleWorkplanPlanDetailsMobius.PlanDetailsProcessor
import com.ixlebex.pgfoundation.ScheduleWorkplanPlanUid

import io.reactivex.Scheduler

import javax.inject.Provider

class ScheduleWorkplanPlanDetailsMobius_Factory_Factory(uiScheduler: Provider<Scheduler>,
    effectsScheduler: Provider<Scheduler>,
    processorFactory: Provider<PlanDetailsProcessor.Factory>) {
  private val uiScheduler: Provider<Scheduler>

  private val effectsScheduler: Provider<Scheduler>

  private val processorFactory: Provider<PlanDetailsProcessor.Factory>

  /**
   * Only stores the providers; no dependency is resolved until get is called.
   */
  init {
    this.uiScheduler = uiScheduler
    this.effectsScheduler = effectsScheduler
    this.processorFactory = processorFactory
  }

  /**
   * Resolves each provider once per call. For example, two calls with different uids give two
   * Factory objects bound to different plans.
   */
  fun get(planUid: ScheduleWorkplanPlanUid): Factory = newInstance(uiScheduler.get(),
      effectsScheduler.get(), processorFactory.get(), planUid)

  companion object {
    // Static entry point that only wraps the providers.
    @JvmStatic
    fun create(uiScheduler: Provider<Scheduler>, effectsScheduler: Provider<Scheduler>,
        processorFactory: Provider<PlanDetailsProcessor.Factory>):
        ScheduleWorkplanPlanDetailsMobius_Factory_Factory =
      ScheduleWorkplanPlanDetailsMobius_Factory_Factory(uiScheduler, effectsScheduler, processorFactory)

    // Builds the Factory from ready values with no provider lookups, placing planUid last to match
    // the constructor.
    @JvmStatic
    fun newInstance(
        uiScheduler: Scheduler,
        effectsScheduler: Scheduler,
        processorFactory: PlanDetailsProcessor.Factory,
        planUid: ScheduleWorkplanPlanUid
    ): Factory = Factory(uiScheduler, effectsScheduler, processorFactory, planUid)
  }
}
