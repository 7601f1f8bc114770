/*
 * Classifies workplan tasks into three kinds; it carries no serialization annotation, unlike its
 * neighbours.
 */
package com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums

enum class ScheduleWorkplanTaskKind {
    SUMMARY_TASK,
    STANDALONE_TASK,
    SUBTASK
}
