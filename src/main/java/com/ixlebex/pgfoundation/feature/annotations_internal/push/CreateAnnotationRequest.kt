/*
 * Builds the push-queue request that creates one annotation on the CAPI host with a PUT to a path
 * made from the project uid and the annotation's own uid. The constructor maps an
 * AnnotationCreatable into three nested serializable bodies: AnnotationBody holds PlacementBody,
 * which holds LayerInfoBody. The body is built once in init and wrapped with its serializer. Sync
 * tokens passed in by the caller are copied into the body unchanged.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.push

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.models.annotation.MetaJson
import com.ixlebex.pgfoundation.domain.models.annotation.SurfaceType
import com.ixlebex.pgfoundation.domain.utility.SerializableValue
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.feature.annotations.models.PgbsTypeSerializer
import com.ixlebex.pgfoundation.feature.annotations_internal.models.AnnotationCreatable
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.push.PushQueueNetwork
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

/**
 * Pushes an entirely-new annotation to CAPI
 */
internal class CreateAnnotationRequest(
    annotation: AnnotationCreatable,
    projectUid: ProjectUid,
    syncTokens: List<SyncStatusRequestPayload>?
) : PushQueueNetwork.Request<CreateAnnotationRequest.AnnotationBody>() {
    override val queryParameters: Map<String, String>? = null
    override val host: APIHost = APIHost.CAPI
    override val method: Request.Method = Request.Method.PUT
    override val body: SerializableValue<AnnotationBody>
    /**
     * The annotation's uid is the last path segment, so the client picks the resource uid rather
     * than the server.
     */
    override val path = "/projects/${projectUid.uidString}/annotations2/${annotation.uid}"

    init {
        // The surface type falls back to ACC_SHEET when the viewable info or its surface type is
        // null; the viewable fields are simply null in that case. The type is encoded with
        // PgbsTypeSerializer, which yields a quoted JSON string such as "\"x\"", and
        // removeSurrounding strips the quotes to leave x. The version is always 0 for a new
        // annotation.
        body = AnnotationBody(
            meta = annotation.meta,
            placement = PlacementBody(
                lock = annotation.lock,
                published = annotation.published,
                transform = Matrix.toList(annotation.transform),
                z = annotation.z,
                layerInfo = LayerInfoBody(
                    surfaceUid = annotation.surfaceUid,
                    surfaceType = annotation.annotationViewableInfo?.surfaceType?.type
                        ?: SurfaceType.ACC_SHEET.type,
                    surfaceHeight = annotation.surfaceHeight,
                    surfaceWidth = annotation.surfaceWidth,
                    layerHeight = annotation.layerHeight,
                    layerWidth = annotation.layerWidth,
                    baseEntityUid = annotation.annotationViewableInfo?.baseEntityUid,
                    viewableGuid = annotation.annotationViewableInfo?.viewableGuid,
                    viewableId = annotation.annotationViewableInfo?.viewableId,
                    viewableName = annotation.annotationViewableInfo?.viewableName,
                )
            ),
            type = PG_JSON.encodeToString(PgbsTypeSerializer, annotation.type)
                .removeSurrounding("\""),
            version = 0,
            featureBoundUid = annotation.boundEntityId,
            featureBoundType = annotation.boundEntityType?.let {
                // Encodes the bound entity type the same way, as a JSON string with its quotes
                // stripped. It stays null when the annotation has no bound entity type.
                PG_JSON.encodeToString(it).removeSurrounding("\"")
            },
            syncTokens = syncTokens
        ).let {
            // forceUndelete is a nullable Boolean, so only an explicit true enters this branch.
            // False or null leaves deleted at its default of null.
            if (annotation.forceUndelete == true) {
                // copy keeps every other field and only sets deleted to false.
                it.copy(deleted = false)
            } else {
                it
            }
        }.let {
            // The body is sent uncompressed (SerializableValue has no compression).
            SerializableValue(
                value = it,
                serializer = AnnotationBody.serializer()
            )
        }
    }

    /**
     * Fields without a SerialName go out under their Kotlin names, for example meta, version and
     * syncTokens. The two feature-bound fields are renamed to snake_case keys.
     */
    @Serializable
    data class AnnotationBody(
        val meta: MetaJson,
        val placement: PlacementBody,
        val type: String,
        val version: Int,
        @SerialName("feature_bound_uid")
        val featureBoundUid: String?,
        @SerialName("feature_bound_type")
        val featureBoundType: String?,
        val deleted: Boolean? = null,
        val syncTokens: List<SyncStatusRequestPayload>? = null
    )

    /**
     * transform is the matrix flattened to a list of floats by Matrix.toList.
     */
    @Serializable
    data class PlacementBody(
        val lock: String?,
        val published: Boolean?,
        val transform: List<Float>,
        val z: Double?,
        @SerialName("layer_info")
        val layerInfo: LayerInfoBody
    )

    /**
     * Every field is nullable and renamed to a snake_case key, so the class can carry partial
     * surface and viewable information.
     */
    @Serializable
    data class LayerInfoBody(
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
        val viewableName: String?,
    )
}
