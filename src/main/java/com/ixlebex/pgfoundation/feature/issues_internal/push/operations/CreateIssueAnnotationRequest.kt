/*
 * Builds the push-queue request that creates an annotation, sent as a POST to the project's
 * annotations2 path on the CAPI host. The constructor copies an AnnotationCreatable into a nested
 * AnnotationBody, PlacementBody and LayerInfoBody tree, then wraps it with its serializer as the
 * request body. The two construction branches differ only in whether the sync tokens are attached.
 * Headers come from the parent request and are replaced by BuildIssuesCosv3Request.setNewHeader
 * when the Cosv3 flag is set.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.push.operations

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.MetaJson
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.annotations.models.PgbsTypeSerializer
import com.ixlebex.pgfoundation.feature.annotations_internal.models.AnnotationCreatable
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

/**
 * Every value the request needs is fixed at construction. syncTokens only reach the body when
 * selfRedBadgeEnabled is true and are dropped otherwise.
 */
class CreateIssueAnnotationRequest(
    annotation: AnnotationCreatable,
    projectUid: ProjectUid,
    addCosv3Header: Boolean,
    selfRedBadgeEnabled: Boolean,
    syncTokens: List<SyncStatusRequestPayload>?
) : PushQueueNetwork.Request<CreateIssueAnnotationRequest.AnnotationBody>() {

    override val host: APIHost = APIHost.CAPI

    override val method: Request.Method = Request.Method.POST

    /**
     * Left without an initializer here and assigned once in the init block, so the body always
     * exists before the request is handed to the push queue.
     */
    override val body: SerializableValue<AnnotationBody>

    /**
     * The project's uidString goes directly into the path, so the whole path is fixed when the
     * request is built.
     */
    override val path: String = "/projects/${projectUid.uidString}/annotations2"

    override val queryParameters: Map<String, String>? = null

    init {
        // Both branches build the same body apart from syncTokens, so any change to the field
        // mapping has to be made in both. When the flag is false, syncTokens takes its default of
        // null.
        body = if (selfRedBadgeEnabled) {
            // surfaceType falls back to SurfaceType.ACC_SHEET's type when either
            // annotationViewableInfo or its surfaceType is null. The viewable fields just below
            // become null in that case. version is always 0, because the body describes a new
            // annotation.
            AnnotationBody(
                uid = annotation.uid,
                meta = annotation.meta,
                placement = PlacementBody(
                    lock = annotation.lock,
                    published = annotation.published,
                    transform = Matrix.toList(annotation.transform),
                    z = annotation.z,
                    layerInfo = LayerInfoBody(
                        surfaceUid = annotation.surfaceUid,
                        surfaceType = annotation.annotationViewableInfo?.surfaceType?.type ?: SurfaceType.ACC_SHEET.type,
                        surfaceHeight = annotation.surfaceHeight,
                        surfaceWidth = annotation.surfaceWidth,
                        layerHeight = annotation.layerHeight,
                        layerWidth = annotation.layerWidth,
                        baseEntityUid = annotation.annotationViewableInfo?.baseEntityUid,
                        viewableGuid = annotation.annotationViewableInfo?.viewableGuid,
                        viewableId = annotation.annotationViewableInfo?.viewableId,
                        viewableName = annotation.annotationViewableInfo?.viewableName
                    )
                ),
                type = PG_JSON.encodeToString(PgbsTypeSerializer, annotation.type).removeSurrounding("\""),
                version = 0,
                featureBoundUid = annotation.boundEntityId,
                featureBoundType = annotation.boundEntityType?.let {
                    // Encodes the enum to a JSON string literal and strips the quotes, so a result
                    // such as "\"abc\"" is sent as plain abc. A null boundEntityType leaves
                    // featureBoundType null.
                    PG_JSON.encodeToString(serializer<BoundEntityType>(), it).removeSurrounding("\"")
                },
                syncTokens = syncTokens
            )
        } else {
            // The type field is handled the same way: it is encoded through PgbsTypeSerializer and
            // its surrounding quotes are removed, so a bare string is sent rather than a quoted
            // JSON literal.
            AnnotationBody(
                uid = annotation.uid,
                meta = annotation.meta,
                placement = PlacementBody(
                    lock = annotation.lock,
                    published = annotation.published,
                    transform = Matrix.toList(annotation.transform),
                    z = annotation.z,
                    layerInfo = LayerInfoBody(
                        surfaceUid = annotation.surfaceUid,
                        surfaceType = annotation.annotationViewableInfo?.surfaceType?.type ?: SurfaceType.ACC_SHEET.type,
                        surfaceHeight = annotation.surfaceHeight,
                        surfaceWidth = annotation.surfaceWidth,
                        layerHeight = annotation.layerHeight,
                        layerWidth = annotation.layerWidth,
                        baseEntityUid = annotation.annotationViewableInfo?.baseEntityUid,
                        viewableGuid = annotation.annotationViewableInfo?.viewableGuid,
                        viewableId = annotation.annotationViewableInfo?.viewableId,
                        viewableName = annotation.annotationViewableInfo?.viewableName
                    )
                ),
                type = PG_JSON.encodeToString(PgbsTypeSerializer, annotation.type).removeSurrounding("\""),
                version = 0,
                featureBoundUid = annotation.boundEntityId,
                featureBoundType = annotation.boundEntityType?.let {
                    PG_JSON.encodeToString(serializer<BoundEntityType>(), it).removeSurrounding("\"")
                }
            )
        }.run {
            // Inside run, this is the AnnotationBody produced by whichever branch ran. It is
            // paired with the generated AnnotationBody serializer so the network layer can encode
            // it.
            SerializableValue(
                value = this,
                serializer = AnnotationBody.serializer(),
                false
            )
        }
    }

    /**
     * Properties initialize in declaration order, so this runs after the init block. It reads the
     * parent's headers once and either passes them through or hands them to setNewHeader.
     */
    override val requestHeaders: RequestHeaders.Headers? =
        if (addCosv3Header)
            BuildIssuesCosv3Request.setNewHeader(super.requestHeaders)
        else
            super.requestHeaders

    /**
     * Fields without a SerialName, such as syncTokens, are serialized under their Kotlin names.
     * The two feature_bound fields are declared without defaults, so callers must always supply
     * them, even as null.
     */
    @Serializable
    class AnnotationBody(
        val uid: AnnotationUid,
        val meta: MetaJson,
        val placement: PlacementBody,
        val type: String,
        val version: Int,
        // These fields are required but may be null.
        @SerialName("feature_bound_uid")
        val featureBoundUid: String?,
        @SerialName("feature_bound_type")
        val featureBoundType: String?,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    )

    /**
     * The transform holds the annotation's matrix flattened to a list by Matrix.toList. Every
     * other field except layerInfo is nullable and is copied from the annotation unchanged.
     */
    @Serializable
    class PlacementBody(
        val lock: String?,
        val published: Boolean?,
        val transform: List<Float>,
        val z: Double?,
        @SerialName("layer_info")
        val layerInfo: LayerInfoBody
    )

    /**
     * Uses snake_case wire names for every field. All fields are nullable, so missing surface or
     * viewable data is sent as null rather than stopping the request from being built.
     */
    @Serializable
    class LayerInfoBody(
        @SerialName("surface_uid")
        val surfaceUid: SurfaceUid?,
        @SerialName("surface_type")
        val surfaceType: String?,
        @SerialName("surface_height")
        val surfaceHeight: Double?,
        @SerialName("surface_width")
        val surfaceWidth: Double?,
        @SerialName("layer_height")
        val layerHeight: Double?,
        @SerialName("layer_width")
        val layerWidth: Double?,
        @SerialName("base_entity_uid")
        val baseEntityUid: String?,
        @SerialName("viewable_guid")
        val viewableGuid: String?,
        @SerialName("viewable_id")
        val viewableId: String?,
        @SerialName("viewable_name")
        val viewableName: String?
    )
}
