/*
 * Models the value of a single meeting field as a serializable sealed hierarchy, where each
 * subclass's serial name tags which field the value belongs to when it is encoded polymorphically.
 */
package com.ixlebex.pgfoundation.feature.meetings.models.models

import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class MeetingFieldValue {

    @Serializable
    @SerialName("date")
    class Date(
        @SerialName("startsAt")
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val startDate: AbsoluteDateTime,
        val duration: Long?
    ) : MeetingFieldValue()

    @Serializable
    @SerialName("description")
    class Description(
        val value: String?
    ) : MeetingFieldValue()

    @Serializable
    @SerialName("meetingLocation")
    class Location(
        val value: String?
    ) : MeetingFieldValue()

    @Serializable
    @SerialName("status")
    class Status(
        val value: MeetingStatus
    ) : MeetingFieldValue()

    @Serializable
    @SerialName("summary")
    class Summary(
        val value: String?
    ) : MeetingFieldValue()

    /**
     * Unlike the description, location and summary values, the title value is required, while
     * seriesId may be null.
     */
    @Serializable
    @SerialName("title")
    class Title(
        val value: String,
        val seriesId: MeetingSeriesUid?,
    ) : MeetingFieldValue()
}
