/*
 * Creates TimelineUpdater from a ScheduleTimelineDataHolder provider: get resolves the provider on
 * each call and passes the holder to newInstance, while create only stores the provider.
 */
package com.ixlebex.android.schedule.timeline.homepage.log

import com.ixlebex.android.schedule.timeline.homepage.log.ScheduleTimelineLogMobius.TimelineUpdater
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class ScheduleTimelineLogMobius_TimelineUpdater_Factory(
  private val dataHolder: Provider<ScheduleTimelineDataHolder>,
) : Factory<TimelineUpdater> {
  /**
   * The processor factory takes the same holder type, so updater and processor share state only if
   * that binding yields one instance.
   */
  public override fun `get`(): TimelineUpdater = newInstance(dataHolder.get())

  public companion object {
    @JvmStatic
    public fun create(dataHolder: Provider<ScheduleTimelineDataHolder>):
        ScheduleTimelineLogMobius_TimelineUpdater_Factory = ScheduleTimelineLogMobius_TimelineUpdater_Factory(dataHolder)

    @JvmStatic
    public fun newInstance(dataHolder: ScheduleTimelineDataHolder): TimelineUpdater =
        TimelineUpdater(dataHolder)
  }
}
