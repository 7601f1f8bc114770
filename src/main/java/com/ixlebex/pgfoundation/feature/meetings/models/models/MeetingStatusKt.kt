/*
 * Maps a status string to MeetingStatus; "open" gives AGENDA, unknown text null.
 */
@file:JvmName("MeetingStatusKt")

package com.ixlebex.pgfoundation.feature.meetings.models.models

fun String.toMeetingStatus(): MeetingStatus? = when(this) {
    "open" -> MeetingStatus.AGENDA
    "minutes" -> MeetingStatus.MINUTES
    else -> null
}
