/*
 * Defines the JSON shape of a meeting for kotlinx.serialization, mapping the wire key "id" onto
 * uid and decoding the three timestamps with ISO8601DateTimeSerializer.
 */
package com.ixlebex.pgfoundation.wire_internal.models.meeting

import com.ixlebex.pgfoundation.MeetingSeriesUid
import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.meeting.MeetingPermittedActions
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only uid, projectId, title, status, createdAt and createdBy must be present when decoding; every
 * other field has a default, null or an empty permittedActions list, so a payload that omits those
 * keys still decodes. status stays a raw String rather than an enum.
 */
@Serializable
data class MeetingJson(
    @SerialName("id")
    val uid: MeetingUid,
    val projectId: ProjectUid,
    val seriesId: MeetingSeriesUid? = null,
    val numInSeries: Long? = null,
    val title: String,
    val description: String? = null,
    val summary: String? = null,
    val meetingLocation: String? = null,
    val status: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val startsAt: AbsoluteDateTime? = null,
    val duration: Long? = null,
    val archived: Boolean? = null,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val updatedAt: AbsoluteDateTime? = null,
    val updatedBy: String? = null,
    val videoConferenceLink: String? = null,
    val permittedActions: List<WireEnum<MeetingPermittedActions>> = emptyList()
)
