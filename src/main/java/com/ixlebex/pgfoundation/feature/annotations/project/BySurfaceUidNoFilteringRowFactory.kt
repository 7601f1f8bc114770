/*
 * Gives a ready-made row builder that wraps seventeen decoded placement column values into a
 * BySurfaceUidNoFiltering. It passes each argument through as is and in order, so the cursor
 * mapper's column order decides which field gets which value.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * This function type matches the mapper parameter of BySurfaceUidNoFilteringCursorMapper, so the
 * object can be supplied there directly.
 */
internal object BySurfaceUidNoFilteringRowFactory :
  (
  PlacementUid,
  SurfaceUid?,
  AbsoluteDateTime,
  String,
  String?,
  Double?,
  Boolean?,
  String,
  Matrix?,
  String?,
  String?,
  AnnotationUid,
  String?,
  String?,
  Matrix4?,
  String?,
  DbEnum<PlacementType>?,
) -> BySurfaceUidNoFiltering {
  /**
   * The arguments reach the constructor by position. Many neighbours share the type String?, so
   * reordering them would compile silently but would move values into the wrong fields.
   */
  override fun invoke(
    uid: PlacementUid,
    surfaceUid: SurfaceUid?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    column4: String?,
    column5: Double?,
    column6: Boolean?,
    type: String,
    transform: Matrix?,
    column9: String?,
    column10: String?,
    annotationUid: AnnotationUid,
    column12: String?,
    column13: String?,
    transform3d: Matrix4?,
    column15: String?,
    placementType: DbEnum<PlacementType>?,
  ) = BySurfaceUidNoFiltering(
    uid, surfaceUid, createdAt, createdBy, column4, column5, column6, type, transform, column9, column10,
    annotationUid, column12, column13, transform3d, column15, placementType,
  )
}
