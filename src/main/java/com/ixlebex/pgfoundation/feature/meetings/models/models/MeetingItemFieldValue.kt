/*
 * Represents one typed value of a meeting item field as a sealed, kotlinx-serializable hierarchy,
 * so polymorphic encoding tags each subclass with its serial name.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class MeetingItemFieldValue {
    @Serializable
    @SerialName("description")
    class Message(val value: String) : MeetingItemFieldValue()

    @Serializable
    @SerialName("flagged")
    class Flagged(val value: Boolean) : MeetingItemFieldValue()

    @Serializable
    @SerialName("status")
    class Status(val value: MeetingItemStatus) : MeetingItemFieldValue()

    /**
     * Unlike its siblings' short tags, this serial name is the full class path; the nullable date
     * is written under the key dueDate through the ISO 8601 serializer.
     */
    @Serializable
    @SerialName("com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemFieldValue.DueDate")
    data class DueDate(@SerialName("dueDate") @Serializable(ISO8601DateTimeSerializer::class) val value: AbsoluteDateTime?) :
        MeetingItemFieldValue()
}
