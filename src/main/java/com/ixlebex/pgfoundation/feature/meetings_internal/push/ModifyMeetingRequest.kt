/*
 * Builds a push-queue network request that sends one edited meeting field to the Forge meetings
 * service. The init block derives the HTTP method, body and path from the MeetingFieldValue
 * variant. A Title carrying a seriesId goes as a POST to that series' followups endpoint; every
 * other value goes as a PATCH to the meeting itself. The body wraps one nested MeetingBody data
 * class with its generated serializer, so each request serializes only the one changed field.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingFieldValue
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingStatus
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class ModifyMeetingRequest(
    meetingUid: MeetingUid,
    meetingFieldValue: MeetingFieldValue,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<ModifyMeetingRequest.MeetingBody>() {

    /**
     * Everything the service needs travels in the path and body, so no query string is sent.
     */
    override val queryParameters: Map<String, String>? = null

    override val body: SerializableValue<out MeetingBody>

    override val host: APIHost = APIHost.FORGE

    override val method: Request.Method

    override val path: String

    init {
        // If there's a seriesId stored in the title, use post/followups
        // Assume anything else is meant for a patch
        val isTitleWithSeriesId = meetingFieldValue is MeetingFieldValue.Title &&
            meetingFieldValue.seriesId != null
        // For example, a Title with seriesId "s1" is sent as a POST, while a Title with a null
        // seriesId is sent as a PATCH like the other fields.
        method = if (isTitleWithSeriesId) Request.Method.POST else Request.Method.PATCH
        // This when is used as an expression, so a new MeetingFieldValue subtype must get a branch
        // here before the class compiles. A Title body holds only the title text; its seriesId
        // travels in the path instead.
        body = when (meetingFieldValue) {
            is MeetingFieldValue.Title -> {
                SerializableValue(Title(meetingFieldValue.value), Title.serializer(), true)
            }

            is MeetingFieldValue.Location -> {
                SerializableValue(Location(meetingFieldValue.value), Location.serializer(), true)
            }

            is MeetingFieldValue.Description -> {
                SerializableValue(Description(meetingFieldValue.value), Description.serializer(), true)
            }

            is MeetingFieldValue.Summary -> {
                SerializableValue(Summary(meetingFieldValue.value), Summary.serializer(), true)
            }

            is MeetingFieldValue.Status -> {
                SerializableValue(Status(meetingFieldValue.value), Status.serializer(), true)
            }

            is MeetingFieldValue.Date -> {
                SerializableValue(Date(meetingFieldValue.startDate, meetingFieldValue.duration), Date.serializer(), true)
            }
        }
        path = if (isTitleWithSeriesId) {
            // This cast cannot fail, because isTitleWithSeriesId is true only when the value is a
            // Title.
            val title = meetingFieldValue as MeetingFieldValue.Title
            "/bim360/meetings${environment.serviceSuffix}" +
                "/v1/projects/${projectUid.uidString}/meetings/$meetingUid/followups/${title.seriesId}"
        } else {
            "/bim360/meetings${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/meetings/$meetingUid"
        }
    }

    /**
     * This marker type bounds the request's body type, so any one field class below can be sent.
     */
    interface MeetingBody

    @Serializable
    data class Title(
        val title: String?,
    ) : MeetingBody

    /**
     * The JSON key is meetingLocation, not location.
     */
    @Serializable
    data class Location(
        @SerialName("meetingLocation") val location: String?,
    ) : MeetingBody

    @Serializable
    data class Description(
        val description: String?,
    ) : MeetingBody

    @Serializable
    data class Summary(
        val summary: String?,
    ) : MeetingBody

    @Serializable
    data class Status(
        val status: MeetingStatus,
    ) : MeetingBody

    /**
     * The start time is written under startsAt as an ISO 8601 string, and a null duration is
     * allowed.
     */
    @Serializable
    data class Date(
        @SerialName("startsAt")
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val startDate: AbsoluteDateTime,
        val duration: Long?,
    ) : MeetingBody
}
