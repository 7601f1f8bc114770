/*
 * Defines three item statuses, each carrying the same lowercase string used as its serial name,
 * plus a parser that maps such a string back to a status.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MeetingItemStatus(val value: String) {
    @SerialName("open")
    OPEN("open"),

    @SerialName("closed")
    CLOSED("closed"),

    @SerialName("ongoing")
    ONGOING("ongoing")
}

/**
 * Matching is exact and case-sensitive, so "Open" or any unknown text yields null rather than
 * throwing.
 */
fun String.toMeetingItemStatus() =
        when (this) {
            "open" -> MeetingItemStatus.OPEN
            "closed" -> MeetingItemStatus.CLOSED
            "ongoing" -> MeetingItemStatus.ONGOING
            else -> null
        }
