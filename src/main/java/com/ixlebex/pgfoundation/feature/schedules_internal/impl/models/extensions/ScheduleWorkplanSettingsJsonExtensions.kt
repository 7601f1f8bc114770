/*
 * Splits one ScheduleWorkplanSettingsJson into three domain outputs: the settings row, a flat list
 * of WBS elements, and the non-working dates. The WBS conversion walks the nested wbsTree
 * breadth-first. A queue of ScheduleWorkplanWbsParentModel entries pairs each built element with
 * its still-unconverted child JSON, and addChildren fills that queue.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.impl.models.extensions

import com.ixlebex.pgfoundation.ScheduleWorkplanWbsUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanNonWorkingDate
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanSettings
import com.ixlebex.pgfoundation.feature.schedules.project.ScheduleWorkplanWbs
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanSettingsJson
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanWbsJson

/**
 * Each weekday value is wrapped in DbEnum.Value, so workingDays keeps the JSON's order and length.
 */
fun ScheduleWorkplanSettingsJson.convertToSettings(): ScheduleWorkplanSettings {
    return ScheduleWorkplanSettings(
        uid = uid,
        version = version,
        projectId = projectId,
        createdAt = createdAt,
        createdBy = createdBy,
        updatedAt = updatedAt,
        updatedBy = updatedBy,
        firstDayOfTheWeek = DbEnum.Value(firstDayOfTheWeek),
        workingDays = workingDays.map { DbEnum.Value(it) },
    )
}

/**
 * Example: roots A (children C, D) and B (child E) yield A, B, C, D, E, so every parent precedes
 * its children, and an empty wbsTree yields an empty list.
 */
fun ScheduleWorkplanSettingsJson.convertToWbs(): List<ScheduleWorkplanWbs> {
    val elements = mutableListOf<ScheduleWorkplanWbs>()
    val queue = ArrayDeque<ScheduleWorkplanWbsParentModel>()
    addChildren(queue, null, wbsTree)
    while (queue.isNotEmpty()) {
        val elem = queue.removeFirst()
        elements.add(elem.parent)
        // The dequeued element's uid becomes parentUid for each of its children.
        addChildren(queue, elem.parent.uid, elem.children)
    }
    return elements
}

private fun addChildren(
    queue: ArrayDeque<ScheduleWorkplanWbsParentModel>,
    parentId: ScheduleWorkplanWbsUid?,
    children: List<ScheduleWorkplanWbsJson>
) {
    // childOrdinal is the position within this sibling list and restarts at 0 for each parent, so
    // in the example C is 0 and D is 1.
    children.forEachIndexed { index, wbsJson ->
        queue.add(
            ScheduleWorkplanWbsParentModel(
                ScheduleWorkplanWbs(
                    uid = wbsJson.uid,
                    parentUid = parentId,
                    name = wbsJson.name,
                    childOrdinal = index,
                ),
                children = wbsJson.children,
            )
        )
    }
}

fun ScheduleWorkplanSettingsJson.convertToNonWorkingDates(): List<ScheduleWorkplanNonWorkingDate> {
    return nonWorkingDates.map {
        ScheduleWorkplanNonWorkingDate(
            it.startDate,
            it.endDate,
            it.description,
        )
    }
}
