/*
 * Supplies TaskDetailUpdater, which has no dependencies; the object itself acts as the factory,
 * and each get returns a new updater.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import dagger.internal.Factory

public object ScheduleWorkplanTaskEditMobius_TaskDetailUpdater_Factory :
    Factory<ScheduleWorkplanTaskEditMobius.TaskDetailUpdater> {
  override fun get(): ScheduleWorkplanTaskEditMobius.TaskDetailUpdater = newInstance()

  /**
   * Returns this object, so no separate factory instance is created.
   */
  @JvmStatic
  public fun create(): ScheduleWorkplanTaskEditMobius_TaskDetailUpdater_Factory = this

  @JvmStatic
  public fun newInstance(): ScheduleWorkplanTaskEditMobius.TaskDetailUpdater =
      ScheduleWorkplanTaskEditMobius.TaskDetailUpdater()
}
