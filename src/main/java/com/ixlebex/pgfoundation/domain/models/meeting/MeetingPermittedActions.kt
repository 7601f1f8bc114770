/*
 * Serializable meeting action; EDIT serializes as "edit" and carries the same text in key.
 */
package com.ixlebex.pgfoundation.domain.models.meeting

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MeetingPermittedActions(val key: String) {
    @SerialName("edit")
    EDIT("edit")
}
