/*
 * Immutable record of one submittal step: its parent item, status, step number, response timing
 * and creation, update, start and completion timestamps. Status text converts to the nested enum.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalStepUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

data class GGSubmittalStepModel(
    val uid: GGSubmittalStepUid,
    val itemId: GGSubmittalItemUid,
    val status: Status,
    val stepNumber: Int,
    val daysToRespond: Int?,
    val dueDate: RelativeDate?,
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val updatedAt: AbsoluteDateTime,
    val updatedBy: String,
    val startedAt: AbsoluteDateTime?,
    val completedAt: AbsoluteDateTime?
) {
    /**
     * Each constant carries the lowercase hyphenated string it is matched against.
     */
    enum class Status(val value: String) {
        NOT_STARTED("not-started"),
        IN_PROGRESS("in-progress"),
        COMPLETED("completed"),
        OTHER("");

        /**
         * Matching is exact and case-sensitive, e.g. "completed" gives COMPLETED while "Completed"
         * gives OTHER.
         */
        companion object {
            // Unknown values map to OTHER.
            fun fromString(str: String) = entries.firstOrNull { it.value == str } ?: OTHER
        }
    }
}
