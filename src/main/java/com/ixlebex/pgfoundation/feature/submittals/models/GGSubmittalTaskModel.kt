/*
 * Holds one submittal task as an immutable record: its step, assignee, whether it is required, the
 * step's deadline, any response, and creation, update, start and completion audit fields. Status
 * is kept as an enum whose constants carry hyphenated string forms, and text is turned back into a
 * Status by matching those forms.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.GGSubmittalTaskUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

data class GGSubmittalTaskModel (
    val uid: GGSubmittalTaskUid,
    val stepId: GGSubmittalStepUid,
    val status: Status,
    val assignedTo: String,
    val assignedToType: GGSubmittalAssigneeType,
    val isRequired: Boolean,
    val stepDaysToRespond: Int?,
    val stepDueDate: RelativeDate?,
    val responseId: String?,
    val responseComment: String?,
    val respondedAt: AbsoluteDateTime?,
    val respondedBy: String?,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String,
    val startedAt: AbsoluteDateTime?,
    val completedAt: AbsoluteDateTime?,
    val completedBy: String?,
) {
    /**
     * Each constant's value is the string form that fromString matches against.
     */
    enum class Status (val value: String) {
        NOT_STARTED("not-started"),
        IN_PROGRESS("in-progress"),
        COMPLETED("completed"),
        /**
         * UNKNOWN is what fromString returns when no other constant's value matches.
         */
        UNKNOWN("");

        companion object {
            /**
             * Scans entries in order for an exact, case-sensitive match and never throws; for
             * example "in-progress" gives IN_PROGRESS, while "In-Progress" gives UNKNOWN.
             */
            fun fromString(str: String): Status =
                Status.entries.find { it.value == str} ?: UNKNOWN
        }
    }
}
