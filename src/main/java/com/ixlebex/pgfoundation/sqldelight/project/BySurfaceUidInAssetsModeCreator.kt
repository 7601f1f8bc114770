/*
 * Builds BySurfaceUidInAssetsMode rows from decoded placement column values.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Anonymous function with a PlacementUid receiver that passes the receiver first and every other
 * argument in the order received. Kotlin treats this type as interchangeable with a plain function
 * taking PlacementUid first, so it fits the mapper parameter of
 * BySurfaceUidInAssetsModeCursorMapper. Several neighbouring parameters are String?, so reordering
 * them here would still compile but swap fields.
 */
internal val BySurfaceUidInAssetsModeCreator = fun PlacementUid.(
    surfaceUid: SurfaceUid?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    label: String?,
    amount: Double?,
    enabled: Boolean?,
    type: String,
    transform: Matrix?,
    note: String?,
    extra: String?,
    annotationUid: AnnotationUid,
    comment: String?,
    tag: String?,
    transform3d: Matrix4?,
    style: String?,
    kind: DbEnum<PlacementType>?
) = BySurfaceUidInAssetsMode(
  this,
    surfaceUid,
    createdAt,
    createdBy,
    label,
    amount,
    enabled,
    type,
    transform,
    note,
    extra,
    annotationUid,
    comment,
    tag,
    transform3d,
    style,
    kind)
