/*
 * Enumerates meeting participant roles; each constant serializes to the same lowercase string held
 * in value.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MeetingParticipantType(val value: String) {
    @SerialName("organizer")
    ORGANIZER("organizer"),
    @SerialName("invitee")
    INVITEE("invitee"),
}
