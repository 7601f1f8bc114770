/*
 * Adds a DSL call that builds a ScheduleActivityLogItem_ Epoxy model from a log entry, two display
 * flags and two callbacks.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.log

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityLogModel

/**
 * Adds a [ScheduleActivityLogItem_] model to this collector after letting [modelInitializer]
 * configure it.
 */
public fun ModelCollector.scheduleActivityLogItem(
  item: ScheduleActivityLogModel,
  isSelected: Boolean,
  showSeparator: Boolean,
  wbsPathProvider: ((ScheduleActivityLogModel) -> String),
  clickHandler: ((ScheduleActivityLogModel) -> Unit),
  modelInitializer: ScheduleActivityLogItem_.() -> Unit,
) {
  add(
    ScheduleActivityLogItem_(item, isSelected, showSeparator, wbsPathProvider, clickHandler).apply {
      // The initializer runs on the built model before add, so its settings are in place when the
      // collector receives the model.
      modelInitializer()
    }
  )
}
