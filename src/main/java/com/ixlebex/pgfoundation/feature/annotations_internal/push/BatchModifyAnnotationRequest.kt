/*
 * Builds the POST request that sends a batch of annotation changes to the CAPI host at a path
 * scoped to the project uid. The body is built once, when the object is constructed. Each
 * annotation entry is turned into an AnnotationBody that carries the same sync token list, and the
 * resulting list is serialized under the JSON key "data".
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable


/**
 * [PushQueueNetwork.Request] used by [BatchModifyAnnotationOperation] to update each annotation in a [BatchAnnotationFieldValue].
 */
internal class BatchModifyAnnotationRequest(
    private val batchAnnotationFieldValue: BatchAnnotationFieldValue,
    projectUid: ProjectUid,
    val syncTokens: List<SyncStatusRequestPayload>?
) : PushQueueNetwork.Request<BatchModifyAnnotationRequest.BatchModifyAnnotationBody>() {
    override val host: APIHost = APIHost.CAPI
    override val method: Request.Method = Request.Method.POST
    /**
     * Property initializers run after the constructor parameters are assigned, so
     * generateRequestBody can read both batchAnnotationFieldValue and syncTokens here.
     */
    override val body: SerializableValue<BatchModifyAnnotationBody> =
        SerializableValue(generateRequestBody(), BatchModifyAnnotationBody.serializer(), false)
    override val path: String = "/projects/${projectUid.uidString}/annotations2_/update"
    override val queryParameters: Map<String, String>? = null

    /**
     * Produces one AnnotationBody for each entry, in the same order. Every entry is given the
     * same, possibly null, token list.
     */
    private fun generateRequestBody(): BatchModifyAnnotationBody {
        return BatchModifyAnnotationBody(annotations = batchAnnotationFieldValue.annotations.map { annotationFieldValue ->
            annotationFieldValue.annotationBodyFrom(syncTokens)
        })
    }


    /**
     * Serializes as {"data": [...]}, with the list holding one body for each annotation.
     */
    @Serializable
    class BatchModifyAnnotationBody(
        @SerialName("data")
        val annotations: List<ModifyAnnotationRequest.AnnotationBody>
    )
}
