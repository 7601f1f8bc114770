/*
 * Lists suggestion review states; with no SerialName, kotlinx.serialization uses the constant
 * names such as IN_REVIEW.
 */
package com.ixlebex.pgfoundation.domain.models.schedule.scheduleEnums

import kotlinx.serialization.Serializable

@Serializable
enum class ScheduleSuggestionStatusType {
    UNKNOWN,
    IN_REVIEW,
    MITIGATED,
    APPROVED;

    companion object {
        fun values(): List<ScheduleSuggestionStatusType> = entries.toList()
    }
}
