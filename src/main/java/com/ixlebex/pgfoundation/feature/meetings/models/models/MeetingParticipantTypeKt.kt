/*
 * Parses a nullable string to a participant type; null or unknown text yields null.
 */
@file:JvmName("MeetingParticipantTypeKt")

package com.ixlebex.pgfoundation.feature.meetings.models.models

fun String?.toMeetingParticipantType(): MeetingParticipantType? = when (this) {
    "organizer" -> MeetingParticipantType.ORGANIZER
    "invitee" -> MeetingParticipantType.INVITEE
    else -> null
}
