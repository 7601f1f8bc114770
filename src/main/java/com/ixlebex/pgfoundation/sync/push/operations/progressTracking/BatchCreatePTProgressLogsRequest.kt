/*
 * Describes the HTTP POST that creates a batch of progress logs for one project on the CAPI host.
 * The constructor maps the domain logs to PTProgressLogRequestItem values and wraps them with the
 * sync token in a Body. Its serializer produces the JSON sent to the path built from the project
 * uid.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.PTProgressLogUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLog
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class BatchCreatePTProgressLogsRequest(
    progressLogs: List<PTProgressLog>,
    projectUid: ProjectUid,
    syncToken: String?,
) : PushQueueNetwork.Request<BatchCreatePTProgressLogsRequest.Body>() {
    /**
     * There is no query string, since the project is identified only through the path.
     */
    override val queryParameters: Map<String, String>? = null
    override val host: APIHost
        get() = APIHost.CAPI
    override val method: Request.Method
        get() = Request.Method.POST
    override val path: String = "/projects/$projectUid/progress_tracking/progress_logs_/create"

    /**
     * The body is built eagerly.
     */
    override val body: SerializableValue<Body> =
        SerializableValue(
            Body(progressLogs.toPTProgressLogRequestItems(), syncToken),
            Body.serializer(),
            useNullableSerializer = false,
        )

    /**
     * Serializes as an object with the items under "data" and the token under "syncToken".
     */
    @Serializable
    class Body(
        @SerialName("data")
        val progressLogs: List<PTProgressLogRequestItem>,
        val syncToken: String? = null,
    )

    @Serializable
    class PTProgressLogRequestItem(
        @SerialName("trackable_object_activity_uid")
        val activityUid: PTActivityUid,
        val value: Float,
        @SerialName("user_created_at")
        @Serializable(ISO8601DateTimeSerializer::class)
        val userCreatedAt: AbsoluteDateTime,
        val uid: PTProgressLogUid,
        @SerialName("user_modified_date")
        @Serializable(ISO8601DateTimeSerializer::class)
        val userModifiedDate: AbsoluteDateTime?,
    )
}
