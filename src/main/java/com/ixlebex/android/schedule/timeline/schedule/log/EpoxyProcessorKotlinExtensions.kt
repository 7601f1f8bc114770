/*
 * Extensions on an Epoxy ModelCollector that build the banner or log-item model from its required
 * constructor arguments, apply the caller's builder lambda, and then add the model to the
 * collector. The callbacks are noinline because the models store them.
 */
package com.ixlebex.android.schedule.timeline.schedule.log

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.schedule.timeline.schedule.log.ScheduleLogMobius.LogItem

inline fun ModelCollector.scheduleLogBannerItem(
  noinline onDismiss: () -> Unit,
  modelInitializer: ScheduleLogBannerItemBuilder.() -> Unit
) {
  ScheduleLogBannerItem_(onDismiss)
      .apply(modelInitializer)
      .also { add(it) }
}

inline fun ModelCollector.scheduleLogItem(
  item: LogItem,
  noinline clickHandler: (LogItem) -> Unit,
  modelInitializer: ScheduleLogItemBuilder.() -> Unit
) {
  ScheduleLogItem_(item, clickHandler)
      .apply(modelInitializer)
      .also { add(it) }
}
