/*
 * Wraps the AllRenderModels constructor in a function object that takes one placement row's
 * decoded column values as seventeen arguments. AllRenderModelsMapper reads cursor columns in a
 * fixed order and calls a function of exactly this shape, so passing this object as its mapper
 * turns each row into AllRenderModels.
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
import kotlin.jvm.functions.Function17

/**
 * Stateless singleton, so one instance can be shared by every query that maps rows into
 * AllRenderModels.
 */
internal object AllRenderModelsCreator :
    Function17<PlacementUid, SurfaceUid?, AbsoluteDateTime, String, String?, Double?, Boolean?,
        String, Matrix?, String?, String?, AnnotationUid, String?, String?, Matrix4?, String?,
        DbEnum<PlacementType>?, AllRenderModels> {
  /**
   * Arguments pass to the constructor positionally, in the order the mapper reads columns 0 to 16.
   * Reordering one side without the other still compiles wherever neighbouring parameters share a
   * type, such as the String? run, but silently swaps field values.
   */
  override fun invoke(
    uid: PlacementUid,
    surfaceUid: SurfaceUid?,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    label: String?,
    opacity: Double?,
    visibility: Boolean?,
    type: String,
    transform: Matrix?,
    comment: String?,
    source: String?,
    annotationUid: AnnotationUid,
    title: String?,
    issueCategoryId: String?,
    transform3d: Matrix4?,
    calibrationWaypoint: String?,
    placementType: DbEnum<PlacementType>?
  ): AllRenderModels = AllRenderModels(
    uid,
    surfaceUid,
    createdAt,
    createdBy,
    label,
    opacity,
    visibility,
    type,
    transform,
    comment,
    source,
    annotationUid,
    title,
    issueCategoryId,
    transform3d,
    calibrationWaypoint,
    placementType
  )
}
