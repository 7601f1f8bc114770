/*
 * Builds a push-queue request that POSTs one schedule suggestion to a batch-create endpoint on the
 * FORGE host. The path and body are fixed from the constructor arguments when the object is
 * created, while the sync-token header is read from the repository on each access. The nested
 * serializable classes define the JSON shape: Body wraps a suggestion list and the revision id,
 * and each suggestion can carry optional attributes.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleSuggestionLogUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.schedules.models.ScheduleSuggestionModel
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class CreateScheduleSuggestionRequest(
    scheduleSuggestionModel: ScheduleSuggestionModel,
    projectUid: ProjectUid,
    environment: ForgeAPIEnvironment,
    private val syncStateRepository: ProjectDownloadSyncStateRepository
) : PushQueueNetwork.Request<CreateScheduleSuggestionRequest.Body>() {

    override val host: APIHost = APIHost.FORGE
    override val method: Request.Method = Request.Method.POST
    /**
     * The environment suffix is appended straight after "schedule" with no separator, e.g. suffix
     * "-x", project "p1", schedule 7 gives
     * "construction/schedule-x/v1/projects/p1/schedules/7/update-requests:batch-create".
     */
    override val path: String =
        "construction/schedule${environment.serviceSuffix}" +
            "/v1/projects/${projectUid.uidString}" +
            "/schedules/${scheduleSuggestionModel.scheduleId}" +
            "/update-requests:batch-create"

    /**
     * A getter is used so each access fetches the current SCHEDULE_SUGGESTIONS sync token; when
     * none is stored, the header is still sent, with an empty string as its value.
     */
    override val requestHeaders: RequestHeaders.Headers
        get() = RequestHeaders.Headers(
            mapOf("x-acc-mobile-sync-token" to
                (syncStateRepository.fetchSyncToken(DownloadSyncStateKey.SCHEDULE_SUGGESTIONS) ?: "")
            )
        )

    override val queryParameters: Map<String, String>? = null

    @Serializable
    data class Body(
        val suggestions: List<SuggestionBody>,
        val revisionId: String
    )

    /**
     * Every field defaults to null, so a suggestion can carry any subset of changed attributes;
     * the four date fields go through ISO8601DateTimeSerializer.
     */
    @Serializable
    data class SuggestionAttributes(
        @Serializable(with = ISO8601DateTimeSerializer::class
        ) val startDate: AbsoluteDateTime? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class
        ) val actualStartDate: AbsoluteDateTime? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class
        ) val endDate: AbsoluteDateTime? = null,
        @Serializable(with = ISO8601DateTimeSerializer::class
        ) val actualEndDate: AbsoluteDateTime? = null,
        val completionPercentage: Float? = null,
        val duration: Float? = null,
        val remainingDuration: Float? = null
    )

    /**
     * The uid property is written under the JSON key "id"; every other property keeps its declared
     * name.
     */
    @Serializable
    data class SuggestionBody(
        @SerialName("id") val uid: ScheduleSuggestionLogUid,
        val activityId: String,
        val notes: String? = null,
        val isDelay: Boolean? = null,
        val costImpact: Boolean? = null,
        val rootCauseId: String? = null,
        val attributes: SuggestionAttributes? = null
    )

    /**
     * Although the endpoint is batch-based, the list always holds exactly one suggestion, and the
     * model's values are read once, when the request is constructed.
     */
    override val body: SerializableValue<Body> =
        SerializableValue(
            Body(
                listOf(
                    SuggestionBody(
                        scheduleSuggestionModel.uid,
                        scheduleSuggestionModel.activityId,
                        scheduleSuggestionModel.notes,
                        scheduleSuggestionModel.isDelay,
                        scheduleSuggestionModel.costImpact,
                        scheduleSuggestionModel.rootCauseId,
                        scheduleSuggestionModel.attributes.toSuggestionBodyAttributes()
                    )
                ),
                scheduleSuggestionModel.revisionId
            ),
            Body.serializer(),
            true
        )
}
