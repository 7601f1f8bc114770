/*
 * Builds a POST request asking the CAPI host to delete one calibration within a project. It is
 * sent through the push queue's network layer. The body wraps the single calibration uid in a list
 * and attaches a surfaces sync token only when the caller supplies one.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.CalibrationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class DeleteCalibrationRequest(
    uid: CalibrationUid,
    projectUid: ProjectUid,
    syncToken: String?,
) : PushQueueNetwork.Request<DeleteCalibrationRequest.BatchDeleteCalibrationBody>() {

    override val queryParameters: Map<String, String>? = null
    override val host: APIHost = APIHost.CAPI
    override val method: Request.Method = Request.Method.POST
    override val body: SerializableValue<BatchDeleteCalibrationBody> = SerializableValue(
        BatchDeleteCalibrationBody(
            calibrationUids = listOf(uid.uidString),
            syncTokens = syncToken?.let {
                listOf(SyncStatusRequestPayload(it, DownloadSyncStateKey.SURFACES.toString()))
            }
        ),
        BatchDeleteCalibrationBody.serializer(),
        false
    )
    /**
     * The project uid is interpolated into the path, so each request targets exactly one project.
     */
    override val path: String = "/projects/${projectUid.uidString}/calibrations_/delete"

    /**
     * The uid list is serialized under the key "data".
     */
    @Serializable
    class BatchDeleteCalibrationBody(
        @SerialName("data")
        val calibrationUids: List<String>,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    )

}
