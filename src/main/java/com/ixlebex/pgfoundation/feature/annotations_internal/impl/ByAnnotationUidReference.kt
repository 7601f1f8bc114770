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
 * Adapts the receiver's annotationDetailModelMapper to a 16-argument function value. Its parameter
 * list differs from the 17-argument render wrappers.
 */
internal class ByAnnotationUidReference(
    private val receiver: PlacementRepositoryImpl
) :
    Function16<PlacementUid, AbsoluteDateTime, String, Boolean?, String?, LayerUid, SurfaceUid, String, Double?, Boolean?, String, Matrix?, String?, String?, String?, AnnotationUid, Optional<AnnotationDetailModel>> {
    /**
     * Arguments forward by position only. The repeated String, String? and Boolean? types mean a
     * reorder still compiles but mismaps values. Nulls go through untouched.
     */
    override fun invoke(
        p1: PlacementUid,
        p2: AbsoluteDateTime,
        p3: String,
        p4: Boolean?,
        p5: String?,
        p6: LayerUid,
        p7: SurfaceUid,
        p8: String,
        p9: Double?,
        p10: Boolean?,
        p11: String,
        p12: Matrix?,
        p13: String?,
        p14: String?,
        p15: String?,
        p16: AnnotationUid
    ): Optional<AnnotationDetailModel> = receiver.annotationDetailModelMapper(
        p1,
        p2,
        p3,
        p4,
        p5,
        p6,
        p7,
        p8,
        p9,
        p10,
        p11,
        p12,
        p13,
        p14,
        p15,
        p16
    )
}
