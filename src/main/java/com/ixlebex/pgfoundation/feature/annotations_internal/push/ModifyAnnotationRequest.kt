/*
 * Builds a PUT request to the CAPI host that sends one annotation's changes within a project, as
 * an item for PushQueueNetwork. The JSON body is built once, at construction, by asking the
 * AnnotationFieldValue for an AnnotationBody that carries the given sync tokens. The body is then
 * wrapped with AnnotationBody's serializer. The nested classes set the JSON shape: AnnotationBody
 * may hold a PlacementBody, which may hold a LayerInfoBody.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.MetaJson
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class ModifyAnnotationRequest(
    annotationUid: AnnotationUid,
    annotationFieldValue: AnnotationFieldValue,
    projectUid: ProjectUid,
    syncTokens: List<SyncStatusRequestPayload>?
) : PushQueueNetwork.Request<ModifyAnnotationRequest.AnnotationBody>() {
    override val method = Request.Method.PUT
    override val host = APIHost.CAPI
    /**
     * The project part of the path uses uidString, while annotationUid is inserted through its own
     * string form.
     */
    override val path = "/projects/${projectUid.uidString}/annotations2/${annotationUid}"
    /**
     * Null here means the request has no query parameters.
     */
    override val queryParameters: Map<String, String>? = null
    /**
     * syncTokens may be null and is passed on unchanged. The body is fixed when the request is
     * created, so later changes to the field value are not sent.
     */
    private val annotationBody = annotationFieldValue.annotationBodyFrom(syncTokens)
    override val body = SerializableValue(annotationBody, AnnotationBody.serializer(), false)

    @Serializable
    class AnnotationBody(
        val uid:         AnnotationUid? = null,
        val meta:        MetaJson?      = null,
        val placement:   PlacementBody? = null,
        val type:        String?        = null,
        val version:     Int,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    )

    @Serializable
    internal class LayerInfoBody(
        @SerialName("surface_uid")     val surfaceUid:     SurfaceUid?,
        @SerialName("surface_type")    val surfaceType:    String?,
        @SerialName("surface_height")  val surfaceHeight:  Double?,
        @SerialName("surface_width")   val surfaceWidth:   Double?,
        @SerialName("layer_height")    val layerHeight:    Double?,
        @SerialName("layer_width")     val layerWidth:     Double?,
        @SerialName("base_entity_uid") val baseEntityUid:  String?,
        @SerialName("viewable_guid")   val viewableGuid:   String?,
        @SerialName("viewable_id")     val viewableId:     String?,
        @SerialName("viewable_name")   val viewableName:   String?
    )

    @Serializable
    internal class PlacementBody(
        val lock:       String?         = null,
        val published:  Boolean?        = null,
        val transform:  List<Float>?    = null,
        val z:          Double?         = null,
        @SerialName("layer_info") val layerInfo:  LayerInfoBody?  = null
    )
}
