/*
 * Carries the data needed to create one annotation, serializable with kotlinx.serialization and
 * usable as a CreatableModel keyed by its AnnotationUid. Instances come either from the full field
 * list or from a drawn PgbsAnnotation combined with its DraftingContext, which supplies surface,
 * size, user and viewer details. On construction it also derives an Annotation model whose meta,
 * type and bound entity type are stored as JSON-encoded text.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.models

import com.ixlebex.av2foundation.annotations.BoundEntityType
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.annotations.PgbsType
import com.ixlebex.av2foundation.annotations.Placement3d
import com.ixlebex.av2foundation.annotations.PlacementLock
import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.MatrixSerializer
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.domain.models.annotation.MetaJson
import com.ixlebex.pgfoundation.feature.annotations.models.Annotation
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationUtility
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationViewableInfo
import com.ixlebex.pgfoundation.feature.annotations.models.DraftingContext
import com.ixlebex.pgfoundation.feature.annotations.models.PgbsTypeSerializer
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.serializer

/**
 * Fields marked with custom serializers control how type, transform and createdAt are encoded. The
 * two trailing fields with defaults may be absent from input and still deserialize.
 */
@Serializable
data class AnnotationCreatable(
    val uid: AnnotationUid,
    val surfaceUid: SurfaceUid?,
    val layerUid: LayerUid?,
    val published: Boolean?,
    val meta: MetaJson,
    val z: Double?,
    @Serializable(with = PgbsTypeSerializer::class)
    val type: PgbsType,
    @Serializable(with = MatrixSerializer::class)
    val transform: Matrix,
    val lock: String?,
    @Serializable(with = ISO8601DateTimeSerializer::class)
    val createdAt: AbsoluteDateTime,
    val createdBy: String,
    val deleted: Boolean?,
    val deletedBy: String?,
    val boundEntityId: String?,
    val boundEntityType: BoundEntityType?,
    val surfaceWidth: Double?,
    val surfaceHeight: Double?,
    val layerWidth: Double?,
    val layerHeight: Double?,
    val annotationViewableInfo: AnnotationViewableInfo? = null,
    val forceUndelete: Boolean? = false,
    val placement3d: Placement3d? = null
) : CreatableModel<Annotation, AnnotationUid> {

    /**
     * Every new annotation starts unlocked, not deleted, with no deleter and no layer, and its
     * creator comes from the context rather than the annotation. Here forceUndelete defaults to
     * null, so the primary constructor's false default is not used on this path.
     */
    constructor(
        annotation: PgbsAnnotation,
        draftingContext: DraftingContext,
        forceUndelete: Boolean? = null
    ) : this(
        uid = AnnotationUid(annotation.uid),
        surfaceUid = draftingContext.surfaceUid,
        layerUid = null,
        published = annotation.isPublished,
        meta = AnnotationUtility.metaJsonFromMeta(annotation.type, annotation.meta),
        z = annotation.z,
        type = annotation.type,
        transform = annotation.transform,
        lock = PlacementLock.UNLOCKED.value,
        createdAt = AbsoluteDateTime(annotation.createdAt.value),
        createdBy = draftingContext.userId,
        deleted = false,
        deletedBy = null,
        boundEntityId = annotation.boundEntityId,
        boundEntityType = annotation.boundEntityType,
        surfaceWidth = draftingContext.surfaceWidth,
        surfaceHeight = draftingContext.surfaceHeight,
        layerWidth = draftingContext.layerWidth,
        layerHeight = draftingContext.layerHeight,
        annotationViewableInfo = draftingContext.annotationViewableInfo,
        forceUndelete = forceUndelete,
        placement3d = annotation.placement3d
    )

    /**
     * Built from the fields when the object is created, including after deserialization, so it
     * always matches them and is never written out. removeSurrounding strips one leading and
     * trailing quote only when both are present, so a JSON string becomes bare text while an
     * object or array stays as encoded.
     */
    @Transient
    override val model: Annotation = Annotation(
        uid = uid,
        createdAt = createdAt,
        createdBy = createdBy,
        deleted = deleted,
        deletedBy = deletedBy,
        layerUid = layerUid,
        surfaceUid = surfaceUid,
        meta = PG_JSON.encodeToString(serializer<MetaJson>(), meta).removeSurrounding("\""),
        z = z,
        published = published,
        type = PG_JSON.encodeToString(PgbsTypeSerializer, type).removeSurrounding("\""),
        transform = transform,
        lock = lock,
        boundEntityType = boundEntityType?.let {
            // Null bound entity types stay null instead of being encoded.
            PG_JSON.encodeToString(serializer<BoundEntityType>(), it).removeSurrounding("\"")
        },
        boundEntityId = boundEntityId,
        sharedAnnotationUid = null,
        placement3d = placement3d
    )

    /**
     * Copies uid once at construction, so it identifies the same annotation as model.uid.
     */
    @Transient
    override val modelIdentifier: AnnotationUid = uid
}
