/*
 * Lets Epoxy list-building code add the two activity code row models inside a ModelCollector
 * block. Each builder creates the generated model with its required constructor values, applies
 * the caller's initializer, and then adds the model to the collector.
 */
package com.ixlebex.android.schedule.timeline.schedule.activity.detail.activitycode

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodeModel
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleActivityCodesKeyValueModel

inline fun ModelCollector.scheduleActivityCodeItem(
        item: ScheduleActivityCodeModel,
        showSeparator: Boolean,
        modelInitializer: ScheduleActivityCodeItem_.() -> Unit
) {
    val model = ScheduleActivityCodeItem_(item, showSeparator)
    // The initializer runs before add, so anything it sets, such as an id, is already on the model
    // when the collector receives it.
    modelInitializer.invoke(model)
    add(model)
}
inline fun ModelCollector.scheduleActivityCodeKeyValueItem(
    item: ScheduleActivityCodesKeyValueModel,
    showSeparator: Boolean,
    modelInitializer: ScheduleActivityCodeKeyValueItem_.() -> Unit
) {
    val model = ScheduleActivityCodeKeyValueItem_(item, showSeparator)
    modelInitializer.invoke(model)
    add(model)
}
