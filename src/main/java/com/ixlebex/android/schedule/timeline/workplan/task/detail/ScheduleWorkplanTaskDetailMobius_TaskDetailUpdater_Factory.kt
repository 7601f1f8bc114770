/*
 * Supplies TaskDetailUpdater instances, which need no dependencies; this singleton object is its
 * own factory, so create returns the same object while each get builds a new updater through
 * newInstance.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.detail

import com.ixlebex.android.schedule.timeline.workplan.task.detail.ScheduleWorkplanTaskDetailMobius.TaskDetailUpdater
import dagger.internal.Factory
import kotlin.jvm.JvmStatic

public object ScheduleWorkplanTaskDetailMobius_TaskDetailUpdater_Factory : Factory<TaskDetailUpdater> {
  public override fun get(): TaskDetailUpdater = newInstance()

  @JvmStatic
  public fun create(): ScheduleWorkplanTaskDetailMobius_TaskDetailUpdater_Factory = this

  @JvmStatic
  public fun newInstance(): TaskDetailUpdater = TaskDetailUpdater()
}
