/*
 * Builds a push-queue PATCH request that changes one Schedule workplan task, either its status
 * alone or its status with a completion percentage. The constructor's field value decides both the
 * body type and the plan segment of the path, while the project, task and environment fill the
 * rest of the URL. The sync token header is read from the repository each time the headers are
 * accessed, not once at construction.
 */
package com.ixlebex.pgfoundation.feature.schedules_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.ScheduleWorkplanTaskUid
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.schedules.ScheduleWorkplanTaskFieldValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.sync.repositories.ProjectDownloadSyncStateRepository
import kotlinx.serialization.Serializable

/**
 * Request to modify a Schedule workplan task given:
 *
 * PATCH /construction/schedule{serviceSuffix}/v1/projects/{projectUid}/plans/{planUid}/tasks/{taskUid}
 * Body:
 * ```
 * {
 *   "status": "string"
 * }
 * ```
 * or, for a progress update:
 * ```
 * {
 *   "status": "string",
 *   "completionPercentage": float
 * }
 * ```
 */
class ModifyScheduleWorkplanTaskRequest internal constructor(
    scheduleWorkplanTaskFieldValue: ScheduleWorkplanTaskFieldValue,
    projectUid: ProjectUid,
    taskUid: ScheduleWorkplanTaskUid,
    environment: ForgeAPIEnvironment,
    private val syncStateRepository: ProjectDownloadSyncStateRepository
) : PushQueueNetwork.Request<ModifyScheduleWorkplanTaskRequest.ScheduleWorkplanTaskBody>() {

    override val host = APIHost.FORGE

    override val queryParameters: Map<String, String>? = null

    /**
     * The plan uid comes from the field value rather than from a constructor argument, and the
     * environment suffix is inserted directly after "schedule".
     */
    override val path =
        "/construction/schedule${environment.serviceSuffix}/v1/projects/${projectUid.uidString}/plans/${scheduleWorkplanTaskFieldValue.planUid.uidString}/tasks/$taskUid"

    override val method = Request.Method.PATCH

    /**
     * The `when` covers both field value variants. Each branch sends the status enum's `name` as a
     * plain string, so a Status value yields a body with only "status".
     */
    override val body: SerializableValue<out ScheduleWorkplanTaskBody> = when (scheduleWorkplanTaskFieldValue) {
        is ScheduleWorkplanTaskFieldValue.Status -> {
            SerializableValue(
                Status(
                    status = scheduleWorkplanTaskFieldValue.status.name
                ),
                Status.serializer(), useNullableSerializer = true
            )
        }
        is ScheduleWorkplanTaskFieldValue.TaskProgress -> {
            // This uses useNullableSerializer = false while the Status branch uses true;
            // completionPercentage is the only nullable field in either body.
            SerializableValue(
                Progress(
                    status = scheduleWorkplanTaskFieldValue.status.name,
                    completionPercentage = scheduleWorkplanTaskFieldValue.completionPercentage
                ),
                Progress.serializer(), useNullableSerializer = false
            )
        }
    }

    /**
     * This is a getter rather than a stored value, so the token is fetched again on every read. A
     * null token still sends the header, with an empty value.
     */
    override val requestHeaders: RequestHeaders.Headers
        get() = RequestHeaders.Headers(
            mapOf(
                "x-acc-mobile-sync-token" to (syncStateRepository.fetchSyncToken(
                    DownloadSyncStateKey.SCHEDULE_SUGGESTIONS
                ) ?: "")
            )
        )

    /**
     * The sealed interface lets one generic body type cover both payload shapes.
     */
    sealed interface ScheduleWorkplanTaskBody

    @Serializable
    data class Status(
        val status: String
    ) : ScheduleWorkplanTaskBody

    /**
     * `completionPercentage` is nullable, so a progress update can carry a status without a
     * percentage.
     */
    @Serializable
    data class Progress(
        val status: String,
        val completionPercentage: Float?
    ) : ScheduleWorkplanTaskBody
}
