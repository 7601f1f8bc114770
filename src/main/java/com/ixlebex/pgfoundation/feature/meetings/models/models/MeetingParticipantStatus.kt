/*
 * Defines participant attendance states; each entry's serial name matches its value string.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MeetingParticipantStatus(val value: String) {
  @SerialName("present") PRESENT("present"),
  @SerialName("missing") MISSING("missing");
}

/**
 * Matches exactly and case-sensitively: null or any other text, such as "Present", yields null.
 */
fun String?.toMeetingParticipantStatus(): MeetingParticipantStatus? = when (this) {
    "present" -> MeetingParticipantStatus.PRESENT
    "missing" -> MeetingParticipantStatus.MISSING
    else -> null
}
