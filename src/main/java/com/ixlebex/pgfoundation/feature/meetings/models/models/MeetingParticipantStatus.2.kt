package com.ixlebex.pgfoundation.feature.meetings.models.models

/**
 * Exact, case-sensitive match; null or any other string returns null.
 */
fun String?.toMeetingParticipantStatus(): MeetingParticipantStatus? = when (this) {
    "present" -> MeetingParticipantStatus.PRESENT
    "missing" -> MeetingParticipantStatus.MISSING
    else -> null
}
