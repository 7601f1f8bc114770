/*
 * Supplies ScheduleWorkplanTaskLogMobius.TaskLogUpdater through Dagger's Factory interface. An
 * instance holds three providers. get resolves preferences, filter data holder and analytics in
 * that order and passes them to newInstance, which calls the updater constructor. Unlike the
 * processor factory, get takes no arguments, so every dependency comes from a provider.
 */
package com.ixlebex.android.schedule.timeline.workplan.task.log

import com.ixlebex.android.schedule.timeline.workplan.analytics.ScheduleWorkplanAnalytics
import com.ixlebex.android.schedule.timeline.workplan.io.ScheduleWorkplanPreferences
import com.ixlebex.android.schedule.timeline.workplan.task.filter.ScheduleWorkplanTaskFilterDataHolder
import dagger.internal.Factory
import javax.inject.Provider

public class ScheduleWorkplanTaskLogMobius_TaskLogUpdater_Factory(private
    val workplanPreferences: Provider<ScheduleWorkplanPreferences>, private
    val dataHolder: Provider<ScheduleWorkplanTaskFilterDataHolder>, private
    val analytics: Provider<ScheduleWorkplanAnalytics>) : Factory<ScheduleWorkplanTaskLogMobius.TaskLogUpdater> {
  /**
   * Builds a new updater on every call. Whether updaters share their three dependencies depends
   * entirely on how those providers are bound.
   */
  public override fun `get`(): ScheduleWorkplanTaskLogMobius.TaskLogUpdater = newInstance(workplanPreferences.get(),
      dataHolder.get(), analytics.get())

  public companion object {
    // Only wraps the providers; none of them is resolved until get is called.
    @JvmStatic
    public fun create(workplanPreferences: Provider<ScheduleWorkplanPreferences>,
        dataHolder: Provider<ScheduleWorkplanTaskFilterDataHolder>,
        analytics: Provider<ScheduleWorkplanAnalytics>):
        ScheduleWorkplanTaskLogMobius_TaskLogUpdater_Factory =
        ScheduleWorkplanTaskLogMobius_TaskLogUpdater_Factory(workplanPreferences, dataHolder,
        analytics)

    // Forwards the three values positionally to the TaskLogUpdater constructor, and get depends on
    // this order.
    @JvmStatic
    public fun newInstance(workplanPreferences: ScheduleWorkplanPreferences,
        dataHolder: ScheduleWorkplanTaskFilterDataHolder, analytics: ScheduleWorkplanAnalytics):
        ScheduleWorkplanTaskLogMobius.TaskLogUpdater =
        ScheduleWorkplanTaskLogMobius.TaskLogUpdater(workplanPreferences, dataHolder, analytics)
  }
}
