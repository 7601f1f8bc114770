/*
 * Creates ScheduleTimelineLogMobius.Factory from a UI scheduler, an effects scheduler, a
 * TimelineProcessor and a TimelineUpdater. get resolves all four providers on each call and passes
 * them to newInstance, which calls the Factory constructor. create only stores the providers.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.TimelineProcessor
import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.TimelineUpdater
import dagger.internal.Factory
import io.reactivex.Scheduler
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * Both schedulers have the type Scheduler, so only their position tells them apart: swapping the
 * two in create, get or newInstance still compiles but hands each one to the other's parameter.
 */
public class ScheduleTimelineLogMobius_Factory_Factory(
  private val uiScheduler: Provider<Scheduler>,
  private val effectsScheduler: Provider<Scheduler>,
  private val processor: Provider<TimelineProcessor>,
  private val updater: Provider<TimelineUpdater>,
) : Factory<ScheduleTimelineLogMobius.Factory> {
  public override fun `get`(): ScheduleTimelineLogMobius.Factory = newInstance(uiScheduler.get(),
      effectsScheduler.get(), processor.get(), updater.get())

  public companion object {
    @JvmStatic
    public fun create(
      uiScheduler: Provider<Scheduler>,
      effectsScheduler: Provider<Scheduler>,
      processor: Provider<TimelineProcessor>,
      updater: Provider<TimelineUpdater>,
    ): ScheduleTimelineLogMobius_Factory_Factory = ScheduleTimelineLogMobius_Factory_Factory(uiScheduler,
        effectsScheduler, processor, updater)

    @JvmStatic
    public fun newInstance(
      uiScheduler: Scheduler,
      effectsScheduler: Scheduler,
      processor: TimelineProcessor,
      updater: TimelineUpdater,
    ): ScheduleTimelineLogMobius.Factory = ScheduleTimelineLogMobius.Factory(uiScheduler,
        effectsScheduler, processor, updater)
  }
}
