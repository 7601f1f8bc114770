package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import unnamed.annotationBodyFrom

/**
 * [PushQueueNetwork.Request] used by [BatchModifyAnnotationOperation] to update each annotation in a [BatchAnnotationFieldValue].
 */
class BatchModifyAnnotationRequest(
    private val batchAnnotationFieldValue: BatchAnnotationFieldValue,
    projectUid: ProjectUid,
    val syncTokens: List<SyncStatusRequestPayload>?
) : PushQueueNetwork.Request<BatchModifyAnnotationRequest.BatchModifyAnnotationBody>() {
    private val host: APIHost = APIHost.CAPI
    private val method: Request.Method = Request.Method.POST
    /**
     * The body is built once, when the request is constructed. Both inputs are primary-constructor
     * properties, so they are already set at this point.
     */
    private val body: SerializableValue<BatchModifyAnnotationBody> =
        SerializableValue(generateRequestBody(), BatchModifyAnnotationBody.serializer(), false)
    private val path: String = "/projects/${projectUid.uidString}/annotations2_/update"
    private var queryParameters: Map<String, String>? = null

    private fun generateRequestBody(): BatchModifyAnnotationBody {
        // Every annotation body receives the same sync token list.
        return BatchModifyAnnotationBody(annotations = batchAnnotationFieldValue.annotations.map { annotationFieldValue ->
            annotationFieldValue.annotationBodyFrom(syncTokens)
        })
    }

    override fun getBody() = body

    override fun getHost(): APIHost = host

    override fun getMethod(): Request.Method = method

    override fun getPath(): String = path

    override fun getQueryParameters(): Map<String, String>? = queryParameters


    /**
     * Serializes as an object whose "data" field holds the list of annotation bodies.
     */
    @Serializable
    class BatchModifyAnnotationBody(
        @SerialName("data")
        val annotations: List<ModifyAnnotationRequest.AnnotationBody>
    )
}
