/*
 * Packs eighteen decoded placement values into a Placement, forwarding each argument to the
 * constructor in the order received. Its parameter list matches the mapper type of both
 * ByAnnotationUidCursorMapper and ByPlacementUidCursorMapper, so it can be handed to either of
 * them to turn rows into Placement objects.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Matrix4
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.annotation.PlacementType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Implementing Function18 lets the object itself be passed where an eighteen-argument function is
 * expected.
 */
internal object ByAnnotationUidFactory : Function18<PlacementUid, AnnotationUid, AbsoluteDateTime, String, Boolean?,
    String?, LayerUid?, SurfaceUid?, String?, Double?, Boolean?, Matrix?, String?, DbEnum<PlacementType>?, String?,
    String?, Matrix4?, String?, Placement> {
    /**
     * Nothing is checked or defaulted here: a null optional field stays null in the Placement, and
     * positions must match the constructor exactly.
     */
    public override operator fun invoke(
      uid: PlacementUid,
      annotationUid_: AnnotationUid,
      createdAt: AbsoluteDateTime,
      createdBy: String,
      drivable: Boolean?,
      label: String?,
      layer_uid: LayerUid?,
      surface_uid: SurfaceUid?,
      note: String?,
      value: Double?,
      is_symbol: Boolean?,
      transform: Matrix?,
      revu_uid: String?,
      placement_type: DbEnum<PlacementType>?,
      surface_class: String?,
      subtype: String?,
      transform_3d: Matrix4?,
      x_ref_snapshot: String?
    ): Placement = Placement(
      uid,
      annotationUid_,
      createdAt,
      createdBy,
      drivable,
      label,
      layer_uid,
      surface_uid,
      note,
      value,
      is_symbol,
      transform,
      revu_uid,
      placement_type,
      surface_class,
      subtype,
      transform_3d,
      x_ref_snapshot
    )
  }
