/*
 * Builds the PATCH request that the push queue sends to update one field of a meeting item on the
 * FORGE host. The constructor turns the given field value into a matching one-field JSON body,
 * each with its own serializer. It builds the path from the environment suffix, the project uid
 * and the item uid. No query parameters are sent.
 */
package com.ixlebex.pgfoundation.feature.meetings_internal.push

import com.ixlebex.pgfoundation.MeetingItemUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemFieldValue
import com.ixlebex.pgfoundation.feature.meetings.models.models.MeetingItemStatus
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class ModifyMeetingItemRequest(
    meetingItemUid: MeetingItemUid,
    meetingItemFieldValue: MeetingItemFieldValue,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment
) : PushQueueNetwork.Request<ModifyMeetingItemRequest.MeetingBody>() {
    /**
     * Marker type that lets the body property cover all four body shapes under one type parameter.
     */
    interface MeetingBody

    @Serializable
    data class Status(
        val status: MeetingItemStatus
    ) : MeetingBody

    @Serializable
    data class Message(
        val description: String?
    ) : MeetingBody

    /**
     * A null due date is still sent under the "dueDate" key, formatted by
     * ISO8601DateTimeSerializer when present.
     */
    @Serializable
    data class DueDate(
        @SerialName(value = "dueDate")
        @Serializable(with = ISO8601DateTimeSerializer::class)
        val value: AbsoluteDateTime?
    ) : MeetingBody

    /**
     * The Kotlin property is named summary, but it is serialized under the JSON key "flagged".
     */
    @Serializable
    data class Flagged(
        @SerialName(value = "flagged")
        val summary: Boolean
    ) : MeetingBody

    override val queryParameters: Map<String, String>? = null

    override val host: APIHost = APIHost.FORGE

    override val method: Request.Method = Request.Method.PATCH

    /**
     * This when has no else branch, so it compiles only while it covers every
     * MeetingItemFieldValue variant.
     */
    override val body: SerializableValue<out MeetingBody> = when (meetingItemFieldValue) {
        is MeetingItemFieldValue.Message ->
            SerializableValue(Message(meetingItemFieldValue.value), Message.serializer(), true)
        is MeetingItemFieldValue.Status ->
            SerializableValue(Status(meetingItemFieldValue.value), Status.serializer(), true)
        is MeetingItemFieldValue.DueDate ->
            SerializableValue(DueDate(meetingItemFieldValue.value), DueDate.serializer(), true)
        is MeetingItemFieldValue.Flagged ->
            SerializableValue(Flagged(meetingItemFieldValue.value), Flagged.serializer(), true)
    }

    /**
     * The suffix is inserted right after "meetings" with no separator. The item uid is
     * interpolated through its string form, while the project uses uidString.
     */
    override val path: String =
        "/bim360/meetings${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/items/$meetingItemUid"
}
