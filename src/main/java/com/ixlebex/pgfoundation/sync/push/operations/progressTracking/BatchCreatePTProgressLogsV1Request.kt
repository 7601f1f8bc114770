/*
 * Builds a push-queue request that posts a batch of progress-tracking logs for one project to the
 * CAPI host. The constructor converts the given logs into request items and pairs them with the
 * optional sync token in a serializable body. The project uid is embedded in the path, and no
 * query parameters are sent.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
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

internal class BatchCreatePTProgressLogsV1Request(
    progressLogs: List<PTProgressLog>,
    projectUid: ProjectUid,
    syncToken: String?
) : PushQueueNetwork.Request<BatchCreatePTProgressLogsV1Request.Body>() {

    override val host: APIHost = APIHost.CAPI
    /**
     * The setter is private and this class never assigns it, so it stays null.
     */
    override var queryParameters: Map<String, String>? = null
        private set
    override val method: Request.Method = Request.Method.POST

    override val path: String = "/projects/$projectUid/progress_tracking/v1/pt_progress_logs_/create"

    override val body = SerializableValue(
        value = Body(
            progressLogs = progressLogs.toPTProgressLogV1RequestItems(),
            syncToken = syncToken
        ),
        serializer = Body.serializer(),
        false
    )

    @Serializable
    internal class Body(
        @SerialName("data")
        val progressLogs: List<PTProgressLogV1RequestItem>,
        val syncToken: String? = null
    )

    @Serializable
    internal class PTProgressLogV1RequestItem(
        @SerialName("pt_object_uid")
        val objectUid: PTObjectUid,
        @SerialName("pt_activity_uid")
        val activityTypeUid: PTActivityTypeUid,
        val value: Float,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        @SerialName("user_created_at")
        val userCreatedAt: AbsoluteDateTime,
        val uid: PTProgressLogUid,
        @Serializable(with = ISO8601DateTimeSerializer::class)
        @SerialName("user_modified_date")
        val userModifiedDate: AbsoluteDateTime?
    )
}
