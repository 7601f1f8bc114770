/*
 * Exposes PlacementRepositoryImpl's annotationDetailModelMapper as a Function16 value that yields
 * Optional<AnnotationDetailModel>. The wrapper keeps only the repository and forwards each call to
 * it unchanged.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal.impl

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.PlacementUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.annotations.models.AnnotationDetailModel
import com.ixlebex.pgfoundation.utility.Optional

/**
 * The slot order puts createdAt second and layerUid before surfaceUid. Callers must supply values
 * in exactly this sequence, because the wrapper maps nothing by name.
 */
internal class ByAnnotationUidReference(
    private val receiver: PlacementRepositoryImpl
) :
    Function16<PlacementUid, AbsoluteDateTime, String, Boolean?, String?, LayerUid, SurfaceUid, String, Double?, Boolean?, String, Matrix?, String?, String?, String?, AnnotationUid, Optional<AnnotationDetailModel>> {
    /**
     * All sixteen arguments pass through by position. The parameters deletedBy, lock,
     * boundEntityType and boundEntityId are all String?, so swapping any two of them still
     * compiles but yields wrong fields in the detail model.
     */
    override fun invoke(
        uid: PlacementUid,
        createdAt: AbsoluteDateTime,
        createdBy: String,
        deleted: Boolean?,
        deletedBy: String?,
        layerUid: LayerUid,
        surfaceUid: SurfaceUid,
        meta: String,
        z: Double?,
        published: Boolean?,
        type: String,
        transform: Matrix?,
        lock: String?,
        boundEntityType: String?,
        boundEntityId: String?,
        annotationUid: AnnotationUid
    ): Optional<AnnotationDetailModel> = receiver.annotationDetailModelMapper(
        uid,
        createdAt,
        createdBy,
        deleted,
        deletedBy,
        layerUid,
        surfaceUid,
        meta,
        z,
        published,
        type,
        transform,
        lock,
        boundEntityType,
        boundEntityId,
        annotationUid
    )
}
