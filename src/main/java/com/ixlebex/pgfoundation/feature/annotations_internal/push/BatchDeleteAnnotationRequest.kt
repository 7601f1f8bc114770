package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Deletes the annotations associated with [annotationUids] for project [projectUid].
 *
 * [BatchDeleteAnnotationRequest] is a Request describing
 * the JSON bytes that the client will POST to the CAPI server to delete
 * a batch of annotations from a project.
 */
internal class BatchDeleteAnnotationRequest(
    annotationUids: List<AnnotationUid>,
    projectUid: ProjectUid,
    syncTokens: List<SyncStatusRequestPayload>?
) : PushQueueNetwork.Request<BatchDeleteAnnotationRequest.BatchDeleteAnnotationBody>() {

    /**
     * Uids go out as strings under the JSON key "data", in the order given; an empty list is not
     * rejected here and still builds a request.
     */
    @Serializable
    internal class BatchDeleteAnnotationBody(
        @SerialName("data")
        val annotationUids: List<String>,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    )

    override val host = APIHost.CAPI
    override val method = Request.Method.POST
    /**
     * The project uid is embedded in the path, so one request can only target annotations of a
     * single project.
     */
    override val path = "/projects/${projectUid.uidString}/annotations2_/delete"
    override val queryParameters: Map<String, String>? = null
    /**
     * Sync tokens pass through unchanged and may be null.
     */
    override val body = SerializableValue(
        BatchDeleteAnnotationBody(annotationUids.map { it.toString() }, syncTokens),
        BatchDeleteAnnotationBody.serializer(),
        false
    )
}
