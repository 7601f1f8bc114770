/*
 * Supplies ScheduleLogMobius.ScheduleLogUpdater instances, which need no dependencies, through a
 * stateless singleton factory object.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import dagger.internal.Factory

object ScheduleLogMobius_ScheduleLogUpdater_Factory : Factory<ScheduleLogMobius.ScheduleLogUpdater> {
  /**
   * No caching: every get builds a new updater.
   */
  override fun get(): ScheduleLogMobius.ScheduleLogUpdater = newInstance()

  @JvmStatic
  public fun create(): ScheduleLogMobius_ScheduleLogUpdater_Factory =
      ScheduleLogMobius_ScheduleLogUpdater_Factory

  @JvmStatic
  public fun newInstance(): ScheduleLogMobius.ScheduleLogUpdater =
      ScheduleLogMobius.ScheduleLogUpdater()
}
