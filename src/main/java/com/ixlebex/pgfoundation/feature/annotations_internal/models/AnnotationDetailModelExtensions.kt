package com.ixlebex.pgfoundation.feature.annotations_internal.models

import com.ixlebex.av2foundation.Timestamp
import com.ixlebex.av2foundation.annotations.PgbsAnnotation
import com.ixlebex.av2foundation.measurements.SurfaceContext
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationDetailModel
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationUtility

/**
 * Transform [AnnotationDetailModel] into [PgbsAnnotation] while attempting to be losseless
 */
fun AnnotationDetailModel.toPgbsAnnotation(surfaceContext: SurfaceContext? = null): PgbsAnnotation =
    PgbsAnnotation(
        transform = transform,
        z = z ?: 1.0,
        uid = uid.uidString,
        meta = meta,
        type = type,
        isPublished = isPublished ?: false,
        createdBy = createdBy,
        createdAt = Timestamp(createdAt.unixMillis()),
        updatedBy = createdBy,
        updatedAt = Timestamp(createdAt.unixMillis()),
        surfaceContext = surfaceContext ?: SurfaceContext.defaultContext,
        boundEntityType = boundEntityType,
        boundEntityId = boundEntityId,
        links = links
        )

/**
 * Transform the minimum amount of fields needed necessary from [AnnotationDetailModel] to convert
 * into an [AnnotationCreatable]
 */
internal fun AnnotationDetailModel.toAnnotationCreatable(): AnnotationCreatable =
    AnnotationCreatable(
        uid = uid,
        surfaceUid = surfaceUid,
        layerUid = layerUid,
        published = isPublished,
        meta = AnnotationUtility.metaJsonFromMeta(type, meta),
        z = z ?: 1.0,
        type = type,
        transform = transform,
        lock = lock,
        createdAt = createdAt,
        createdBy = createdBy,
        deleted = null,
        null,
        boundEntityId = boundEntityId,
        boundEntityType = boundEntityType,
        surfaceWidth = null,
        surfaceHeight = null,
        layerWidth = null,
        layerHeight = null,
        annotationViewableInfo = null
        )
