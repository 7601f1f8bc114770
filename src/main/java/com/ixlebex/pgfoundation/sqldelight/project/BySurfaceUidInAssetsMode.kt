/*
 * Carries one placement record as an immutable value that pairs placement columns (uid, surface,
 * creation details, z order, published flag, type, 2D and 3D transforms, bound entity) with its
 * annotation's uid, object and external ids, viewer state and placement type.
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
 * As a data class, equality, hashCode and copy cover all seventeen constructor fields, so two
 * records are equal only when every value matches.
 */
public data class BySurfaceUidInAssetsMode(
  public val uid: PlacementUid,
  public val surfaceUid: SurfaceUid?,
  public val createdAt: AbsoluteDateTime,
  public val createdBy: String,
  public val COALESCE: String?,
  public val z: Double?,
  public val published: Boolean?,
  public val type: String,
  public val transform: Matrix?,
  public val boundEntityType: String?,
  public val boundEntityId: String?,
  public val annotationUid: AnnotationUid,
  public val objectId: String?,
  public val externalId: String?,
  public val transform3d: Matrix4?,
  public val viewerState: String?,
  public val placementType: DbEnum<PlacementType>?,
)
