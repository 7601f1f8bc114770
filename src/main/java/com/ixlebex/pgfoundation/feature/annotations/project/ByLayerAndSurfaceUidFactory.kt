/*
 * Builds a ByLayerAndSurfaceUid from seventeen decoded row values, forwarding each argument to the
 * constructor in the order received. Its type parameters match the mapper of
 * ByLayerAndSurfaceUidCursorMapper, so this object can serve as that mapper.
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
 * The type arguments list the seventeen inputs and then the result. type is a required String,
 * while placement_type is an optional DbEnum.
 */
internal object ByLayerAndSurfaceUidFactory : Function17<PlacementUid, SurfaceUid?, AbsoluteDateTime, String, String?,
    Double?, Boolean?, String, Matrix?, String?, String?, AnnotationUid, String?, String?, Matrix4?, String?,
    DbEnum<PlacementType>?, ByLayerAndSurfaceUid> {
    /**
     * No checks or defaults are applied, so nulls pass through to the constructor as given.
     */
    public override operator fun invoke(
      uid: PlacementUid,
      surface_uid: SurfaceUid?,
      createdAt: AbsoluteDateTime,
      createdBy: String,
      label: String?,
      `value`: Double?,
      is_symbol: Boolean?,
      type: String,
      transform: Matrix?,
      note: String?,
      revu_uid: String?,
      annotationUid: AnnotationUid,
      surface_class: String?,
      subtype: String?,
      transform_3d: Matrix4?,
      x_refs_snapshot: String?,
      placement_type: DbEnum<PlacementType>?
    ): ByLayerAndSurfaceUid = ByLayerAndSurfaceUid(
      uid,
      surface_uid,
      createdAt,
      createdBy,
      label,
      value,
      is_symbol,
      type,
      transform,
      note,
      revu_uid,
      annotationUid,
      surface_class,
      subtype,
      transform_3d,
      x_refs_snapshot,
      placement_type
    )
  }
