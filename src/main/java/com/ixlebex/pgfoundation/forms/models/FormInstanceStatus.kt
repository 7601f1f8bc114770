/*
 * Defines the states a form instance can have and the string each state is serialized as with
 * kotlinx.serialization, so the wire names come from the companion constants and not from the enum
 * names. LIST_VIEWABLE is a fixed subset of four states that leaves out UNDEFINED and DISCARDED.
 */
package com.ixlebex.pgfoundation.forms.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FormInstanceStatus {
    @SerialName(UNDEFINED_SERIAL_NAME)
    UNDEFINED,

    @SerialName(IN_PROGRESS_SERIAL_NAME)
    IN_PROGRESS,

    @SerialName(DISCARDED_SERIAL_NAME)
    DISCARDED,

    @SerialName(CLOSED_SERIAL_NAME)
    CLOSED,

    @SerialName(ARCHIVED_SERIAL_NAME)
    ARCHIVED,

    @SerialName(IN_REVIEW_SERIAL_NAME)
    IN_REVIEW;

    companion object {
        const val UNDEFINED_SERIAL_NAME = "undefined"
        const val IN_PROGRESS_SERIAL_NAME = "inProgress"
        const val DISCARDED_SERIAL_NAME = "discarded"
        const val CLOSED_SERIAL_NAME = "closed"
        const val ARCHIVED_SERIAL_NAME = "archived"
        const val IN_REVIEW_SERIAL_NAME = "inReview"
        val LIST_VIEWABLE: List<FormInstanceStatus> = listOf(
            IN_PROGRESS,
            IN_REVIEW,
            ARCHIVED,
            CLOSED,
        )
    }
}
